/*
 * Holds one notification's sender id, message, icon, date and photo flag, which are set by the
 * constructor and changed through setters.
 */
package com.daltevex.connectedinvestors.notifications.model;

import java.util.Date;

/**
 * A separate class from the Realm Notification that NotificationsProvider imports from
 * model.realm.
 */
public class Notification {

    /**
     * Unlike the other fields this one has package access, so classes in this package can read it
     * directly.
     */
    Date date;
    private String message;
    private long idNotificationFrom;
    private String icon;
    private boolean isPhoto;

    public Notification(long idNotificationFrom, String message, String icon, Date date, boolean isPhoto) {
        this.idNotificationFrom = idNotificationFrom;
        this.message = message;
        this.icon = icon;
        this.date = date;
        this.isPhoto = isPhoto;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getIdNotificationFrom() {
        return idNotificationFrom;
    }

    public void setIdNotificationFrom(long idNotificationFrom) {
        this.idNotificationFrom = idNotificationFrom;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The getter keeps the field's name isPhoto, while the setter is named setPhoto.
     */
    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

}
