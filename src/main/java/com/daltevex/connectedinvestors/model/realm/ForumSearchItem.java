package com.daltevex.connectedinvestors.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A recent forum search or opened discussion name, kept on the device only. The name is the key,
 * so a repeated search only moves its date.
 */
public class ForumSearchItem extends RealmObject {

    public ForumSearchItem() {
    }

    public ForumSearchItem(String value, boolean isAdmin) {
        this.value = value;
        this.isAdmin = isAdmin;
    }

    public ForumSearchItem(String value, boolean isAdmin, Date date) {
        this.value = value;
        this.isAdmin = isAdmin;
        this.date = date;
    }

    @PrimaryKey
    private String value;

    private Boolean isAdmin;

    private Date date;

    public String getValue() {
        return value;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
