/*
 * Gson wrapper that maps the JSON field data to a MembersListResult, reached through its getter
 * and setter.
 */
package com.daltevex.connectedinvestors.discussionsforum.groups;

import com.google.gson.annotations.SerializedName;

public class MembersData {

    @SerializedName("data")
    private MembersListResult membersListResult;

    public MembersListResult getMembersListResult() {
        return membersListResult;
    }

    public void setMembersListResult(MembersListResult membersListResult) {
        this.membersListResult = membersListResult;
    }
}
