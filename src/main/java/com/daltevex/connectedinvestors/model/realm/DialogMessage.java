package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One message of a Dialog. authorId is the sender's user id.
 */
public class DialogMessage extends RealmObject {

    public DialogMessage() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("dialog_id")
    private Integer dialogId;

    @SerializedName("author_id")
    private Integer authorId;

    @SerializedName("text")
    private String text;

    @SerializedName("created")
    private Date created;

    public Integer getId() {
        return id;
    }

    public Integer getDialogId() {
        return dialogId;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getText() {
        return text;
    }

    public Date getCreated() {
        return created;
    }
}
