/*
 * Gson record of client and environment values: a version, status, timestamp, a TimeZone,
 * language, user agent, fingerprint and several integer flags. Values are set only through the
 * constructor, because the class has no setters. Most fields are written under short or numeric
 * JSON keys that differ from their field names, so the @SerializedName value, not the field name,
 * fixes the payload format.
 */
package com.daltevex.connectedinvestors.model.talon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Talon{
    @SerializedName("version")
    @Expose
    Integer version;
    @SerializedName("status")
    @Expose
    Integer status;
    @SerializedName("timestamp")
    @Expose
    String timestamp;
    @SerializedName("a")
    @Expose
    TimeZone tz_json;
    @SerializedName("b")
    @Expose
    String lang;
    @SerializedName("c")
    @Expose
    Integer chk;
    @SerializedName("e")
    @Expose
    String ua;
    @SerializedName("i")
    @Expose
    Integer indicator;
    @SerializedName("5")
    @Expose
    Integer last_access;
    @SerializedName("6")
    @Expose
    Integer hasRTC;
    @SerializedName("7")
    @Expose
    Integer hasTouch;
    @SerializedName("8")
    @Expose
    Integer whichBrowser;
    @SerializedName("9")
    @Expose
    Integer isMobile;
    @SerializedName("2")
    @Expose
    Integer instance_specific_random_number;
    @SerializedName("3")
    @Expose
    String fingerprint;

    /**
     * Parameters are in a different order from the fields, for example indicator comes second and
     * last_access last. Callers must match arguments to this signature, not to the field list.
     */
    public Talon(Integer version, Integer indicator, Integer status, String timestamp, TimeZone tz_json, String lang,
                 Integer chk, String ua, String fingerprint, Integer hasTouch, Integer whichBrowser,
                 Integer instance_specific_random_number, Integer hasRTC, Integer isMobile, Integer last_access) {
        this.version = version;
        this.indicator = indicator;
        this.status = status;
        this.timestamp = timestamp;
        this.tz_json = tz_json;
        this.lang = lang;
        this.chk = chk;
        this.ua = ua;
        this.fingerprint = fingerprint;
        this.hasTouch = hasTouch;
        this.whichBrowser = whichBrowser;
        this.instance_specific_random_number = instance_specific_random_number;
        this.hasRTC = hasRTC;
        this.isMobile = isMobile;
        this.last_access = last_access;
    }
}
