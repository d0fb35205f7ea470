/*
 * Equity section of a property's additional info, holding the mortgage, the market value and two
 * equity figures as sent by the server.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.SerializedName;

public class Equity {

    /**
     * Each figure is copied as sent; none is computed from the others here.
     */
    @SerializedName("total_mortgage")
    private  Integer totalMortgage;

    /**
     * Integer caps values at 2,147,483,647; a larger amount in the JSON makes Gson fail the parse.
     */
    @SerializedName("market_value")
    private  Integer marketValue;

    @SerializedName("total_equity")
    private  Integer totalEquity;

    @SerializedName("equity")
    private  Integer equity;

    public Integer getTotalMortgage() {
        return totalMortgage;
    }

    public void setTotalMortgage(Integer totalMortgage) {
        this.totalMortgage = totalMortgage;
    }

    public Integer getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(Integer marketValue) {
        this.marketValue = marketValue;
    }

    public Integer getTotalEquity() {
        return totalEquity;
    }

    public void setTotalEquity(Integer totalEquity) {
        this.totalEquity = totalEquity;
    }

    public Integer getEquity() {
        return equity;
    }

    public void setEquity(Integer equity) {
        this.equity = equity;
    }
}
