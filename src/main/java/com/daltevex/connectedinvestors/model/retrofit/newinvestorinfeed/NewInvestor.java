package com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

/**
 * An investor suggested in the feed. friend is 0 when a friend request can be sent.
 */
public class NewInvestor {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("avatar_color")
    @Expose
    private CIColor avatarColor;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("is_friend")
    @Expose
    private Integer friend;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }

    public String getStatus() {
        return status;
    }

    public Integer getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }
}
