package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * An entry of the notifications screen. type selects what a tap opens and itemId is the object it
 * refers to (user, property, group or discussion).
 */
public class Notification extends RealmObject {

    public Notification() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private Integer type;

    @SerializedName("title")
    private String title;

    @SerializedName("created")
    private Date created;

    @SerializedName("is_seen")
    private Boolean isSeen;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("item_id")
    private Integer itemId;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_color")
    private CIColor avatarColor;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreated() {
        return created;
    }

    public Boolean getSeen() {
        return isSeen;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }
}
