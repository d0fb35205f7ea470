/*
 * Gives typed references to the views of R.layout.fragment_messages_tour, whose root is a
 * LinearLayout rather than the RelativeLayout of the other layouts here. bind resolves a Button,
 * the toolbar and two TextViews by id, wrapping the toolbar in a ToolbarLayoutBinding, and the
 * private constructor then stores them. A missing view ends bind with a NullPointerException
 * naming its id; otherwise every field is non-null.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class FragmentMessagesTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextTv;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView tourBody;

  @NonNull
  public final TextView tourTitle;

  private FragmentMessagesTourBinding(@NonNull LinearLayout rootView, @NonNull Button nextTv,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tourBody,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.toolbar = toolbar;
    this.tourBody = tourBody;
    this.tourTitle = tourTitle;
  }

  /**
   * The return type is LinearLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added with
   * parent.addView, which throws if parent is null.
   */
  @NonNull
  public static FragmentMessagesTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messages_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order next_tv, toolbar, tour_body, tour_title, and the first one that
   * returns null is the id named in the exception.
   */
  @NonNull
  public static FragmentMessagesTourBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.next_tv;
      Button nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If ToolbarLayoutBinding.bind throws, the two TextView lookups after it never run.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tour_body;
      TextView tourBody = ViewBindings.findChildViewById(rootView, id);
      if (tourBody == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children have been found.
      return new FragmentMessagesTourBinding((LinearLayout) rootView, nextTv, binding_toolbar,
          tourBody, tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
