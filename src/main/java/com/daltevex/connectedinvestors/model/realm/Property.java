package com.daltevex.connectedinvestors.model.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A property listing as the server sends it. id is the listing; propertyId and motivatedId are the
 * ids the property endpoints take. Boxed fields are null when the server leaves them out.
 */
public class Property extends RealmObject {

    public Property() {
    }

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("property_id")
    private Integer propertyId;

    @SerializedName("motivated_id")
    private Integer motivatedId;

    @SerializedName("address")
    private String address;

    @SerializedName("street")
    private String street;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("zip")
    private Integer zip;

    @SerializedName("latitude")
    private Float latitude;

    @SerializedName("longitude")
    private Float longitude;

    @SerializedName("type")
    private String type;

    @SerializedName("price")
    private Long price;

    @SerializedName("arv")
    private Long arv;

    @SerializedName("beds")
    private Float beds;

    @SerializedName("bath")
    private Float bath;

    @SerializedName("sqft")
    private Integer sqft;

    @SerializedName("acres")
    private Double acres;

    @SerializedName("units")
    private Integer units;

    @SerializedName("land_type")
    private String landType;

    @SerializedName("land_type_id")
    private Integer landTypeId;

    @SerializedName("commercial_type")
    private String commercialType;

    @SerializedName("commercial_type_id")
    private Integer commercialTypeId;

    @SerializedName("owner_role")
    private String ownerRole;

    @SerializedName("owner_role_id")
    private Integer ownerRoleId;

    @SerializedName("occ_rate")
    private Integer occRate;

    @SerializedName("total_rents")
    private Integer totalRents;

    @SerializedName("description")
    private String description;

    @SerializedName("tag_line")
    private String tagLine;

    @SerializedName("favorite")
    private Boolean favorite;

    @SerializedName("bank_owned")
    private Integer bankOwned;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("photos")
    private RealmList<Photo> photos;

    @SerializedName("seller_id")
    private Integer sellerId;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("seller_avatar")
    private String sellerAvatar;

    @SerializedName("seller_color")
    private CIColor sellerColor;

    @SerializedName("seller_email")
    private String sellerEmail;

    @SerializedName("seller_phone")
    private String sellerPhone;

    public Integer getId() {
        return id;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public Integer getMotivatedId() {
        return motivatedId;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public Integer getZip() {
        return zip;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public Long getPrice() {
        return price;
    }

    public Long getArv() {
        return arv;
    }

    public Float getBeds() {
        return beds;
    }

    public Float getBath() {
        return bath;
    }

    public Integer getSqft() {
        return sqft;
    }

    public Double getAcres() {
        return acres;
    }

    public Integer getUnits() {
        return units;
    }

    public String getLandType() {
        return landType;
    }

    public String getCommercialType() {
        return commercialType;
    }

    public Integer getOccRate() {
        return occRate;
    }

    public Integer getTotalRents() {
        return totalRents;
    }

    public String getDescription() {
        return description;
    }

    public String getTagLine() {
        return tagLine;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public Integer getBankOwned() {
        return bankOwned;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public RealmList<Photo> getPhotos() {
        return photos;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerAvatar() {
        return sellerAvatar;
    }

    public CIColor getSellerColor() {
        return sellerColor;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}
