/*
 * Binds the sign-up screen layout, whose RelativeLayout root holds a FragmentContainerView. Only
 * one child lookup is needed, so bind checks it directly instead of using a labelled block.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, since bind assigns the cast root itself rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private ActivitySignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.container = container;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned binding wraps this layout's root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // No lookup is done, so container can never be missing; a root that is not a RelativeLayout
    // throws ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    int id = R.id.nav_host_container;
    FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing nav_host_container is the only way this method fails, and it is reported by its
    // full resource name.
    if (navHostContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivitySignUpBinding((RelativeLayout) rootView, container, navHostContainer);
  }
}
