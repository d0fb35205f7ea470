package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

/**
 * One user in the network search results. Screens also build a placeholder row with the
 * constructor, marked by a fixed avatar string, when a search finds nobody.
 */
public class SearchNetworkItem {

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
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("avatar_color")
    @Expose
    private CIColor avatarColor;

    public SearchNetworkItem(Integer id, String firstName, String lastName, String avatar, String status,
                             String location, CIColor avatarColor) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
        this.status = status;
        this.location = location;
        this.avatarColor = avatarColor;
    }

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

    public String getStatus() {
        return status;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }
}
