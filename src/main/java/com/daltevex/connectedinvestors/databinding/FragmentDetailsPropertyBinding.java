/*
 * Builds typed references to the views of the property-details layout and holds them for the
 * caller. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or hand an existing root view to bind directly. bind looks up each child by its
 * resource id and stops at the first one it cannot find, reporting that id's resource name in a
 * NullPointerException. When every lookup succeeds, it passes the views to the private
 * constructor, which only stores them. After that, getRoot and the public final fields give fixed
 * references for the life of the binding object.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;

public final class FragmentDetailsPropertyBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached from outside only through getRoot; bind fills it by casting
   * the view it is given, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the lookup in bind, so it
   * refers to the view found under the root at bind time and keeps that reference even if the view
   * is later detached from the tree.
   */
  @NonNull
  public final TextView address;

  /**
   * The after-repair-value section is bound as a header TextView, an arrow ImageView, a
   * FrameLayout container, a RelativeLayout module and a separator View below it; the deal-score,
   * equity, notes-from-seller, public-record-data, sellers-other-listing and similar-listing
   * sections use the same set of types, some with extra views.
   */
  @NonNull
  public final TextView afterRepairValue;

  @NonNull
  public final ImageView afterRepairValueArrow;

  @NonNull
  public final FrameLayout afterRepairValueContainer;

  @NonNull
  public final RelativeLayout afterRepairValueModule;

  @NonNull
  public final TextView arv;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnCommunicationCall;

  @NonNull
  public final Button btnCommunicationEmail;

  /**
   * A RecyclerView; nothing in this class sets its adapter or layout manager, so the caller has to
   * attach them before it can show any items, and the same holds for the two listing RecyclerViews
   * further down.
   */
  @NonNull
  public final RecyclerView buttonsCat;

  @NonNull
  public final LinearLayout buttonsCatContainer;

  @NonNull
  public final LinearLayout communicationContainer;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView dealScore;

  @NonNull
  public final ImageView dealScoreArrow;

  @NonNull
  public final FrameLayout dealScoreContainer;

  @NonNull
  public final RelativeLayout dealScoreModule;

  @NonNull
  public final TextView equity;

  @NonNull
  public final ImageView equityArrow;

  @NonNull
  public final FrameLayout equityContainer;

  @NonNull
  public final RelativeLayout equityModule;

  @NonNull
  public final FrameLayout imageCostLayout;

  /**
   * The separator lines are typed as plain View, so the layout may declare any view class under
   * these ids without breaking the casts in bind.
   */
  @NonNull
  public final View lineBelowAfterRepairValue;

  @NonNull
  public final View lineBelowDealScore;

  @NonNull
  public final View lineBelowEquity;

  @NonNull
  public final View lineBelowNotesFromSeller;

  @NonNull
  public final View lineBelowPublicRecordData;

  @NonNull
  public final View lineBelowSellersOtherListing;

  @NonNull
  public final View lineBelowSellersSimilarListing;

  @NonNull
  public final View lineFirst;

  @NonNull
  public final Button messageSellerBtn;

  @NonNull
  public final TextView notesFromSeller;

  @NonNull
  public final ImageView notesFromSellerArrow;

  @NonNull
  public final FrameLayout notesFromSellerContainer;

  /**
   * Extra TextView that only the notes section has, besides its header text, arrow, container and
   * module.
   */
  @NonNull
  public final TextView notesFromSellerContent;

  @NonNull
  public final RelativeLayout notesFromSellerModule;

  /**
   * Declared as the project's DisabledSwipeViewPager, so the layout must put that class or a
   * subclass under this id; any other class makes bind fail with a ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final DisabledSwipeViewPager pagerPhotosProperty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publicRecordData;

  @NonNull
  public final ImageView publicRecordDataArrow;

  @NonNull
  public final FrameLayout publicRecordDataContainer;

  @NonNull
  public final RelativeLayout publicRecordDataModule;

  @NonNull
  public final TextView sellersOtherListing;

  @NonNull
  public final ImageView sellersOtherListingArrow;

  @NonNull
  public final FrameLayout sellersOtherListingContainer;

  @NonNull
  public final RelativeLayout sellersOtherListingModule;

  /**
   * The sellers-other-listing and similar-listing sections each add a no-properties TextView and a
   * RecyclerView to the common section views.
   */
  @NonNull
  public final TextView sellersOtherListingNoProperties;

  @NonNull
  public final RecyclerView sellersOtherListingRecyclerView;

  @NonNull
  public final TextView similarListing;

  @NonNull
  public final ImageView similarListingArrow;

  @NonNull
  public final FrameLayout similarListingContainer;

  @NonNull
  public final RelativeLayout similarListingModule;

  @NonNull
  public final TextView similarListingNoProperties;

  @NonNull
  public final RecyclerView similarListingRecyclerView;

  /**
   * A Material TabLayout; this class does not connect it to the photo pager, so any link between
   * the two is up to the caller.
   */
  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tagline;

  @NonNull
  public final TextView viewAllSellersListings;

  @NonNull
  public final TextView viewAllSimilarListings;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the argument order in the call at the end of bind, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentDetailsPropertyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull TextView afterRepairValue,
      @NonNull ImageView afterRepairValueArrow, @NonNull FrameLayout afterRepairValueContainer,
      @NonNull RelativeLayout afterRepairValueModule, @NonNull TextView arv,
      @NonNull ImageView backArrow, @NonNull Button btnCommunicationCall,
      @NonNull Button btnCommunicationEmail, @NonNull RecyclerView buttonsCat,
      @NonNull LinearLayout buttonsCatContainer, @NonNull LinearLayout communicationContainer,
      @NonNull TextView cost, @NonNull TextView dealScore, @NonNull ImageView dealScoreArrow,
      @NonNull FrameLayout dealScoreContainer, @NonNull RelativeLayout dealScoreModule,
      @NonNull TextView equity, @NonNull ImageView equityArrow,
      @NonNull FrameLayout equityContainer, @NonNull RelativeLayout equityModule,
      @NonNull FrameLayout imageCostLayout, @NonNull View lineBelowAfterRepairValue,
      @NonNull View lineBelowDealScore, @NonNull View lineBelowEquity,
      @NonNull View lineBelowNotesFromSeller, @NonNull View lineBelowPublicRecordData,
      @NonNull View lineBelowSellersOtherListing, @NonNull View lineBelowSellersSimilarListing,
      @NonNull View lineFirst, @NonNull Button messageSellerBtn, @NonNull TextView notesFromSeller,
      @NonNull ImageView notesFromSellerArrow, @NonNull FrameLayout notesFromSellerContainer,
      @NonNull TextView notesFromSellerContent, @NonNull RelativeLayout notesFromSellerModule,
      @NonNull DisabledSwipeViewPager pagerPhotosProperty, @NonNull ProgressBar progressBar,
      @NonNull TextView publicRecordData, @NonNull ImageView publicRecordDataArrow,
      @NonNull FrameLayout publicRecordDataContainer, @NonNull RelativeLayout publicRecordDataModule,
      @NonNull TextView sellersOtherListing, @NonNull ImageView sellersOtherListingArrow,
      @NonNull FrameLayout sellersOtherListingContainer,
      @NonNull RelativeLayout sellersOtherListingModule,
      @NonNull TextView sellersOtherListingNoProperties,
      @NonNull RecyclerView sellersOtherListingRecyclerView, @NonNull TextView similarListing,
      @NonNull ImageView similarListingArrow, @NonNull FrameLayout similarListingContainer,
      @NonNull RelativeLayout similarListingModule, @NonNull TextView similarListingNoProperties,
      @NonNull RecyclerView similarListingRecyclerView, @NonNull TabLayout tabDots,
      @NonNull TextView tagline, @NonNull TextView viewAllSellersListings,
      @NonNull TextView viewAllSimilarListings) {
    // Plain assignments with no checks; the non-null promise on every field rests on bind having
    // stopped at any missing view first.
    this.rootView = rootView;
    this.address = address;
    this.afterRepairValue = afterRepairValue;
    this.afterRepairValueArrow = afterRepairValueArrow;
    this.afterRepairValueContainer = afterRepairValueContainer;
    this.afterRepairValueModule = afterRepairValueModule;
    this.arv = arv;
    this.backArrow = backArrow;
    this.btnCommunicationCall = btnCommunicationCall;
    this.btnCommunicationEmail = btnCommunicationEmail;
    this.buttonsCat = buttonsCat;
    this.buttonsCatContainer = buttonsCatContainer;
    this.communicationContainer = communicationContainer;
    this.cost = cost;
    this.dealScore = dealScore;
    this.dealScoreArrow = dealScoreArrow;
    this.dealScoreContainer = dealScoreContainer;
    this.dealScoreModule = dealScoreModule;
    this.equity = equity;
    this.equityArrow = equityArrow;
    this.equityContainer = equityContainer;
    this.equityModule = equityModule;
    this.imageCostLayout = imageCostLayout;
    this.lineBelowAfterRepairValue = lineBelowAfterRepairValue;
    this.lineBelowDealScore = lineBelowDealScore;
    this.lineBelowEquity = lineBelowEquity;
    this.lineBelowNotesFromSeller = lineBelowNotesFromSeller;
    this.lineBelowPublicRecordData = lineBelowPublicRecordData;
    this.lineBelowSellersOtherListing = lineBelowSellersOtherListing;
    this.lineBelowSellersSimilarListing = lineBelowSellersSimilarListing;
    this.lineFirst = lineFirst;
    this.messageSellerBtn = messageSellerBtn;
    this.notesFromSeller = notesFromSeller;
    this.notesFromSellerArrow = notesFromSellerArrow;
    this.notesFromSellerContainer = notesFromSellerContainer;
    this.notesFromSellerContent = notesFromSellerContent;
    this.notesFromSellerModule = notesFromSellerModule;
    this.pagerPhotosProperty = pagerPhotosProperty;
    this.progressBar = progressBar;
    this.publicRecordData = publicRecordData;
    this.publicRecordDataArrow = publicRecordDataArrow;
    this.publicRecordDataContainer = publicRecordDataContainer;
    this.publicRecordDataModule = publicRecordDataModule;
    this.sellersOtherListing = sellersOtherListing;
    this.sellersOtherListingArrow = sellersOtherListingArrow;
    this.sellersOtherListingContainer = sellersOtherListingContainer;
    this.sellersOtherListingModule = sellersOtherListingModule;
    this.sellersOtherListingNoProperties = sellersOtherListingNoProperties;
    this.sellersOtherListingRecyclerView = sellersOtherListingRecyclerView;
    this.similarListing = similarListing;
    this.similarListingArrow = similarListingArrow;
    this.similarListingContainer = similarListingContainer;
    this.similarListingModule = similarListingModule;
    this.similarListingNoProperties = similarListingNoProperties;
    this.similarListingRecyclerView = similarListingRecyclerView;
    this.tabDots = tabDots;
    this.tagline = tagline;
    this.viewAllSellersListings = viewAllSellersListings;
    this.viewAllSimilarListings = viewAllSimilarListings;
  }

  /**
   * Returns the same RelativeLayout that bind received, using a covariant return type narrower
   * than the View the interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root's
   * layout_ attributes in the XML are dropped; use the three-argument form when the root's size or
   * margins matter.
   */
  @NonNull
  public static FragmentDetailsPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is then
   * added with parent.addView.
   */
  @NonNull
  public static FragmentDetailsPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params are built for it, but attachToRoot is always
    // false, so inflate returns the layout root itself rather than the parent; attaching is done
    // separately below so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_details_property, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, keeping the layout params created
      // during inflation.
      parent.addView(root);
    }
    // bind sees the same inflated tree whether or not it was attached, so the lookups behave
    // identically in both cases.
    return bind(root);
  }

  /**
   * Binds to a tree that already exists, such as one inflated elsewhere; rootView must be a
   * RelativeLayout and must contain a view for every id looked up below, or the call throws.
   */
  @NonNull
  public static FragmentDetailsPropertyBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing leaves the block.
    int id;
    // Labeled block: each break jumps past the return to the code after the block while id still
    // holds the resource id that failed; a successful lookup just falls through to the next one.
    missingId: {
      // id is reassigned before every lookup instead of passing R.id values inline, because the
      // error path after the block needs to know which lookup failed.
      id = R.id.address;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment; a view of the wrong class under this id throws ClassCastException here, before
      // the null check is reached.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.after_repair_value;
      TextView afterRepairValue = ViewBindings.findChildViewById(rootView, id);
      if (afterRepairValue == null) {
        break missingId;
      }

      id = R.id.after_repair_value_arrow;
      ImageView afterRepairValueArrow = ViewBindings.findChildViewById(rootView, id);
      if (afterRepairValueArrow == null) {
        break missingId;
      }

      id = R.id.after_repair_value_container;
      FrameLayout afterRepairValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (afterRepairValueContainer == null) {
        break missingId;
      }

      id = R.id.after_repair_value_module;
      RelativeLayout afterRepairValueModule = ViewBindings.findChildViewById(rootView, id);
      if (afterRepairValueModule == null) {
        break missingId;
      }

      id = R.id.arv;
      TextView arv = ViewBindings.findChildViewById(rootView, id);
      if (arv == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_communication_call;
      Button btnCommunicationCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunicationCall == null) {
        break missingId;
      }

      id = R.id.btn_communication_email;
      Button btnCommunicationEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunicationEmail == null) {
        break missingId;
      }

      id = R.id.buttons_cat;
      RecyclerView buttonsCat = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCat == null) {
        break missingId;
      }

      id = R.id.buttons_cat_container;
      LinearLayout buttonsCatContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCatContainer == null) {
        break missingId;
      }

      id = R.id.communication_container;
      LinearLayout communicationContainer = ViewBindings.findChildViewById(rootView, id);
      if (communicationContainer == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.deal_score;
      TextView dealScore = ViewBindings.findChildViewById(rootView, id);
      if (dealScore == null) {
        break missingId;
      }

      id = R.id.deal_score_arrow;
      ImageView dealScoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (dealScoreArrow == null) {
        break missingId;
      }

      id = R.id.deal_score_container;
      FrameLayout dealScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealScoreContainer == null) {
        break missingId;
      }

      id = R.id.deal_score_module;
      RelativeLayout dealScoreModule = ViewBindings.findChildViewById(rootView, id);
      if (dealScoreModule == null) {
        break missingId;
      }

      id = R.id.equity;
      TextView equity = ViewBindings.findChildViewById(rootView, id);
      if (equity == null) {
        break missingId;
      }

      id = R.id.equity_arrow;
      ImageView equityArrow = ViewBindings.findChildViewById(rootView, id);
      if (equityArrow == null) {
        break missingId;
      }

      id = R.id.equity_container;
      FrameLayout equityContainer = ViewBindings.findChildViewById(rootView, id);
      if (equityContainer == null) {
        break missingId;
      }

      id = R.id.equity_module;
      RelativeLayout equityModule = ViewBindings.findChildViewById(rootView, id);
      if (equityModule == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, not layout order, so when several views are
      // missing the exception names the alphabetically first; for example, if both tagline and
      // address are missing, the message names address.
      id = R.id.image_cost_layout;
      FrameLayout imageCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCostLayout == null) {
        break missingId;
      }

      id = R.id.line_below_after_repair_value;
      View lineBelowAfterRepairValue = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowAfterRepairValue == null) {
        break missingId;
      }

      id = R.id.line_below_deal_score;
      View lineBelowDealScore = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowDealScore == null) {
        break missingId;
      }

      id = R.id.line_below_equity;
      View lineBelowEquity = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowEquity == null) {
        break missingId;
      }

      id = R.id.line_below_notes_from_seller;
      View lineBelowNotesFromSeller = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowNotesFromSeller == null) {
        break missingId;
      }

      id = R.id.line_below_public_record_data;
      View lineBelowPublicRecordData = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowPublicRecordData == null) {
        break missingId;
      }

      id = R.id.line_below_sellers_other_listing;
      View lineBelowSellersOtherListing = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowSellersOtherListing == null) {
        break missingId;
      }

      id = R.id.line_below_sellers_similar_listing;
      View lineBelowSellersSimilarListing = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowSellersSimilarListing == null) {
        break missingId;
      }

      id = R.id.line_first;
      View lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.message_seller_btn;
      Button messageSellerBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageSellerBtn == null) {
        break missingId;
      }

      id = R.id.notes_from_seller;
      TextView notesFromSeller = ViewBindings.findChildViewById(rootView, id);
      if (notesFromSeller == null) {
        break missingId;
      }

      id = R.id.notes_from_seller_arrow;
      ImageView notesFromSellerArrow = ViewBindings.findChildViewById(rootView, id);
      if (notesFromSellerArrow == null) {
        break missingId;
      }

      id = R.id.notes_from_seller_container;
      FrameLayout notesFromSellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesFromSellerContainer == null) {
        break missingId;
      }

      id = R.id.notes_from_seller_content;
      TextView notesFromSellerContent = ViewBindings.findChildViewById(rootView, id);
      if (notesFromSellerContent == null) {
        break missingId;
      }

      id = R.id.notes_from_seller_module;
      RelativeLayout notesFromSellerModule = ViewBindings.findChildViewById(rootView, id);
      if (notesFromSellerModule == null) {
        break missingId;
      }

      // Reaching this lookup means every id that sorts before pager_photos_property was found; the
      // cast to the custom pager class also happens at this assignment.
      id = R.id.pager_photos_property;
      DisabledSwipeViewPager pagerPhotosProperty = ViewBindings.findChildViewById(rootView, id);
      if (pagerPhotosProperty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.public_record_data;
      TextView publicRecordData = ViewBindings.findChildViewById(rootView, id);
      if (publicRecordData == null) {
        break missingId;
      }

      id = R.id.public_record_data_arrow;
      ImageView publicRecordDataArrow = ViewBindings.findChildViewById(rootView, id);
      if (publicRecordDataArrow == null) {
        break missingId;
      }

      id = R.id.public_record_data_container;
      FrameLayout publicRecordDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicRecordDataContainer == null) {
        break missingId;
      }

      id = R.id.public_record_data_module;
      RelativeLayout publicRecordDataModule = ViewBindings.findChildViewById(rootView, id);
      if (publicRecordDataModule == null) {
        break missingId;
      }

      id = R.id.sellers_other_listing;
      TextView sellersOtherListing = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListing == null) {
        break missingId;
      }

      id = R.id.sellers_other_listing_arrow;
      ImageView sellersOtherListingArrow = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListingArrow == null) {
        break missingId;
      }

      id = R.id.sellers_other_listing_container;
      FrameLayout sellersOtherListingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListingContainer == null) {
        break missingId;
      }

      id = R.id.sellers_other_listing_module;
      RelativeLayout sellersOtherListingModule = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListingModule == null) {
        break missingId;
      }

      id = R.id.sellers_other_listing_no_properties;
      TextView sellersOtherListingNoProperties = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListingNoProperties == null) {
        break missingId;
      }

      // Same pattern as the other RecyclerView lookups; a missing view stops the binding even
      // though the other listing views above were already found, and those found views are simply
      // discarded.
      id = R.id.sellers_other_listing_recycler_view;
      RecyclerView sellersOtherListingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sellersOtherListingRecyclerView == null) {
        break missingId;
      }

      id = R.id.similar_listing;
      TextView similarListing = ViewBindings.findChildViewById(rootView, id);
      if (similarListing == null) {
        break missingId;
      }

      id = R.id.similar_listing_arrow;
      ImageView similarListingArrow = ViewBindings.findChildViewById(rootView, id);
      if (similarListingArrow == null) {
        break missingId;
      }

      id = R.id.similar_listing_container;
      FrameLayout similarListingContainer = ViewBindings.findChildViewById(rootView, id);
      if (similarListingContainer == null) {
        break missingId;
      }

      id = R.id.similar_listing_module;
      RelativeLayout similarListingModule = ViewBindings.findChildViewById(rootView, id);
      if (similarListingModule == null) {
        break missingId;
      }

      id = R.id.similar_listing_no_properties;
      TextView similarListingNoProperties = ViewBindings.findChildViewById(rootView, id);
      if (similarListingNoProperties == null) {
        break missingId;
      }

      id = R.id.similar_listing_recycler_view;
      RecyclerView similarListingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarListingRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tagline;
      TextView tagline = ViewBindings.findChildViewById(rootView, id);
      if (tagline == null) {
        break missingId;
      }

      id = R.id.view_all_sellers_listings;
      TextView viewAllSellersListings = ViewBindings.findChildViewById(rootView, id);
      if (viewAllSellersListings == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the breaks fired, so every local
      // passed to the constructor is non-null.
      id = R.id.view_all_similar_listings;
      TextView viewAllSimilarListings = ViewBindings.findChildViewById(rootView, id);
      if (viewAllSimilarListings == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // passes every lookup and then fails with a ClassCastException rather than the missing-view
      // message.
      return new FragmentDetailsPropertyBinding((RelativeLayout) rootView, address,
          afterRepairValue, afterRepairValueArrow, afterRepairValueContainer,
          afterRepairValueModule, arv, backArrow, btnCommunicationCall, btnCommunicationEmail,
          buttonsCat, buttonsCatContainer, communicationContainer, cost, dealScore, dealScoreArrow,
          dealScoreContainer, dealScoreModule, equity, equityArrow, equityContainer, equityModule,
          imageCostLayout, lineBelowAfterRepairValue, lineBelowDealScore, lineBelowEquity,
          lineBelowNotesFromSeller, lineBelowPublicRecordData, lineBelowSellersOtherListing,
          lineBelowSellersSimilarListing, lineFirst, messageSellerBtn, notesFromSeller,
          notesFromSellerArrow, notesFromSellerContainer, notesFromSellerContent,
          notesFromSellerModule, pagerPhotosProperty, progressBar, publicRecordData,
          publicRecordDataArrow, publicRecordDataContainer, publicRecordDataModule,
          sellersOtherListing, sellersOtherListingArrow, sellersOtherListingContainer,
          sellersOtherListingModule, sellersOtherListingNoProperties,
          sellersOtherListingRecyclerView, similarListing, similarListingArrow,
          similarListingContainer, similarListingModule, similarListingNoProperties,
          similarListingRecyclerView, tabDots, tagline, viewAllSellersListings,
          viewAllSimilarListings);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so a missing address view yields a name ending in ":id/address"; it
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause; the message
    // carries the resource name so that a mismatch between the layout and this class can be traced
    // to a single id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
