package com.daltevex.connectedinvestors.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.ProfileInfo;

/**
 * Gson wrapper whose "data" object is the profile of one user.
 */
public class ProfileInfoResult {

    @SerializedName("data")
    @Expose
    private ProfileInfo profileInfo;

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }
}
