/*
 * Wraps the response body of the position-based investor query: Gson maps its top-level "data"
 * object into an InvestorsNearYouResult, which SearchNetworkItemsProvider unwraps before emitting
 * it.
 */
package com.daltevex.connectedinvestors.controlcenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrieveInvestorsResult {

    @SerializedName("data")
    @Expose
    private InvestorsNearYouResult investorsNearYouResult;

    public InvestorsNearYouResult getInvestorsNearYouResult() {
        return investorsNearYouResult;
    }

    public void setInvestorsNearYouResult(InvestorsNearYouResult investorsNearYouResult) {
        this.investorsNearYouResult = investorsNearYouResult;
    }
}
