package com.daltevex.connectedinvestors.model.retrofit.addpropertyoptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper whose "data" array lists the options of one type.
 */
public class AddPropertyOptionsResult {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
