package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A conversation with another user, either messages or an offer on a property (type). message and
 * lastMessageTime preview the newest message; author, price and phone describe an offer.
 */
public class Dialog extends RealmObject {

    public Dialog() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("companion_id")
    private Integer companionId;

    @SerializedName("companion_name")
    private String companionName;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_color")
    private CIColor avatarColor;

    @SerializedName("property_id")
    private Integer propertyId;

    @SerializedName("motivated_id")
    private Integer motivatedId;

    @SerializedName("property_address")
    private String propertyAddress;

    @SerializedName("last_message_time")
    private Date lastMessageTime;

    @SerializedName("price")
    private Long price;

    @SerializedName("phone")
    private String phone;

    @SerializedName("author")
    private String author;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("messages")
    private RealmList<DialogMessage> messages;

    @SerializedName("is_read")
    private Boolean isRead;

    @SerializedName("is_friends")
    private Boolean isFriends;

    public Integer getId() {
        return id;
    }

    public Integer getCompanionId() {
        return companionId;
    }

    public String getCompanionName() {
        return companionName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public Integer getMotivatedId() {
        return motivatedId;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public Date getLastMessageTime() {
        return lastMessageTime;
    }

    public Long getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public RealmList<DialogMessage> getMessages() {
        return messages;
    }

    public Boolean getRead() {
        return isRead;
    }

    public Boolean getFriends() {
        return isFriends;
    }

    public void setMessages(RealmList<DialogMessage> messages) {
        this.messages = messages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLastMessageTime(Date lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
