/*
 * Top level of a new investors feed reply; the object under the JSON key data is parsed into a
 * NewInvestorResult, which holds the page of users.
 */
package com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewInvestorInFeedResult {
    @SerializedName("data")
    @Expose
    private NewInvestorResult newInvestorInFeedResult;

    public NewInvestorResult getNewInvestorInFeedResult() {
        return newInvestorInFeedResult;
    }

    public void setNewInvestorInFeedResult(NewInvestorResult newInvestorInFeedResult) {
        this.newInvestorInFeedResult = newInvestorInFeedResult;
    }
}
