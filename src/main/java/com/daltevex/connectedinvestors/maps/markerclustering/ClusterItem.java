package com.daltevex.connectedinvestors.maps.markerclustering;

import androidx.annotation.Nullable;

/**
 * A point that ClusterManager can place on the map and group with its neighbours.
 */
public interface ClusterItem {

    double getLatitude();

    double getLongitude();

    /**
     * Shown as the marker's title; null for none.
     */
    @Nullable
    String getTitle();
}
