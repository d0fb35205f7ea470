/*
 * Carries the two flags of a code verification reply; Gson copies phone_verified and
 * boberdoo_process into them by those key names.
 */
package com.daltevex.connectedinvestors.model.retrofit.codeverification;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Both flags are primitive, so a reply without the key reads as false, not null.
     */
    @SerializedName("phone_verified")
    private boolean phoneVerified;

    @SerializedName("boberdoo_process")
    private boolean boberdooProcess;

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean isBoberdooProcess() {
        return boberdooProcess;
    }

    public void setBoberdooProcess(boolean boberdooProcess) {
        this.boberdooProcess = boberdooProcess;
    }

}
