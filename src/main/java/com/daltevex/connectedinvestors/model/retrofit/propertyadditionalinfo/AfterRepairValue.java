package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Estimated after-repair value and its percent. Both are boxed, so each is null when its key is
 * missing.
 */
public class AfterRepairValue {

    @SerializedName("estimated_arv")
    @Expose
    private Integer estimatedArv;
    @SerializedName("percent")
    @Expose
    private Integer percent;

    public Integer getEstimatedArv() {
        return estimatedArv;
    }

    public Integer getPercent() {
        return percent;
    }
}
