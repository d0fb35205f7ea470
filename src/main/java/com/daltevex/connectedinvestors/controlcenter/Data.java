/*
 * Gson model of two investor counts, one for the user's areas and one for investors near a
 * location; each field maps a snake_case JSON key and, being an Integer, stays null when that key
 * is absent.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("investors_user_areas")
    private Integer investorsUserAreas;
    @Expose
    @SerializedName("investors_near")
    private Integer investorsNear;

    public Integer getInvestorsNear() {
        return investorsNear;
    }

    public void setInvestorsNear(Integer investorsNear) {
        this.investorsNear = investorsNear;
    }

    public Integer getInvestorsUserAreas() {
        return investorsUserAreas;
    }

    public void setInvestorsUserAreas(Integer investorsUserAreas) {
        this.investorsUserAreas = investorsUserAreas;
    }

}
