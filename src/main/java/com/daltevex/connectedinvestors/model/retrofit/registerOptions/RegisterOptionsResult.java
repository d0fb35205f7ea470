package com.daltevex.connectedinvestors.model.retrofit.registerOptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper whose "data" array lists the registration options of one type.
 */
public class RegisterOptionsResult {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
