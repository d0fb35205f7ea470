package com.daltevex.connectedinvestors.model.retrofit.deletediscussionmessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ids of every comment removed (the comment and its replies) and the discussion's new comment
 * count.
 */
public class Data {

    @SerializedName("deleted_ids")
    @Expose
    private List<Integer> deletedIds;
    @SerializedName("discussion_comments_count")
    @Expose
    private Integer discussionCommentsCount;

    public List<Integer> getDeletedIds() {
        return deletedIds;
    }

    public Integer getDiscussionCommentsCount() {
        return discussionCommentsCount;
    }
}
