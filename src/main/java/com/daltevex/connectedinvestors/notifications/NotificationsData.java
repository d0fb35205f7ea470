package com.daltevex.connectedinvestors.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.Notification;

import java.util.List;

/**
 * One page of notifications with the paging counters. The counters are primitives, so a
 * missing key reads as 0.
 */
public class NotificationsData {

    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("pages_count")
    @Expose
    private int pagesCount;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
