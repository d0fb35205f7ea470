package com.daltevex.connectedinvestors.model.retrofit.discussionmessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;

import java.util.List;

/**
 * One page of discussion comments. The flag is primitive, so a missing "is_next_page" reads as
 * false.
 */
public class Data {

    @SerializedName("is_next_page")
    @Expose
    private boolean isNextPage;
    @SerializedName("discussion_messages")
    @Expose
    private List<DiscussionMessage> discussionMessages;

    public boolean isNextPage() {
        return isNextPage;
    }

    public List<DiscussionMessage> getDiscussionMessages() {
        return discussionMessages;
    }
}
