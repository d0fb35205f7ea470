/*
 * Reply holding the action buttons of a property: the array under data is parsed straight into
 * CTAButton objects, and the list stays null if the key is absent.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.daltevex.connectedinvestors.model.realm.CTAButton;

import java.util.List;

public class PropertyActionsResult {
    @SerializedName("data")
    @Expose
    private List<CTAButton> buttons = null;

    public List<CTAButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<CTAButton> buttons) {
        this.buttons = buttons;
    }

}
