/*
 * Root of a property's additional info reply: Gson builds each of five sections from its own
 * nested JSON object, and the property id sits beside them. Any section the server omits or sends
 * as null stays null here, independently of the others, so callers check each getter before
 * reading into it.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Boxed Integer, so an absent id is null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("owner_info")
    @Expose
    private OwnerInfo ownerInfo;

    @SerializedName("public_record_data")
    @Expose
    private PublicRecordData publicRecordData;

    @SerializedName("equity")
    @Expose
    private Equity equity;

    /**
     * Parsed separately from the arv field inside PublicRecordData; nothing here keeps the two in
     * step.
     */
    @SerializedName("after_repair_value")
    @Expose
    private AfterRepairValue afterRepairValue;

    @SerializedName("deal_score")
    @Expose
    private DealScore dealScore;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public PublicRecordData getPublicRecordData() {
        return publicRecordData;
    }

    public void setPublicRecordData(PublicRecordData publicRecordData) {
        this.publicRecordData = publicRecordData;
    }

    public Equity getEquity() {
        return equity;
    }

    public void setEquity(Equity equity) {
        this.equity = equity;
    }

    public AfterRepairValue getAfterRepairValue() {
        return afterRepairValue;
    }

    public void setAfterRepairValue(AfterRepairValue afterRepairValue) {
        this.afterRepairValue = afterRepairValue;
    }

    public DealScore getDealScore() {
        return dealScore;
    }

    public void setDealScore(DealScore dealScore) {
        this.dealScore = dealScore;
    }

}
