package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Another user's public profile as the server sends it (profile screen, friends lists).
 * isFriend is 0..4 (see ProfileFragment); isBlockedByMe and isMeBlocked are 1 when set.
 */
public class ProfileInfo extends RealmObject {

    public ProfileInfo() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("location")
    private String location;

    @SerializedName("content")
    private String content;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_color")
    private CIColor avatarColor;

    @SerializedName("is_friend")
    private Integer isFriend;

    @SerializedName("is_blocked_by_me")
    private Integer isBlockedByMe;

    @SerializedName("is_me_blocked")
    private Integer isMeBlocked;

    @SerializedName("is_admin")
    private Boolean isAdmin;

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }

    public Integer getIsFriend() {
        return isFriend;
    }

    public Integer getIsBlockedByMe() {
        return isBlockedByMe;
    }

    public Integer getIsMeBlocked() {
        return isMeBlocked;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }
}
