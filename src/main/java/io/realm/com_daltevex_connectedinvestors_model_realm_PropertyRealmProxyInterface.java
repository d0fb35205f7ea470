/*
 * Declares the accessor contract Realm uses for the Property model. Every persisted field has a
 * realmGet$ method and a matching realmSet$ method of the same value type. Code reads and writes
 * through these pairs, so a managed object's values come from and go to its stored row rather than
 * plain Java fields. The getters come first and the setters follow in the same field order.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Photo;

import java.util.Date;

/**
 * The boxed types (Long, Double, Float, Boolean, Integer) let a field hold null, so a caller that
 * unboxes one without a null check can throw NullPointerException.
 */
public interface com_daltevex_connectedinvestors_model_realm_PropertyRealmProxyInterface {
    public String realmGet$address();
    public String realmGet$shareUrl();
    public Long realmGet$arv();
    public Double realmGet$acres();
    public String realmGet$city();
    public String realmGet$commercialType();
    public Integer realmGet$commercialTypeId();
    public String realmGet$country();
    public String realmGet$description();
    public Boolean realmGet$favorite();
    /**
     * Coordinates are Float, which keeps about seven significant digits, so a latitude such as
     * 40.712776 is held as roughly 40.71278 and fine position detail is lost.
     */
    public Float realmGet$latitude();
    public Float realmGet$longitude();
    public String realmGet$landType();
    public Integer realmGet$landTypeId();
    public Long realmGet$price();
    /**
     * Photos form a RealmList; on a managed object the list is live, so adding or removing entries
     * changes the stored relation and needs an open write transaction.
     */
    public RealmList<Photo> realmGet$photos();
    public String realmGet$sellerAvatar();
    /**
     * sellerColor links to a single CIColor object; null means no object is linked.
     */
    public CIColor realmGet$sellerColor();
    public String realmGet$sellerEmail();
    public Integer realmGet$sellerId();
    public String realmGet$sellerName();
    public String realmGet$sellerPhone();
    public String realmGet$state();
    public String realmGet$street();
    public String realmGet$type();
    public String realmGet$tagLine();
    public Date realmGet$updatedAt();
    public Integer realmGet$zip();
    /**
     * beds and bath are Float, so fractional counts such as 2.5 can be stored.
     */
    public Float realmGet$beds();
    public Float realmGet$bath();
    public Integer realmGet$bankOwned();
    public Integer realmGet$motivatedId();
    public Integer realmGet$sqft();
    public Integer realmGet$units();
    public Integer realmGet$id();
    public String realmGet$ownerRole();
    public Integer realmGet$ownerRoleId();
    public Integer realmGet$propertyId();
    public Integer realmGet$occRate();
    public Integer realmGet$totalRents();

    /**
     * Each setter writes the field its getter reads; on a managed object Realm accepts the write
     * only inside a write transaction.
     */
    public void realmSet$address(String value);
    public void realmSet$shareUrl(String value);
    public void realmSet$arv(Long value);
    public void realmSet$acres(Double value);
    public void realmSet$city(String value);
    public void realmSet$commercialType(String value);
    public void realmSet$commercialTypeId(Integer value);
    public void realmSet$country(String value);
    public void realmSet$description(String value);
    public void realmSet$favorite(Boolean value);
    public void realmSet$latitude(Float value);
    public void realmSet$longitude(Float value);
    public void realmSet$landType(String value);
    public void realmSet$landTypeId(Integer value);
    public void realmSet$price(Long value);
    public void realmSet$photos(RealmList<Photo> value);
    public void realmSet$sellerAvatar(String value);
    public void realmSet$sellerColor(CIColor value);
    public void realmSet$sellerEmail(String value);
    public void realmSet$sellerId(Integer value);
    public void realmSet$sellerName(String value);
    public void realmSet$sellerPhone(String value);
    public void realmSet$state(String value);
    public void realmSet$street(String value);
    public void realmSet$type(String value);
    public void realmSet$tagLine(String value);
    public void realmSet$updatedAt(Date value);
    public void realmSet$zip(Integer value);
    public void realmSet$beds(Float value);
    public void realmSet$bath(Float value);
    public void realmSet$bankOwned(Integer value);
    public void realmSet$motivatedId(Integer value);
    public void realmSet$sqft(Integer value);
    public void realmSet$units(Integer value);
    public void realmSet$id(Integer value);
    public void realmSet$ownerRole(String value);
    public void realmSet$ownerRoleId(Integer value);
    public void realmSet$propertyId(Integer value);
    public void realmSet$occRate(Integer value);
    public void realmSet$totalRents(Integer value);
}
