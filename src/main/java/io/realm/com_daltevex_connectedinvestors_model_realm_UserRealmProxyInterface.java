/*
 * Declares the Realm accessor contract for the User model: each persisted field has a realmGet$
 * and a realmSet$ method of the same type, through which a managed object reads and writes its
 * stored row.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

public interface com_daltevex_connectedinvestors_model_realm_UserRealmProxyInterface {
    /**
     * id is a primitive int, so unlike the boxed fields it can never be null, and an unset value
     * reads as zero.
     */
    public int realmGet$id();
    public String realmGet$avatar();
    public String realmGet$name();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$email();
    public String realmGet$sessionId();
    public String realmGet$token();
    public String realmGet$phone();
    public String realmGet$deviceId();
    public String realmGet$city();
    public String realmGet$state();
    public String realmGet$profileImageUrl();
    public String realmGet$profileImageFromGallery();
    public Boolean realmGet$isHaveProperty();
    public Boolean realmGet$isAdmin();
    /**
     * avatarColor links to one CIColor object, the same type the Property model uses for its
     * seller colour.
     */
    public CIColor realmGet$avatarColor();
    public Boolean realmGet$withGuide();
    public Boolean realmGet$isSignUpCompleted();
    public String realmGet$content();
    /**
     * The setters mirror the getters above in the same order; every setter except the int id
     * accepts null.
     */
    public void realmSet$id(int value);
    public void realmSet$avatar(String value);
    public void realmSet$name(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$email(String value);
    public void realmSet$sessionId(String value);
    public void realmSet$token(String value);
    public void realmSet$phone(String value);
    public void realmSet$deviceId(String value);
    public void realmSet$city(String value);
    public void realmSet$state(String value);
    public void realmSet$profileImageUrl(String value);
    public void realmSet$profileImageFromGallery(String value);
    public void realmSet$isHaveProperty(Boolean value);
    public void realmSet$isAdmin(Boolean value);
    public void realmSet$avatarColor(CIColor value);
    public void realmSet$withGuide(Boolean value);
    public void realmSet$isSignUpCompleted(Boolean value);
    public void realmSet$content(String value);
}
