package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.utils.image.imagecrop.CropLayout;
import com.daltevex.connectedinvestors.R;

/**
 * Holds the views of R.layout.fragment_image_crop. Every field is set once in the constructor and
 * none is null.
 */
@SuppressWarnings("unused")
public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button cropImageButton;

  @NonNull
  public final CropLayout cropView;

  private FragmentImageCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull Button cropImageButton, @NonNull CropLayout cropView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cropImageButton = cropImageButton;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.crop_image_button;
      Button cropImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cropImageButton == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropLayout cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      return new FragmentImageCropBinding((RelativeLayout) rootView, backArrow, cropImageButton,
          cropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
