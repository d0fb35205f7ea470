package com.daltevex.connectedinvestors.maps.markerclustering;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Carries one of the app's items into the android-maps-utils clustering, which places items by
 * LatLng.
 */
final class MapItem<T extends ClusterItem> implements com.google.maps.android.clustering.ClusterItem {

    final T item;
    private final LatLng position;

    MapItem(@NonNull T item) {
        this.item = item;
        this.position = new LatLng(item.getLatitude(), item.getLongitude());
    }

    @NonNull
    @Override
    public LatLng getPosition() {
        return position;
    }

    @Nullable
    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Nullable
    @Override
    public String getSnippet() {
        return null;
    }

    @Nullable
    @Override
    public Float getZIndex() {
        return null;
    }
}
