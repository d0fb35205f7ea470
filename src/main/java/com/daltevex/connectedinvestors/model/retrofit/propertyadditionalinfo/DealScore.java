/*
 * Deal score section of a property's additional info: an overall score kept as text and three
 * component figures, all copied from the JSON without any calculation here.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.SerializedName;

public class DealScore {

    /**
     * String, unlike the Integer components, so it holds whatever text or number the server sends,
     * unconverted.
     */
    @SerializedName("score")
    private  String score;


    /**
     * A fractional value such as 2.5 in these Integer keys makes Gson fail the parse.
     */
    @SerializedName("rehab_effort")
    private  Integer rehabEffort;

    @SerializedName("value_score")
    private  Integer valueScore;

    @SerializedName("equity")
    private  Integer equity;


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getRehabEffort() {
        return rehabEffort;
    }

    public void setRehabEffort(Integer rehabEffort) {
        this.rehabEffort = rehabEffort;
    }

    public Integer getValueScore() {
        return valueScore;
    }

    public void setValueScore(Integer valueScore) {
        this.valueScore = valueScore;
    }

    public Integer getEquity() {
        return equity;
    }

    public void setEquity(Integer equity) {
        this.equity = equity;
    }
}
