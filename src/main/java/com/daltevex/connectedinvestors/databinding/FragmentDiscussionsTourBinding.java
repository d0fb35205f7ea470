/*
 * Holds typed references to the tour layout's LinearLayout root and its next button, toolbar,
 * title and body. bind looks up the four children by id, builds the toolbar's ToolbarLayoutBinding
 * as soon as that view is found, and returns an instance only when every lookup has succeeded. The
 * inflate overloads inflate the layout and call bind.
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

/**
 * View binding for the <code>fragment_discussions_tour</code> layout.
 */
@SuppressWarnings("all")
public final class FragmentDiscussionsTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button despite the tv suffix; the view with id next_tv must be a Button, or the lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final Button nextTv;

  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Tour body text.
   */
  @NonNull
  public final TextView tourBody;

  /**
   * Tour title text.
   */
  @NonNull
  public final TextView tourTitle;

  private FragmentDiscussionsTourBinding(@NonNull LinearLayout rootView, @NonNull Button nextTv,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull TextView tourBody,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.toolbar = toolbar;
    this.tourBody = tourBody;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionsTourBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionsTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root; addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.fragment_discussions_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root, because it is cast when the instance is built.
   */
  @NonNull
  public static FragmentDiscussionsTourBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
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
      // Built before tour_body and tour_title are checked, so it is discarded if either of those
      // views is missing.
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

      return new FragmentDiscussionsTourBinding((LinearLayout) rootView, nextTv, binding_toolbar,
          tourBody, tourTitle);
    }
    // For example, a missing title gives a message ending in ":id/tour_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
