/*
 * Gives typed references to the views of R.layout.fragment_messages_and_offers: an AppBarLayout, a
 * TabLayout, a DisabledSwipeViewPager and a toolbar. inflate builds the tree and calls bind, which
 * looks each view up by id and wraps the toolbar in a ToolbarLayoutMessagesTypeBinding. That is a
 * different toolbar binding from the ToolbarLayoutBinding used by the other screens here. A
 * missing view ends bind with a NullPointerException, so a returned binding has every field
 * non-null.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;

public final class FragmentMessagesAndOffersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMessagesAndOffers;

  @NonNull
  public final TabLayout tabLayoutMessagesAndOffers;

  @NonNull
  public final ToolbarLayoutMessagesTypeBinding toolbar;

  /**
   * The view with this id must be the app's DisabledSwipeViewPager class; otherwise the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final DisabledSwipeViewPager viewPagerMessagesAndOffers;

  /**
   * The constructor only stores values that bind has already checked.
   */
  private FragmentMessagesAndOffersBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayoutMessagesAndOffers,
      @NonNull TabLayout tabLayoutMessagesAndOffers,
      @NonNull ToolbarLayoutMessagesTypeBinding toolbar,
      @NonNull DisabledSwipeViewPager viewPagerMessagesAndOffers) {
    this.rootView = rootView;
    this.appBarLayoutMessagesAndOffers = appBarLayoutMessagesAndOffers;
    this.tabLayoutMessagesAndOffers = tabLayoutMessagesAndOffers;
    this.toolbar = toolbar;
    this.viewPagerMessagesAndOffers = viewPagerMessagesAndOffers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesAndOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This always inflates with attach set to false and adds the root by hand, so the parent only
   * supplies layout params unless attachToParent is true. A null parent with true throws in
   * addView.
   */
  @NonNull
  public static FragmentMessagesAndOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_messages_and_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of resolution decides which id the exception names when several views are missing:
   * the app bar is checked first and the view pager last.
   */
  @NonNull
  public static FragmentMessagesAndOffersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout_messages_and_offers;
      AppBarLayout appBarLayoutMessagesAndOffers = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMessagesAndOffers == null) {
        break missingId;
      }

      id = R.id.tab_layout_messages_and_offers;
      TabLayout tabLayoutMessagesAndOffers = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMessagesAndOffers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is replaced by its nested binding, and the view pager is looked up
      // only after this call returns.
      ToolbarLayoutMessagesTypeBinding binding_toolbar = ToolbarLayoutMessagesTypeBinding.bind(toolbar);

      id = R.id.view_pager_messages_and_offers;
      DisabledSwipeViewPager viewPagerMessagesAndOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMessagesAndOffers == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type fails after all
      // the lookups pass.
      return new FragmentMessagesAndOffersBinding((RelativeLayout) rootView,
          appBarLayoutMessagesAndOffers, tabLayoutMessagesAndOffers, binding_toolbar,
          viewPagerMessagesAndOffers);
    }
    // This is reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
