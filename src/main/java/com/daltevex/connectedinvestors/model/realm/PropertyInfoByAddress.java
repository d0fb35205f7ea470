package com.daltevex.connectedinvestors.model.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Public-record facts the server finds for a street address, used to prefill the add-property form.
 */
public class PropertyInfoByAddress extends RealmObject {

    public PropertyInfoByAddress() {
    }

    @SerializedName("property_type_id")
    private Integer propertyTypeId;

    @SerializedName("bath")
    private Integer bath;

    @SerializedName("beds")
    private Integer beds;

    @SerializedName("sqft")
    private Integer sqft;

    @SerializedName("acres")
    private Double acres;

    @SerializedName("arv")
    private Integer arv;

    @SerializedName("type")
    private String type;

    @SerializedName("built")
    private Integer built;

    public Integer getBath() {
        return bath;
    }

    public Integer getBeds() {
        return beds;
    }

    public Integer getSqft() {
        return sqft;
    }

    public Double getAcres() {
        return acres;
    }

    public Integer getArv() {
        return arv;
    }

    public String getType() {
        return type;
    }
}
