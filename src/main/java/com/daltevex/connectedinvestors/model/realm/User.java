package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, stored in Realm under its server id. Built from the login or sign-up
 * response, never parsed from JSON directly. Lookups go by deviceId, the device it was stored on.
 */
public class User extends RealmObject {

    public User() {
    }

    /**
     * signUpCompleted is false while the server still reports a sign-up step to finish.
     */
    public User(int id, String email, String deviceId, String token, String content, String firstName,
                String lastName, String avatar, String sessionId, CIColor avatarColor, String phone,
                Boolean admin, Boolean signUpCompleted) {
        this(id, email, deviceId, token, content, firstName, lastName, avatar, sessionId, avatarColor, null,
                phone, admin, signUpCompleted);
    }

    public User(int id, String email, String deviceId, String token, String content, String firstName,
                String lastName, String avatar, String sessionId, CIColor avatarColor, Boolean withGuide,
                String phone, Boolean admin, Boolean signUpCompleted) {
        this.id = id;
        this.email = email;
        this.deviceId = deviceId;
        this.token = token;
        this.content = content;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
        this.sessionId = sessionId;
        this.avatarColor = avatarColor;
        this.withGuide = withGuide;
        this.phone = phone;
        this.isAdmin = admin;
        this.isSignUpCompleted = signUpCompleted;
    }

    @PrimaryKey
    private int id;

    private String avatar;

    private String name;

    private String firstName;

    private String lastName;

    private String email;

    private String sessionId;

    private String token;

    private String phone;

    private String deviceId;

    private String city;

    private String state;

    private String profileImageUrl;

    private String profileImageFromGallery;

    private Boolean isHaveProperty;

    private Boolean isAdmin;

    private CIColor avatarColor;

    private Boolean withGuide;

    private Boolean isSignUpCompleted;

    private String content;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Boolean getHaveProperty() {
        return isHaveProperty;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public CIColor getAvatarColor() {
        return avatarColor;
    }

    public Boolean getWithGuide() {
        return withGuide;
    }

    public Boolean getSignUpCompleted() {
        return isSignUpCompleted;
    }

    public String getContent() {
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAvatarColor(CIColor avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setWithGuide(Boolean withGuide) {
        this.withGuide = withGuide;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
