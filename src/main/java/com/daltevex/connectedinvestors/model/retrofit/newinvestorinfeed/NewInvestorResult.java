/*
 * One page of new investors: the users array becomes NewInvestor objects, and is_next_page says
 * whether more follow.
 */
package com.daltevex.connectedinvestors.model.retrofit.newinvestorinfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewInvestorResult {
    /**
     * Boxed Boolean stays null when the key is missing, so unboxing the result of getNextPage()
     * without a null check throws NullPointerException.
     */
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("users")
    @Expose
    private List<NewInvestor> newInvestors = null;

    public Boolean getNextPage() {
        return isNextPage;
    }

    public void setNextPage(Boolean nextPage) {
        isNextPage = nextPage;
    }

    public List<NewInvestor> getNewInvestors() {
        return newInvestors;
    }

    public void setNewInvestors(List<NewInvestor> newInvestors) {
        this.newInvestors = newInvestors;
    }
}
