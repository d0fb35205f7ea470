package com.daltevex.connectedinvestors.maps.markerclustering;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the app's items on a GoogleMap. The grouping and drawing are done by android-maps-utils;
 * this class keeps the app's own item, cluster, callback and icon types in front of it.
 * Register it as the map's camera-idle listener so the groups follow the zoom.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {

    public interface Callbacks<T extends ClusterItem> {
        /**
         * Returns true when the tap is handled, so the map does not centre on the marker.
         */
        boolean onClusterClick(@NonNull Cluster<T> cluster);

        boolean onClusterItemClick(@NonNull T clusterItem);
    }

    private final com.google.maps.android.clustering.ClusterManager<MapItem<T>> clusterManager;
    private Callbacks<T> callbacks;
    private IconGenerator<? super T> iconGenerator;

    public ClusterManager(@NonNull Context context, @NonNull GoogleMap googleMap) {
        clusterManager = new com.google.maps.android.clustering.ClusterManager<>(context, googleMap);
        clusterManager.setRenderer(new Renderer(context, googleMap));
        googleMap.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterClickListener(cluster ->
                callbacks != null && callbacks.onClusterClick(new Cluster<>(cluster)));
        clusterManager.setOnClusterItemClickListener(mapItem ->
                callbacks != null && callbacks.onClusterItemClick(mapItem.item));
    }

    public void setCallbacks(@Nullable Callbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Without a generator the library's default images are used.
     */
    public void setIconGenerator(@Nullable IconGenerator<? super T> iconGenerator) {
        this.iconGenerator = iconGenerator;
    }

    /**
     * Replaces all items on the map with these and groups them again.
     */
    public void setItems(@NonNull List<T> items) {
        List<MapItem<T>> mapItems = new ArrayList<>(items.size());
        for (T item : items) {
            mapItems.add(new MapItem<>(item));
        }
        clusterManager.clearItems();
        clusterManager.addItems(mapItems);
        clusterManager.cluster();
    }

    @Override
    public void onCameraIdle() {
        clusterManager.onCameraIdle();
    }

    private final class Renderer extends DefaultClusterRenderer<MapItem<T>> {

        Renderer(Context context, GoogleMap googleMap) {
            super(context, googleMap, clusterManager);
        }

        @Override
        protected BitmapDescriptor getDescriptorForCluster(@NonNull com.google.maps.android.clustering.Cluster<MapItem<T>> cluster) {
            if (iconGenerator == null) {
                return super.getDescriptorForCluster(cluster);
            }
            Cluster<T> group = new Cluster<>(cluster);
            return iconGenerator.getClusterIcon(group);
        }

        @Override
        protected void onBeforeClusterItemRendered(@NonNull MapItem<T> mapItem, @NonNull MarkerOptions markerOptions) {
            super.onBeforeClusterItemRendered(mapItem, markerOptions);
            if (iconGenerator != null) {
                markerOptions.icon(iconGenerator.getClusterItemIcon(mapItem.item));
            }
        }

        @Override
        protected void onClusterItemUpdated(@NonNull MapItem<T> mapItem, @NonNull Marker marker) {
            super.onClusterItemUpdated(mapItem, marker);
            if (iconGenerator != null) {
                marker.setIcon(iconGenerator.getClusterItemIcon(mapItem.item));
            }
        }
    }
}
