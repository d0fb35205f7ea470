/*
 * Single-method callback contract, onBackPressed, with no arguments or result.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

public interface OnBackPressedListener {
    void onBackPressed();
}
