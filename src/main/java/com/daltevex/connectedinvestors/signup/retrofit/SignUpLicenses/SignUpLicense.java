/*
 * Gson fills this holder for one license entry from the JSON keys id, name, icon, bgcolor and
 * gtm_param, and the getters and setters read or replace each value.
 */
package com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses;

import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

public class SignUpLicense {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * Gson builds a CIColor object here, so the JSON value must fit that type's own field mapping.
     */
    @SerializedName("bgcolor")
    private CIColor bgcolor;

    @SerializedName("gtm_param")
    private String gtmParam;

    /**
     * Gson can create instances through this no-argument constructor and then set the annotated
     * fields directly.
     */
    public SignUpLicense() {
    }

    /**
     * Sets all five fields at once. Each field is a reference type, so any of the arguments may be
     * null.
     */
    public SignUpLicense(Integer id, String name, String icon, CIColor bgcolor, String gtmParam) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.bgcolor = bgcolor;
        this.gtmParam = gtmParam;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public CIColor getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(CIColor bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getGtmParam() {
        return gtmParam;
    }

    public void setGtmParam(String gtmParam) { this.gtmParam = gtmParam; }
}
