/*
 * Wraps the item_photo layout, whose only view is a PhotoView from the PhotoView library; that
 * view is both the root and the one exposed field. Inflating passes the root to bind, which
 * searches for no children and only checks and casts it.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.daltevex.connectedinvestors.R;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    private final PhotoView rootView;

    @NonNull
    public final PhotoView imageViewPhoto;

    private ItemPhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageViewPhoto) {
        this.rootView = rootView;
        this.imageViewPhoto = imageViewPhoto;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View rootView) {
        // @NonNull is just an annotation, so null is rejected explicitly here, with the message
        // rootView, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up as this same PhotoView; a root of another type throws
        // ClassCastException here.
        PhotoView imageViewPhoto = (PhotoView) rootView;

        return new ItemPhotoBinding((PhotoView) rootView, imageViewPhoto);
    }
}
