/*
 * Binds the property image slider layout: a LinearLayout root holding a back arrow ImageView, an
 * inner LinearLayout, a CirclePageIndicator and a DisabledSwipeViewPager. Both inflate overloads
 * end in bind. bind resolves the four children in order and either returns a holder with all of
 * them or throws, naming the first missing id.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityPropertyImageSliderBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element is expected to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowBackSlider;

  @NonNull
  public final LinearLayout imageSliderLayout;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Typed as the app's own pager class, so the view with this id must be that class or a subclass,
   * or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final DisabledSwipeViewPager pagerSlider;

  private ActivityPropertyImageSliderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowBackSlider, @NonNull LinearLayout imageSliderLayout,
      @NonNull CirclePageIndicator indicator, @NonNull DisabledSwipeViewPager pagerSlider) {
    this.rootView = rootView;
    this.arrowBackSlider = arrowBackSlider;
    this.imageSliderLayout = imageSliderLayout;
    this.indicator = indicator;
    this.pagerSlider = pagerSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the slider layout's own root; when attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_property_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run arrow, inner layout, indicator, then pager; if only the indicator is missing, the
   * exception names indicator and the pager is never looked up.
   */
  @NonNull
  public static ActivityPropertyImageSliderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.arrow_back_slider;
      ImageView arrowBackSlider = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackSlider == null) {
        break missingId;
      }

      id = R.id.image_slider_layout;
      LinearLayout imageSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager_slider;
      DisabledSwipeViewPager pagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (pagerSlider == null) {
        break missingId;
      }

      return new ActivityPropertyImageSliderBinding((LinearLayout) rootView, arrowBackSlider,
          imageSliderLayout, indicator, pagerSlider);
    }
    // Only a break reaches here; id then names the first absent view, whose full resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
