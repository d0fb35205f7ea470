package com.daltevex.connectedinvestors.model.retrofit.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a page of articles; the page sits under "data".
 */
public class ArticleResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
