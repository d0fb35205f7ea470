package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A post of the feed, a forum or a group. forumId is set for forum posts and groupName for group
 * posts; author is the author's user id. isFirst marks the author's first post.
 */
public class Discussion extends RealmObject {

    public Discussion() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    @SerializedName("message_br")
    private String messageBr;

    @SerializedName("group_id")
    private Integer groupId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("forum_id")
    private Integer forumId;

    @SerializedName("rootpost_id")
    private Integer rootpostId;

    @SerializedName("comments")
    private Integer comments;

    @SerializedName("num_posts")
    private Integer numPosts;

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

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("created")
    private Date created;

    @SerializedName("updated")
    private Date updated;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("is_first")
    private Boolean isFirst;

    @SerializedName("likes")
    private Integer likes;

    @SerializedName("liked")
    private Boolean liked;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageBr() {
        return messageBr;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getForumId() {
        return forumId;
    }

    public Integer getRootpostId() {
        return rootpostId;
    }

    public Integer getComments() {
        return comments;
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

    public Date getCreated() {
        return created;
    }

    public Date getUpdated() {
        return updated;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    public Integer getLikes() {
        return likes;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }
}
