package com.daltevex.connectedinvestors.propertiesswipe;

import com.daltevex.connectedinvestors.maps.RoundedCornerTransformation;

/**
 * The two-argument form of RoundedCornerTransformation: one margin is used on all four sides.
 */
public class RoundedTransformation extends RoundedCornerTransformation {

    public RoundedTransformation(int radius, int margin) {
        super(radius, margin, margin);
    }
}
