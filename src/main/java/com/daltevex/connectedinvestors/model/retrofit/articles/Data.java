package com.daltevex.connectedinvestors.model.retrofit.articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Article;

import java.util.List;

/**
 * One page of articles. The flag is primitive, so a missing "is_next_page" reads as false.
 */
public class Data {

    @SerializedName("is_next_page")
    @Expose
    private boolean isNextPage;
    @SerializedName("articles")
    @Expose
    private List<Article> articles;

    public boolean isNextPage() {
        return isNextPage;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
