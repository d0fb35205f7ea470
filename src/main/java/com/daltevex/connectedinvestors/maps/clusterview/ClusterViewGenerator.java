package com.daltevex.connectedinvestors.maps.clusterview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.maps.markerclustering.Cluster;
import com.daltevex.connectedinvestors.maps.markerclustering.ClusterItem;
import com.daltevex.connectedinvestors.maps.markerclustering.IconGenerator;
import com.daltevex.connectedinvestors.maps.markerclustering.SquareTextView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Draws the map's marker images: a group is a round badge with its item count (layout
 * map_cluster_icon, coloured with the cluster_* colours and sized with the cluster_* dimensions),
 * a single property is the ic_map_marker pin.
 */
public class ClusterViewGenerator {

    public final IconGenerator<ClusterItem> iconGenerator;

    private final Context context;
    private BitmapDescriptor itemIcon;

    public ClusterViewGenerator(Context context) {
        this.context = context;
        this.iconGenerator = new IconGenerator<ClusterItem>() {
            @NonNull
            @Override
            public BitmapDescriptor getClusterIcon(@NonNull Cluster<? extends ClusterItem> cluster) {
                return BitmapDescriptorFactory.fromBitmap(drawClusterBadge(cluster.getItems().size()));
            }

            @NonNull
            @Override
            public BitmapDescriptor getClusterItemIcon(@NonNull ClusterItem clusterItem) {
                // Every single property uses the same pin, so it is drawn once.
                if (itemIcon == null) {
                    itemIcon = BitmapDescriptorFactory.fromBitmap(drawMarkerPin());
                }
                return itemIcon;
            }
        };
    }

    private Bitmap drawClusterBadge(int count) {
        SquareTextView badge = (SquareTextView) LayoutInflater.from(context).inflate(R.layout.map_cluster_icon, null, false);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, R.color.cluster_background));
        background.setStroke(context.getResources().getDimensionPixelSize(R.dimen.cluster_stroke_width),
                ContextCompat.getColor(context, R.color.cluster_stroke));
        badge.setBackground(background);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.cluster_icon_padding);
        badge.setPadding(padding, padding, padding, padding);
        int minSize = context.getResources().getDimensionPixelSize(R.dimen.cluster_icon_min_size);
        badge.setMinWidth(minSize);
        badge.setMinHeight(minSize);
        badge.setGravity(android.view.Gravity.CENTER);
        badge.setTextColor(ContextCompat.getColor(context, R.color.cluster_text));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.cluster_text_size));
        badge.setText(String.valueOf(count));

        return renderToBitmap(badge);
    }

    private Bitmap drawMarkerPin() {
        Drawable pin = ContextCompat.getDrawable(context, R.drawable.ic_map_marker);
        int width = Math.max(1, pin.getIntrinsicWidth());
        int height = Math.max(1, pin.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pin.setBounds(0, 0, width, height);
        pin.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap renderToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
