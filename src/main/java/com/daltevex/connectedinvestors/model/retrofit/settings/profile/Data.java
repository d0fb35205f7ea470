package com.daltevex.connectedinvestors.model.retrofit.settings.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.InterestedIn;
import com.daltevex.connectedinvestors.model.realm.License;
import com.daltevex.connectedinvestors.model.realm.Location;
import com.daltevex.connectedinvestors.model.realm.Strategy;

import java.util.List;

/**
 * The user's profile settings. The lists stay null when their key is missing.
 */
public class Data {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("licenses")
    @Expose
    private List<License> licenses;
    @SerializedName("locations")
    @Expose
    private List<Location> locations;
    @SerializedName("strategies")
    @Expose
    private List<Strategy> strategies;
    @SerializedName("interested_ins")
    @Expose
    private List<InterestedIn> interestedIns;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<License> getLicenses() {
        return licenses;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public List<Strategy> getStrategies() {
        return strategies;
    }

    public List<InterestedIn> getInterestedIns() {
        return interestedIns;
    }
}
