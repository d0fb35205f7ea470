package com.daltevex.connectedinvestors.discussionsforum.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of group members. The flag is boxed, so a missing "is_next_page" gives null.
 */
public class MembersListResult {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("members")
    @Expose
    private List<Member> members;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public List<Member> getMembers() {
        return members;
    }
}
