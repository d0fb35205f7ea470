package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A comment on a Discussion. Comments form a tree: level is the depth (treeLeft and treeRight are
 * the server's nested-set bounds).
 */
public class DiscussionMessage extends RealmObject {

    public DiscussionMessage() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("discussion_id")
    private Integer discussionId;

    @SerializedName("author")
    private Integer author;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("author_first_name")
    private String authorFirstName;

    @SerializedName("author_last_name")
    private String authorLastName;

    @SerializedName("author_location")
    private String authorLocation;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_color")
    private CIColor avatarColor;

    @SerializedName("text")
    private String text;

    @SerializedName("created")
    private Date created;

    @SerializedName("tree_left")
    private Integer treeLeft;

    @SerializedName("tree_right")
    private Integer treeRight;

    @SerializedName("level")
    private Integer level;

    @SerializedName("likes")
    private Integer likes;

    @SerializedName("liked")
    private Boolean liked;

    public Integer getId() {
        return id;
    }

    public Integer getDiscussionId() {
        return discussionId;
    }

    public Integer getAuthor() {
        return author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorFirstName() {
        return authorFirstName;
    }

    public String getAuthorLastName() {
        return authorLastName;
    }

    public String getAuthorLocation() {
        return authorLocation;
    }

    public String getAvatar() {
        return avatar;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }

    public String getText() {
        return text;
    }

    public Date getCreated() {
        return created;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getLikes() {
        return likes;
    }

    public Boolean getLiked() {
        return liked;
    }
}
