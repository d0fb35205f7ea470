/*
 * Callbacks that record a favorite or discard decision for a property id.
 */
package com.daltevex.connectedinvestors.propertiesswipe;

public interface OnLikeListener {
    void onFavoriteClicked(int motivatedId, boolean fromButton);
    void onDiscardClicked(int motivatedId, boolean fromButton);
}
