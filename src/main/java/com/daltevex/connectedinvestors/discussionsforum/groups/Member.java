package com.daltevex.connectedinvestors.discussionsforum.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

/**
 * A group member, or a user waiting for the owner's approval.
 */
public class Member {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("is_approved")
    @Expose
    private Boolean isApproved;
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

    public Integer getId() {
        return id;
    }

    public Boolean getApproved() {
        return isApproved;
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
}
