/*
 * Callback receiving a tapped property and its adapter position from the list adapter.
 */
package com.daltevex.connectedinvestors.properties.propertieslist;

import com.daltevex.connectedinvestors.model.realm.Property;

public interface OnPropertyClickListener {

    void onPropertyClick(Property property, Integer position);

}
