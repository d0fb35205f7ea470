package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A discussion group. isOwner and isMember describe the current user.
 */
public class Group extends RealmObject {

    public Group() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("owner")
    private Owner owner;

    @SerializedName("is_public")
    private Boolean isPublic;

    @SerializedName("is_member")
    private Boolean isMember;

    @SerializedName("is_owner")
    private Boolean isOwner;

    @SerializedName("members_count")
    private Integer membersCount;

    @SerializedName("last_activity")
    private Date lastActivity;

    @SerializedName("share_link")
    private String shareLink;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Owner getOwner() {
        return owner;
    }

    public Boolean getPublic() {
        return isPublic;
    }

    public Boolean getMember() {
        return isMember;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public Integer getMembersCount() {
        return membersCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setMember(Boolean isMember) {
        this.isMember = isMember;
    }

    public void setMembersCount(Integer membersCount) {
        this.membersCount = membersCount;
    }
}
