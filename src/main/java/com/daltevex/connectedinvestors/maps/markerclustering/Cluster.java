package com.daltevex.connectedinvestors.maps.markerclustering;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of nearby items drawn as one marker at the group's centre.
 */
public class Cluster<T extends ClusterItem> {

    private final com.google.maps.android.clustering.Cluster<MapItem<T>> cluster;

    Cluster(@NonNull com.google.maps.android.clustering.Cluster<MapItem<T>> cluster) {
        this.cluster = cluster;
    }

    public double getLatitude() {
        return cluster.getPosition().latitude;
    }

    public double getLongitude() {
        return cluster.getPosition().longitude;
    }

    @NonNull
    public List<T> getItems() {
        List<T> items = new ArrayList<>(cluster.getSize());
        for (MapItem<T> mapItem : cluster.getItems()) {
            items.add(mapItem.item);
        }
        return items;
    }
}
