/*
 * Three states naming which filter arrow is currently active.
 */
package com.daltevex.connectedinvestors.maps;

public enum FilterArrowActive {
    DEAL_TYPE_ARROW_ACTIVE,
    PROPERTY_TYPE_ARROW_ACTIVE,
    USER_FILTERS_ARROW_ACTIVE
}
