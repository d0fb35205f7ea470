package com.daltevex.connectedinvestors.login.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

/**
 * The signed-in user as returned by login and registration. Boxed and object fields are null
 * when their key is missing.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("content")
    @Expose
    private String content;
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
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("with_guide")
    @Expose
    private Boolean withGuide;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("is_admin")
    @Expose
    private Boolean isAdmin;
    /**
     * Null once registration is finished; otherwise the step at which it stopped.
     */
    @SerializedName("register_step")
    @Expose
    private String registerStep;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getContent() {
        return content;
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

    public String getSessionId() {
        return sessionId;
    }

    public Boolean getWithGuide() {
        return withGuide;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public String getRegisterStep() {
        return registerStep;
    }
}
