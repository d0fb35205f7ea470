/*
 * Realm-stored RGB color whose three channels may each be null; ForumAdapter checks it with
 * validateNulls before turning it into a card background.
 */
package com.daltevex.connectedinvestors.discussionsforum.forum;

import io.realm.RealmObject;

public class CIColor extends RealmObject {

    public CIColor() {
    }

    public CIColor(Integer r, Integer g, Integer b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * True only when all three channels are set, so callers can unbox them without a null check.
     */
    public boolean validateNulls() {
        return r != null && g != null && b != null;
    }

    private Integer r;
    private Integer g;
    private Integer b;

    public Integer getR() {
        return r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public Integer getG() {
        return g;
    }

    public void setG(Integer g) {
        this.g = g;
    }

    public Integer getB() {
        return b;
    }

    public void setB(Integer b) {
        this.b = b;
    }

}
