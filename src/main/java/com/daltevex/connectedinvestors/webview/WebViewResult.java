package com.daltevex.connectedinvestors.webview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the session check; the session id is the JSON "data" string.
 */
public class WebViewResult {

    @SerializedName("data")
    @Expose
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
