package com.daltevex.connectedinvestors.maps.markerclustering;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Supplies the marker images ClusterManager draws: one for a group, one for a single item.
 */
public interface IconGenerator<T extends ClusterItem> {

    @NonNull
    BitmapDescriptor getClusterIcon(@NonNull Cluster<? extends T> cluster);

    @NonNull
    BitmapDescriptor getClusterItemIcon(@NonNull T clusterItem);
}
