/*
 * Wraps a response whose JSON data array Gson turns into a list of SignUpLicense entries. The list
 * stays null when the data key is absent.
 */
package com.daltevex.connectedinvestors.signup.retrofit.SignUpLicenses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignUpLicensesResult {

    @SerializedName("data")
    private ArrayList<SignUpLicense> data;

    public ArrayList<SignUpLicense> getData() {
        return data;
    }

    public void setData(ArrayList<SignUpLicense> data) {
        this.data = data;
    }

}
