/*
 * Gson model for a notification settings payload. The JSON array "via" fills a list of
 * ViaNotification and "type" fills a list of TypeNotification, each with a plain getter and
 * setter. If a key is missing, Gson leaves its list null.
 */
package com.daltevex.connectedinvestors.model.retrofit.settings.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.TypeNotification;
import com.daltevex.connectedinvestors.model.realm.ViaNotification;

import java.util.ArrayList;

public class Data {

    @SerializedName("via")
    @Expose
    private ArrayList<ViaNotification> via;
    /**
     * The Java field name differs from its JSON key "type", so renaming the field does not change
     * the wire format.
     */
    @SerializedName("type")
    @Expose
    private ArrayList<TypeNotification> typeNotification;

    public ArrayList<ViaNotification> getVia() {
        return via;
    }

    public void setVia(ArrayList<ViaNotification> via) {
        this.via = via;
    }

    public ArrayList<TypeNotification> getTypeNotification() {
        return typeNotification;
    }

    public void setTypeNotification(ArrayList<TypeNotification> typeNotification) {
        this.typeNotification = typeNotification;
    }

}
