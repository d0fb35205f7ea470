/*
 * Shows one property listing as a scrollable screen with a photo pager, key facts, a row of action
 * buttons, collapsible data sections and two short lists of related listings. The caller must hand
 * over the Property (and optionally the favorites adapter, card-swipe callback and list position)
 * through the setters before the view is created. onCreateView binds the views, fills them from
 * that Property and then starts asynchronous loads for the action buttons, the extra-data sections
 * and the related listings. The results land in views and in shared fields such as arrowsActive
 * and isUserCiActive, which the tap handlers read later. Every subscription goes into one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.DisabledSwipeViewPager;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.WrapContentLinearLayoutManager;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.ExpandCollapseAnimation;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ComposeMessageFragment;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.model.realm.CTAButton;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.AdditionalInfoResult;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.Data;
import com.daltevex.connectedinvestors.properties.favoritepropertieslist.FavoritePropertiesListAdapter;
import com.daltevex.connectedinvestors.properties.propertieslist.OnPropertyClickListener;
import com.daltevex.connectedinvestors.properties.propertieslist.PropertiesListAdapter;
import com.daltevex.connectedinvestors.properties.propertieslist.PropertiesListFragment;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetailsFragment extends ViewPagerManagerFragment implements OnBackPressedListener {

    /**
     * Log tag for the error messages written when a load fails or the additional-info result never
     * arrived.
     */
    private static final String TAG = "PropertyDetailsFragment";
    private ImageView acresImageView;
    private TextView acresTextView;
    private Button buttonCall;
    private Button buttonEmail;
    private RecyclerView buttonsCatRecyclerView;
    private RecyclerView sellersOtherListingRecyclerView;
    private RecyclerView similarListingsRecyclerView;
    private TextView addressTV;
    private TextView costTV;
    private ImageView bathsImageView;
    private TextView bathsTV;
    private ImageView bedsImageView;
    private TextView bedsTV;
    private ImageView backArrow;
    /**
     * Extra data from the most recent successful additional-info load; it stays null until then,
     * so hideEmptyAdditionalInfo is only called from that success path.
     */
    private Data additionalInfo;
    /**
     * Position of this listing in the list that opened it; it is passed unchanged to the
     * action-button adapter.
     */
    private int adapterPosition;
    private String previousTitle;
    private ProgressBar progressBar;
    private Property property;
    /**
     * One expanded/collapsed flag per collapsible section, indexed by the ArrowActive ordinal, so
     * that enum must not have more than these seven constants; every section starts collapsed.
     */
    private Boolean[] arrowsActive = {false, false, false, false, false, false, false};
    private LinearLayout communicationContainer;
    /**
     * Favorite state copied from the Property in setUpViews and handed to the action-button
     * adapter when it is built.
     */
    private Boolean favorite;
    private ImageView sqftImageView;
    private TextView sqftTV;
    private TabLayout tabLayout;
    private TextView tagline;
    private TextView descriptionContentTextView;
    private Integer userId;
    private FrameLayout notesFromSellerContainer;
    private FrameLayout similarListingContainer;
    private FrameLayout afterRepairValueContainer;
    private FrameLayout publicRecordDataContainer;
    private FrameLayout sellersOtherListingContainer;
    private FrameLayout dealScoreContainer;
    private FrameLayout equityContainer;
    private ImageView typeImageView;
    private TextView typeTextView;
    private ImageView unitsImageView;
    private TextView unitsTextView;
    private TextView arvTV;
    private ImageView notesFromSellerArrow;
    private ImageView similarListingArrow;
    private ImageView afterRepairValueArrow;
    private ImageView publicRecordDataArrow;
    private ImageView sellersOtherListingArrow;
    private ImageView equityArrow;
    private ImageView dealScoreArrow;
    private TextView ftTv;
    private DisabledSwipeViewPager viewPager;
    private CTAAdapter CTAAdapter;
    private RelativeLayout afterRepairValueModule;
    private RelativeLayout dealScoreModule;
    private TextView viewAllSellersListings;
    private TextView viewAllSimilarListings;
    private RelativeLayout equityModule;
    private RelativeLayout notesFromSellerModule;
    private RelativeLayout publicRecordDataModule;
    private RelativeLayout sellersOtherListingModule;
    private RelativeLayout similarListingsModule;
    private Button messageSellerButton;
    private PropertiesListAdapter propertiesListAdapter;
    private TextView sellersOtherListingNoProperties;
    private TextView similarListingNoProperties;
    private boolean isFromMap = false;
    private FavoritePropertiesListAdapter favoritePropertiesListAdapter;
    /**
     * Set from the "isPropertyNew" argument; when true the screen shows the congratulation dialog
     * and skips every server lookup except the action buttons.
     */
    private Boolean isPropertyNew = false;
    private boolean isFromFavorite = false;
    /**
     * Holds every subscription started here so onDestroyView can dispose them all at once,
     * stopping late results from touching views that no longer exist.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Three-state flag read by the call and email handlers: null until the additional-info request
     * succeeds, then true only if all four data sections came back non-null.
     */
    private Boolean isUserCiActive = null;
    /**
     * Callback passed on to the action-button adapter; it stays null unless setCardSwipe was
     * called first.
     */
    private CardSwipe cardSwipe;

    public PropertyDetailsFragment() {
    }

    /**
     * Without a Property the bare layout is returned with nothing bound or loaded, so setProperty
     * must be called before the fragment is shown. Otherwise it binds every view, shows the
     * progress bar until the action buttons arrive, fills the static fields, and then either loads
     * the extra data and related listings or, for a newly added listing, hides those modules and
     * shows the congratulation dialog.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = layoutInflater.inflate(R.layout.fragment_details_property, container, false);
        if (property == null) {
            return v;
        }
        backArrow = v.findViewById(R.id.back_arrow);
        addressTV = v.findViewById(R.id.address);
        bedsImageView = v.findViewById(R.id.beds_iv);
        bedsTV = v.findViewById(R.id.beds_tv);
        bathsImageView = v.findViewById(R.id.baths_iv);
        bathsTV = v.findViewById(R.id.baths_tv);
        sqftImageView = v.findViewById(R.id.sqft_iv);
        sqftTV = v.findViewById(R.id.sqft_tv);
        costTV = v.findViewById(R.id.cost);
        arvTV = v.findViewById(R.id.arv);
        ftTv = v.findViewById(R.id.ft_tv);
        descriptionContentTextView = v.findViewById(R.id.notes_from_seller_content);
        viewPager = v.findViewById(R.id.pager_photos_property);
        tabLayout = v.findViewById(R.id.tab_dots);
        typeImageView = v.findViewById(R.id.type_iv);
        typeTextView = v.findViewById(R.id.type_tv);
        acresImageView = v.findViewById(R.id.acres_iv);
        acresTextView = v.findViewById(R.id.acres_tv);
        unitsImageView = v.findViewById(R.id.units_iv);
        unitsTextView = v.findViewById(R.id.units_tv);
        messageSellerButton = v.findViewById(R.id.message_seller_btn);
        tagline = v.findViewById(R.id.tagline);

        notesFromSellerContainer = v.findViewById(R.id.notes_from_seller_container);
        publicRecordDataContainer = v.findViewById(R.id.public_record_data_container);
        afterRepairValueContainer = v.findViewById(R.id.after_repair_value_container);
        equityContainer = v.findViewById(R.id.equity_container);
        dealScoreContainer = v.findViewById(R.id.deal_score_container);
        sellersOtherListingContainer = v.findViewById(R.id.sellers_other_listing_container);
        similarListingContainer = v.findViewById(R.id.similar_listing_container);
        notesFromSellerModule = v.findViewById(R.id.notes_from_seller_module);
        sellersOtherListingModule = v.findViewById(R.id.sellers_other_listing_module);
        dealScoreModule = v.findViewById(R.id.deal_score_module);
        similarListingsModule = v.findViewById(R.id.similar_listing_module);
        afterRepairValueModule = v.findViewById(R.id.after_repair_value_module);
        publicRecordDataModule = v.findViewById(R.id.public_record_data_module);
        notesFromSellerArrow = v.findViewById(R.id.notes_from_seller_arrow);
        publicRecordDataArrow = v.findViewById(R.id.public_record_data_arrow);
        afterRepairValueArrow = v.findViewById(R.id.after_repair_value_arrow);
        equityArrow = v.findViewById(R.id.equity_arrow);
        dealScoreArrow = v.findViewById(R.id.deal_score_arrow);
        sellersOtherListingArrow = v.findViewById(R.id.sellers_other_listing_arrow);
        similarListingArrow = v.findViewById(R.id.similar_listing_arrow);
        sellersOtherListingRecyclerView = v.findViewById(R.id.sellers_other_listing_recycler_view);
        similarListingsRecyclerView = v.findViewById(R.id.similar_listing_recycler_view);
        viewAllSellersListings = v.findViewById(R.id.view_all_sellers_listings);
        viewAllSimilarListings = v.findViewById(R.id.view_all_similar_listings);
        sellersOtherListingNoProperties = v.findViewById(R.id.sellers_other_listing_no_properties);
        similarListingNoProperties = v.findViewById(R.id.similar_listing_no_properties);
        buttonCall = v.findViewById(R.id.btn_communication_call);
        buttonEmail = v.findViewById(R.id.btn_communication_email);
        buttonsCatRecyclerView = v.findViewById(R.id.buttons_cat);
        progressBar = v.findViewById(R.id.progress_bar);
        communicationContainer = v.findViewById(R.id.communication_container);
        equityModule = v.findViewById(R.id.equity_module);
        // The spinner stays visible until the action-button request succeeds or fails;
        // initCatRecyclerView hides it in both cases.
        progressBar.setVisibility(View.VISIBLE);

        // Arguments are optional; when they are missing, the listing is treated as an existing
        // one.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            isPropertyNew = bundle.getBoolean("isPropertyNew", false);
        }
        if (property != null) {
            setUpViews();
        }
        if (isPropertyNew) {
            callAlertDialog();
        }
        // The action buttons load for both new and existing listings; only the other sections
        // depend on isPropertyNew.
        initCatRecyclerView();
        if (!isPropertyNew) {
            initAdditionalInfoForProperty();
            initSellersOtherListingRecyclerView();
            initSimilarListingsRecyclerView();
        } else {
            hideAdditionalInfoForNewProperty();
        }
        return v;
    }

    /**
     * Handles the system back action. If the action-button adapter exists, its getLikedNow reports
     * false and a favorites adapter was supplied, the entry at that adapter's favorite position is
     * removed from its list and the adapter is notified before this fragment removes itself.
     * Unlike the back-arrow handler, it does not pop the back stack.
     */
    @Override
    public void onBackPressed() {
        if (CTAAdapter != null) {
            if (!CTAAdapter.getLikedNow()) {
                FavoritePropertiesListAdapter favoritePropertiesListAdapter = getFavoritePropertiesListAdapter();
                if (favoritePropertiesListAdapter != null) {
                    // The same favorite position is used to remove the item, to notify the removal
                    // and to start the range-change notification, so the adapter must not change
                    // that position in between.
                    getFavoritePropertiesListAdapter().getProperties().remove(getFavoritePropertiesListAdapter()
                            .getFavoritePosition());
                    getFavoritePropertiesListAdapter().notifyItemRemoved(getFavoritePropertiesListAdapter()
                            .getFavoritePosition());
                    getFavoritePropertiesListAdapter().notifyItemRangeChanged(getFavoritePropertiesListAdapter()
                            .getFavoritePosition(), getFavoritePropertiesListAdapter().getItemCount());
                }
            }
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Clearing before super disposes every pending request, so no subscriber writes into views
     * after they are torn down; clear, unlike dispose, leaves the container usable if the view is
     * created again.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Loads the action buttons with the inherited token, filters them for this listing and viewer,
     * and builds the adapter with the current favorite state, position, favorites adapter and
     * card-swipe callback. Any of those set after the result arrives are not seen by the adapter.
     * The progress bar is hidden on success and on failure alike.
     */
    private void initCatRecyclerView() {
        WrapContentLinearLayoutManager buttonsCatLayoutManager =
                new WrapContentLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        buttonsCatRecyclerView.setHasFixedSize(true);
        buttonsCatRecyclerView.setLayoutManager(buttonsCatLayoutManager);

        PropertyProvider provider = new PropertyProvider(token);

        Observable<List<CTAButton>> retrieveActionsButtonsObservable = provider.retrieveActionsButtons();

        disposables.add(retrieveActionsButtonsObservable.subscribe(ctaButtons -> {
            CTAAdapter = new CTAAdapter(setUpButtonsList(ctaButtons), favorite, getActivity(), property, disposables,
                    token, this, favoritePropertiesListAdapter, cardSwipe, adapterPosition);
            buttonsCatRecyclerView.setAdapter(CTAAdapter);
            progressBar.setVisibility(View.GONE);
        }, throwable -> {
            progressBar.setVisibility(View.GONE);
            Log.e(TAG, "Retrieve actions buttons exception: " + throwable);
        }));
    }

    /**
     * Removes action buttons that do not apply here, keyed by each button's keyword, and returns
     * the same list it was given, now changed in place. A listing without a propertyId loses
     * delete, edit, offer and message. If the stored user is the seller, like, dislike, offer and
     * message are removed; for any other seller, or none, edit and delete are removed. Example: a
     * listing with a propertyId whose seller is the current user keeps edit and delete but loses
     * like, dislike, offer and message.
     */
    private List<CTAButton> setUpButtonsList(List<CTAButton> ctaButtons) {
        List<CTAButton> listToRemove = new ArrayList<>();
        for (int i = 0; i < ctaButtons.size(); i++) {
            if (property.getPropertyId() == null) {
                switch (ctaButtons.get(i).getKeyword()) {
                    case "delete":
                    case "edit":
                    case "offer":
                    case "message":
                        // The contains check keeps each button at most once in the removal list,
                        // because a button can match both the propertyId rule and a seller rule.
                        if (!listToRemove.contains(ctaButtons.get(i))) {
                            listToRemove.add(ctaButtons.get(i));
                        }
                        break;
                    default:
                        break;

                }
            }
            // The current user is read from the first User stored in the default Realm, and that
            // instance is closed before the id is used; this repeats for every button in the list.
            Realm realm = Realm.getDefaultInstance();
            User user = realm.where(User.class).findFirst();
            int userId = user.getId();
            realm.close();
            if (property.getSellerId() != null) {
                if (property.getSellerId().equals(userId)) {
                    switch (ctaButtons.get(i).getKeyword()) {
                        case "like":
                        case "dislike":
                        case "offer":
                        case "message":
                            if (!listToRemove.contains(ctaButtons.get(i))) {
                                listToRemove.add(ctaButtons.get(i));
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (ctaButtons.get(i).getKeyword()) {
                        case "edit":
                        case "delete":
                            if (!listToRemove.contains(ctaButtons.get(i))) {
                                listToRemove.add(ctaButtons.get(i));
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                switch (ctaButtons.get(i).getKeyword()) {
                    case "edit":
                    case "delete":
                        if (!listToRemove.contains(ctaButtons.get(i))) {
                            listToRemove.add(ctaButtons.get(i));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // removeAll changes the caller's list, so the adapter receives the same list object with
        // the unwanted buttons removed.
        ctaButtons.removeAll(listToRemove);
        return ctaButtons;
    }

    /**
     * Fills the parts that come straight from the Property: address, the fact icons through
     * Utils.retrievePropertyDetails, price, click handlers, section arrows, description, photos
     * and tagline. Listings without a propertyId also lose the communication bar, the message
     * button and the seller sections.
     */
    private void setUpViews() {
        favorite = property.getFavorite();

        addressTV.setText(property.getAddress());

        Utils.retrievePropertyDetails(property, acresTextView, acresImageView, typeImageView, typeTextView,
                arvTV, unitsTextView, unitsImageView, sqftImageView, sqftTV, ftTv,
                bedsImageView, bedsTV, bathsImageView, bathsTV);

        if (property.getPropertyId() == null) {
            communicationContainer.setVisibility(View.GONE);
        }

        if (property.getPrice() != null) {
            costTV.setVisibility(View.VISIBLE);
            // The price is shown as a dollar sign followed by convertThousands applied to its
            // string form; without a price the cost view keeps its layout visibility.
            String cost = "$" + CustomStringUtils.convertThousands(property.getPrice().toString());
            costTV.setText(cost);
        }

        setUpButtons();

        setUpArrows();

        if (property.getDescription() != null && !(property.getDescription().isEmpty())) {
            // The description is parsed as HTML. From API 24 on, the overload with an explicit
            // legacy mode is used, and earlier versions fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionContentTextView.setText(Html.fromHtml(property.getDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                descriptionContentTextView.setText(Html.fromHtml(property.getDescription()));
            }
        }

        // Runs on the text as rendered, after the HTML markup has been removed, together with the
        // seller's name and id so it can set up messaging from the description view.
        CustomStringUtils.prepareTextForMessage(descriptionContentTextView.getText().toString(),
                descriptionContentTextView, property.getAddress(), property.getSellerName(), property.getSellerId(),
                getContext(), getFragmentManager());

        // Collects one URL per photo in the Property's order; an empty photo list gives the pager
        // an empty adapter.
        List<String> photoUrlsList = new ArrayList<>();
        for (int i = 0; i < property.getPhotos().size(); i++) {
            photoUrlsList.add(property.getPhotos().get(i).getUrl());
        }

        PropertyPhotosAdapter propertyPhotosAdapter = new PropertyPhotosAdapter(getActivity(), photoUrlsList);
        viewPager.setAdapter(propertyPhotosAdapter);
        viewPager.setEnableSwipe(true);

        // Passing true lets the dot tabs follow changes to the pager adapter.
        tabLayout.setupWithViewPager(viewPager, true);

        // With zero or one photo there is nothing to page through, so the dot indicator is hidden.
        if (photoUrlsList.size() < 2) {
            tabLayout.setVisibility(View.GONE);
        }

        if (property.getTagLine() != null) {
            tagline.setText(property.getTagLine());
        } else {
            tagline.setVisibility(View.GONE);
        }
        if (property.getPropertyId() == null) {
            messageSellerButton.setVisibility(View.GONE);
            notesFromSellerModule.setVisibility(View.GONE);
            sellersOtherListingModule.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after a successful additional-info load. For each section that is present but has any
     * required field null, it hides that section's view: the equity container, the
     * after-repair-value module or the deal-score container. Sections that are entirely null are
     * left as they are, because the load already put a placeholder view in them.
     */
    private void hideEmptyAdditionalInfo() {
        if (additionalInfo.getEquity() != null) {
            if (additionalInfo.getEquity().getEquity() == null || additionalInfo.getEquity().getMarketValue() == null ||
                    additionalInfo.getEquity().getTotalEquity() == null || additionalInfo.getEquity().getTotalMortgage() == null) {
                equityContainer.setVisibility(View.GONE);
            }
        }
        if (additionalInfo.getAfterRepairValue() != null) {
            if (additionalInfo.getAfterRepairValue().getEstimatedArv() == null || additionalInfo.getAfterRepairValue().getPercent() == null) {
                afterRepairValueModule.setVisibility(View.GONE);
            }
        }

        if (additionalInfo.getDealScore() != null) {
            if (additionalInfo.getDealScore().getEquity() == null || additionalInfo.getDealScore().getRehabEffort() == null ||
                    additionalInfo.getDealScore().getScore() == null || additionalInfo.getDealScore().getValueScore() == null) {
                dealScoreContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Newly added listings have no server-side extra data or related listings yet, so all six of
     * those modules are hidden; the notes-from-seller module stays visible.
     */
    private void hideAdditionalInfoForNewProperty() {
        dealScoreModule.setVisibility(View.GONE);
        sellersOtherListingModule.setVisibility(View.GONE);
        afterRepairValueModule.setVisibility(View.GONE);
        equityModule.setVisibility(View.GONE);
        publicRecordDataModule.setVisibility(View.GONE);
        similarListingsModule.setVisibility(View.GONE);
    }

    /**
     * Wires each section's arrow to toggle its own slot in arrowsActive and animate its container;
     * every tap is also logged as a user action.
     */
    private void setUpArrows() {
        notesFromSellerArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment notesFromSellerArrow clicked");
            setUpArrowButtons(arrowsActive, notesFromSellerArrow,
                    notesFromSellerContainer, ArrowActive.NOTES_FROM_SELLER_ARROW_ACTIVE);
        });

        publicRecordDataArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment publicRecordDataArrow clicked");
            setUpArrowButtons(arrowsActive, publicRecordDataArrow,
                    publicRecordDataContainer, ArrowActive.PUBLIC_RECORD_DATA_ARROW_ACTIVE);
        });

        afterRepairValueArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment afterRepairValueArrow clicked");
            setUpArrowButtons(arrowsActive, afterRepairValueArrow,
                    afterRepairValueContainer, ArrowActive.AFTER_REPAIR_VALUE_ARROW_ACTIVE);
        });

        equityArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment equityArrow clicked");
            setUpArrowButtons(arrowsActive, equityArrow,
                    equityContainer, ArrowActive.EQUITY_ARROW_ACTIVE);
        });

        dealScoreArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment dealScoreArrow clicked");
            setUpArrowButtons(arrowsActive, dealScoreArrow,
                    dealScoreContainer, ArrowActive.DEALS_CORE_ARROW_ACTIVE);
        });

        sellersOtherListingArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment sellersOtherListingArrow clicked");
            setUpArrowButtons(arrowsActive, sellersOtherListingArrow,
                    sellersOtherListingContainer, ArrowActive.SELLERS_OTHER_LISTING_ARROW_ACTIVE);
        });

        similarListingArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment similarListingArrow clicked");
            setUpArrowButtons(arrowsActive, similarListingArrow,
                    similarListingContainer, ArrowActive.SIMILAR_LISTING_ARROW_ACTIVE);
        });
    }

    /**
     * Opens the five data sections at once; it is called after the additional-info request
     * finishes, whether it succeeded or failed, so the content or error views show without a tap.
     */
    public void expandAdditionalInfoContainers() {
        expandItem(arrowsActive, notesFromSellerArrow,
                notesFromSellerContainer, ArrowActive.NOTES_FROM_SELLER_ARROW_ACTIVE);

        expandItem(arrowsActive, publicRecordDataArrow,
                publicRecordDataContainer, ArrowActive.PUBLIC_RECORD_DATA_ARROW_ACTIVE);

        expandItem(arrowsActive, afterRepairValueArrow,
                afterRepairValueContainer, ArrowActive.AFTER_REPAIR_VALUE_ARROW_ACTIVE);

        expandItem(arrowsActive, equityArrow,
                equityContainer, ArrowActive.EQUITY_ARROW_ACTIVE);

        expandItem(arrowsActive, dealScoreArrow,
                dealScoreContainer, ArrowActive.DEALS_CORE_ARROW_ACTIVE);
    }

    /**
     * Called once the seller's other listings have loaded at least one entry.
     */
    public void expandSellersOtherListingContainer() {
        expandItem(arrowsActive, sellersOtherListingArrow,
                sellersOtherListingContainer, ArrowActive.SELLERS_OTHER_LISTING_ARROW_ACTIVE);
    }

    /**
     * Called once similar listings have loaded at least one entry.
     */
    public void expandSimilarListingContainer() {
        expandItem(arrowsActive, similarListingArrow,
                similarListingContainer, ArrowActive.SIMILAR_LISTING_ARROW_ACTIVE);
        ExpandCollapseAnimation.expand(similarListingContainer);
    }

    /**
     * Forces a section open no matter what its flag held: it sets the up-arrow icon, marks the
     * slot as true so the next tap collapses it, and runs the expand animation.
     */
    public void expandItem(Boolean[] arrowsActive, ImageView imageView, FrameLayout itemContainer, ArrowActive arrowActive) {
        int index = arrowActive.ordinal();
        imageView.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        arrowsActive[index] = true;
        ExpandCollapseAnimation.expand(itemContainer);
    }

    /**
     * Toggles one section using its flag in arrowsActive. An open section gets the down arrow, is
     * marked false and collapses; a closed one gets the up arrow, is marked true and expands. The
     * flag, not the container's real height, decides the direction.
     */
    private void setUpArrowButtons(Boolean[] arrowsActive, ImageView imageView, FrameLayout itemContainer, ArrowActive arrowActive) {
        int index = arrowActive.ordinal();
        if (arrowsActive[index]) {
            imageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            arrowsActive[index] = false;
            ExpandCollapseAnimation.collapse(itemContainer);
        } else {
            imageView.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            arrowsActive[index] = true;
            ExpandCollapseAnimation.expand(itemContainer);
        }
    }

    /**
     * Loads the seller's other listings when the Property has a seller id; otherwise it shows the
     * empty label at once. The trailing argument is this listing's own id, the same value the
     * view-all screen receives as its excluded id.
     */
    private void initSellersOtherListingRecyclerView() {
        if (property.getSellerId() != null) {
            WrapContentLinearLayoutManager sellersOtherListingLayoutManager =
                    new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            sellersOtherListingRecyclerView.setHasFixedSize(true);
            sellersOtherListingRecyclerView.setLayoutManager(sellersOtherListingLayoutManager);

            PropertyProvider provider = new PropertyProvider(token);

            Observable<List<Property>> listPropertyObservable = provider.retrievePropertiesBySellerId(property.getSellerId(), 1, 3,
                    property.getId());

            // At least one result builds a list adapter whose taps open nested detail screens,
            // hides the empty label and opens the section. An empty result shows the empty label
            // and hides both the list and the view-all link. A failure is only logged.
            disposables.add(listPropertyObservable.subscribe(properties -> {
                if (properties.size() >= 1) {
                    PropertiesListAdapter sellersOtherListingAdapter =
                            new PropertiesListAdapter(getActivity(), getResources().getConfiguration().fontScale);
                    sellersOtherListingAdapter.setOnPropertyClickListener(onPropertyClickListener);
                    sellersOtherListingAdapter.setProperties(properties);
                    sellersOtherListingRecyclerView.setAdapter(sellersOtherListingAdapter);

                    sellersOtherListingNoProperties.setVisibility(View.GONE);
                    // The provider keeps the paging state from this request, so the view-all link
                    // is hidden when it reports no further page.
                    if (!provider.isNextPage()) {
                        viewAllSellersListings.setVisibility(View.GONE);
                    }
                    expandSellersOtherListingContainer();
                } else {
                    sellersOtherListingNoProperties.setVisibility(View.VISIBLE);
                    sellersOtherListingRecyclerView.setVisibility(View.GONE);
                    viewAllSellersListings.setVisibility(View.GONE);
                }
            }, throwable -> Log.e(TAG, "Retrieve sellers other property exception: " + throwable)));
        } else {
            sellersOtherListingNoProperties.setVisibility(View.VISIBLE);
            sellersOtherListingRecyclerView.setVisibility(View.GONE);
            viewAllSellersListings.setVisibility(View.GONE);
        }
    }

    /**
     * Loads listings similar to this one, keyed by the motivated id; without that id the whole
     * module is hidden.
     */
    private void initSimilarListingsRecyclerView() {
        if (property.getMotivatedId() != null) {
            WrapContentLinearLayoutManager similarListingsLayoutManager =
                    new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            similarListingsRecyclerView.setHasFixedSize(true);
            similarListingsRecyclerView.setLayoutManager(similarListingsLayoutManager);

            PropertyProvider provider = new PropertyProvider(token);

            Observable<List<Property>> listPropertyObservable = provider.retrieveSimilarProperties(null, 1, 3, property.getMotivatedId());

            // Works like the sellers' list, except that an empty result hides the entire
            // similar-listings module and not just the list.
            disposables.add(listPropertyObservable.subscribe(properties -> {
                if (properties.size() >= 1) {
                    PropertiesListAdapter similarListingsAdapter =
                            new PropertiesListAdapter(getActivity(), getResources().getConfiguration().fontScale);
                    similarListingsAdapter.setOnPropertyClickListener(onPropertyClickListener);
                    similarListingsAdapter.setProperties(properties);
                    similarListingsRecyclerView.setAdapter(similarListingsAdapter);

                    similarListingNoProperties.setVisibility(View.GONE);
                    if (!provider.isNextPage()) {
                        viewAllSimilarListings.setVisibility(View.GONE);
                    }
                    expandSimilarListingContainer();
                } else {
                    similarListingsModule.setVisibility(View.GONE);
                    similarListingNoProperties.setVisibility(View.VISIBLE);
                    similarListingsRecyclerView.setVisibility(View.GONE);
                    viewAllSimilarListings.setVisibility(View.GONE);
                }
            }, throwable -> {
                Log.e(TAG, "Retrieve similar property exception: " + throwable);
            }));
        } else {
            similarListingsModule.setVisibility(View.GONE);
            similarListingNoProperties.setVisibility(View.VISIBLE);
            similarListingsRecyclerView.setVisibility(View.GONE);
            viewAllSimilarListings.setVisibility(View.GONE);
        }
    }

    /**
     * Back arrow: applies the same favorites-list removal as onBackPressed, then removes this
     * fragment and also pops the back stack.
     */
    View.OnClickListener listenerBackArrow = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment BackArrow button clicked");
        if (CTAAdapter != null) {
            if (!CTAAdapter.getLikedNow()) {
                FavoritePropertiesListAdapter favoritePropertiesListAdapter = getFavoritePropertiesListAdapter();
                if (favoritePropertiesListAdapter != null) {
                    getFavoritePropertiesListAdapter().getProperties().remove(getFavoritePropertiesListAdapter()
                            .getFavoritePosition());
                    getFavoritePropertiesListAdapter().notifyItemRemoved(getFavoritePropertiesListAdapter()
                            .getFavoritePosition());
                    getFavoritePropertiesListAdapter().notifyItemRangeChanged(getFavoritePropertiesListAdapter()
                            .getFavoritePosition(), getFavoritePropertiesListAdapter().getItemCount());
                }
            }
        }
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
    };

    /**
     * Opens a full list of this seller's listings on top of this screen, excluding the current
     * one, titled with the seller's name. It is added to the back stack so back returns here.
     */
    View.OnClickListener listenerViewAllSellersListings = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment ViewAllSellersListings clicked");
        PropertiesListFragment propertiesListFragment = new PropertiesListFragment();
        Bundle sellersListingsBundle = new Bundle();
        sellersListingsBundle.putString("mapButton", "ViewAllSellersListings");
        propertiesListFragment.setArguments(sellersListingsBundle);
        propertiesListFragment.setUserId(property.getSellerId());
        propertiesListFragment.setFromPropertyDetails(true);
        propertiesListFragment.setExcludePropertyId(property.getId());
        propertiesListFragment.setTitle(property.getSellerName() + " properties for sale");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.secondary_fragments_container, propertiesListFragment, "PROPERTIES_LIST_FRAGMENT");
        fragmentTransaction.addToBackStack("PROPERTIES_LIST_FRAGMENT");
        fragmentTransaction.commit();
    };

    /**
     * Opens a full list of listings similar to this one, keyed by the motivated id, on top of this
     * screen with back-stack support.
     */
    View.OnClickListener listenerViewAllSimilarListings = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment ViewAllSimilarListings clicked");
        PropertiesListFragment propertiesListFragment = new PropertiesListFragment();
        Bundle similarListingsBundle = new Bundle();
        similarListingsBundle.putString("mapButton", "ViewAllSimilarListings");
        propertiesListFragment.setArguments(similarListingsBundle);
        propertiesListFragment.setSimilarId(property.getMotivatedId());
        propertiesListFragment.setFromPropertyDetails(true);
        propertiesListFragment.setTitle("Similar properties for sale");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.secondary_fragments_container, propertiesListFragment, "PROPERTIES_LIST_FRAGMENT");
        fragmentTransaction.addToBackStack("PROPERTIES_LIST_FRAGMENT");
        fragmentTransaction.commit();
    };

    /**
     * Attaches the six click handlers held in fields; setUpViews calls it while the Property is
     * being bound.
     */
    private void setUpButtons() {
        backArrow.setOnClickListener(listenerBackArrow);
        messageSellerButton.setOnClickListener(listenerComposeMessage);
        viewAllSellersListings.setOnClickListener(listenerViewAllSellersListings);
        viewAllSimilarListings.setOnClickListener(listenerViewAllSimilarListings);
        buttonCall.setOnClickListener(listenerCall);
        buttonEmail.setOnClickListener(listenerEmail);
    }

    /**
     * Fetches the extra data sections by motivated id. On success it rebuilds the four containers,
     * sets isUserCiActive and enables the call and email buttons. On failure it adds an error view
     * to each container, still enables both buttons and still expands the sections, leaving
     * isUserCiActive null.
     */
    public void initAdditionalInfoForProperty() {
        SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);
        Observable<AdditionalInfoResult> additionalInfoResultObservable =
                singlePropertyProvider.retrieveAdditionalInfoForPropertyById(property.getMotivatedId());

        disposables.add(additionalInfoResultObservable.subscribe(result -> {
            // The containers are emptied first, so calling this public method again replaces the
            // section views instead of stacking new ones under the old ones.
            publicRecordDataContainer.removeAllViews();
            afterRepairValueContainer.removeAllViews();
            equityContainer.removeAllViews();
            dealScoreContainer.removeAllViews();
            additionalInfo = result.getData();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Example: if equity is missing but the other three sections are present, the flag is
            // false, and the call and email buttons open the payment dialog.
            isUserCiActive = result.getData().getPublicRecordData() != null
                    && result.getData().getEquity() != null
                    && result.getData().getAfterRepairValue() != null &&
                    result.getData().getDealScore() != null;
            if (result.getData().getPublicRecordData() != null) {
                PublicRecordDataCustomView publicRecordDataView = new PublicRecordDataCustomView(getActivity());
                publicRecordDataView.setPublicRecordData(result.getData().getPublicRecordData());
                // A non-empty seller name on the Property is used first; otherwise the name comes
                // from the owner info in the response.
                String sellerName = property.getSellerName() != null && !property.getSellerName().equals("") ?
                        property.getSellerName() : result.getData().getOwnerInfo().getSellerName();
                publicRecordDataView.setSellerName(sellerName);
                publicRecordDataView.init();
                publicRecordDataContainer.addView(publicRecordDataView.getRootView());
            } else {
                // A missing section gets a placeholder view in its container, while the module
                // itself stays visible.
                HideContentCustomView hideContentView = new HideContentCustomView(getActivity());
                hideContentView.init();
                publicRecordDataContainer.addView(hideContentView.getRootView());
            }

            if (result.getData().getEquity() != null) {
                // Because && binds tighter than ||, the module is hidden when the equity value is
                // null or when all four amounts are zero; for example 0, 0, 0, 0 hides it, and 0,
                // 0, 0 with a mortgage of 5 shows it.
                if (result.getData().getEquity().getEquity() == null ||
                        result.getData().getEquity().getEquity() == 0 &&
                                result.getData().getEquity().getMarketValue() == 0 &&
                                result.getData().getEquity().getTotalEquity() == 0 &&
                                result.getData().getEquity().getTotalMortgage() == 0) {
                    equityModule.setVisibility(View.GONE);
                } else {
                    EquityCustomView equityView = new EquityCustomView(getActivity());
                    equityView.setEquity(result.getData().getEquity());
                    equityView.init();
                    equityContainer.addView(equityView.getRootView());
                }
            } else {
                HideContentCustomView hideContentView = new HideContentCustomView(getActivity());
                hideContentView.init();
                equityContainer.addView(hideContentView.getRootView());
            }

            if (result.getData().getAfterRepairValue() != null) {
                AfterRepairValueCustomView afterRepairValueCustomView =
                        new AfterRepairValueCustomView(getActivity());
                afterRepairValueCustomView.setAfterRepairValue(result.getData().getAfterRepairValue());
                afterRepairValueCustomView.init();
                afterRepairValueContainer.addView(afterRepairValueCustomView.getRootView());
            } else {
                HideContentCustomView hideContentView = new HideContentCustomView(getActivity());
                hideContentView.init();
                afterRepairValueContainer.addView(hideContentView.getRootView());
            }

            if (result.getData().getDealScore() != null) {
                // The deal-score module is hidden only when every part is present and holds its
                // zero or blank value; any other combination builds the deal-score view.
                if (additionalInfo.getDealScore().getEquity() != null && additionalInfo.getDealScore().getEquity() == 0 &&
                        additionalInfo.getDealScore().getRehabEffort() != null && additionalInfo.getDealScore().getRehabEffort() == 0 &&
                        "".equals(additionalInfo.getDealScore().getScore()) &&
                        additionalInfo.getDealScore().getValueScore() != null && additionalInfo.getDealScore().getValueScore() == 0) {
                    dealScoreModule.setVisibility(View.GONE);
                } else {
                    DealScoreCustomView dealScoreCustomView = new DealScoreCustomView(getActivity());
                    dealScoreCustomView.setDealScore(result.getData().getDealScore());
                    dealScoreCustomView.init();
                    dealScoreContainer.addView(dealScoreCustomView.getRootView());
                }
            } else {
                HideContentCustomView hideContentView = new HideContentCustomView(getActivity());
                hideContentView.init();
                dealScoreContainer.addView(hideContentView.getRootView());
            }

            ft.commit();
            // These run in this order: the buttons become clickable, incomplete sections are
            // hidden, and then the remaining containers are expanded.
            setEmailAndCallButtonsClickable();
            hideEmptyAdditionalInfo();
            expandAdditionalInfoContainers();
        }, throwable -> {
            Log.e(TAG, "InitAdditionalInfoForProperty exception: " + throwable);

            // Each of the four containers gets its own error view, because one view instance
            // cannot have two parents.
            LoadingContentErrorCustomView publicRecordDataErrorView = new LoadingContentErrorCustomView(getActivity());
            publicRecordDataErrorView.init();
            publicRecordDataContainer.addView(publicRecordDataErrorView.getRootView());

            LoadingContentErrorCustomView equityErrorView = new LoadingContentErrorCustomView(getActivity());
            equityErrorView.init();
            equityContainer.addView(equityErrorView.getRootView());

            LoadingContentErrorCustomView afterRepairValueErrorView = new LoadingContentErrorCustomView(getActivity());
            afterRepairValueErrorView.init();
            afterRepairValueContainer.addView(afterRepairValueErrorView.getRootView());

            LoadingContentErrorCustomView dealScoreErrorView = new LoadingContentErrorCustomView(getActivity());
            dealScoreErrorView.init();
            dealScoreContainer.addView(dealScoreErrorView.getRootView());

            setEmailAndCallButtonsClickable();
            expandAdditionalInfoContainers();
        }));
    }

    /**
     * Email button. Listings without a propertyId only show a notice. Otherwise the choice follows
     * isUserCiActive: null only logs, true opens a mailto intent to the seller with the address as
     * the subject, and false shows the payment dialog.
     */
    View.OnClickListener listenerEmail = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment Email button clicked");
        if (property.getPropertyId() == null) {
            Toast.makeText(getActivity(), "This functionality is available only for Ci Marketplace properties", Toast.LENGTH_SHORT).show();
        } else {
            if (isUserCiActive == null) {
                Log.e(TAG, "IsUserCiActive == null. Error in retrieve additional info for property");
            } else if (isUserCiActive) {
                if (property.getSellerEmail() != null) {
                    Uri address = Uri.parse("mailto:" + property.getSellerEmail());
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, address);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, property.getAddress());
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(getActivity(), "Error occurred", Toast.LENGTH_SHORT).show();
                }
            } else if (!isUserCiActive) {
                Utils.showPaymentDialog(getActivity());
            }
        }
    };

    /**
     * Call button, gated the same way as email. When allowed, it opens the dialer with the
     * seller's phone number.
     */
    View.OnClickListener listenerCall = v -> {
        CrashlyticsLogger.INSTANCE.logUserAction("PropertyDetailsFragment Call button clicked");
        if (property.getPropertyId() == null) {
            Toast.makeText(getActivity(), "This functionality is available only for Ci Marketplace properties", Toast.LENGTH_SHORT).show();
        } else {
            if (isUserCiActive == null) {
                Log.e(TAG, "IsUserCiActive == null. Error in retrieve additional info for property");
            } else if (isUserCiActive) {
                if (property.getSellerPhone() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Every non-digit is removed before the fixed "+1" prefix is added; for
                    // example "(555) 010-2030" becomes "tel:+15550102030".
                    String phone = "tel:+1" + property.getSellerPhone().replaceAll("\\D+", "");
                    intent.setData(Uri.parse(phone));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Error occurred", Toast.LENGTH_SHORT).show();
                }
            } else if (!isUserCiActive) {
                Utils.showPaymentDialog(getActivity());
            }
        }
    };

    /**
     * Opens the compose-message screen addressed to the seller, carrying this listing's id,
     * address and seller name, and adds it to the back stack.
     */
    View.OnClickListener listenerComposeMessage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
            composeMessageFragment.setPropertyId(property.getId());
            composeMessageFragment.setUserId(property.getSellerId());
            composeMessageFragment.setAddress(property.getAddress());
            composeMessageFragment.setCompanion(property.getSellerName());
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container, composeMessageFragment,
                    "COMPOSE_MESSAGE_FRAGMENT");
            fragmentTransaction.addToBackStack("COMPOSE_MESSAGE_FRAGMENT");
            fragmentTransaction.commit();
        }
    };

    /**
     * Used by both related-listing lists: a tapped entry opens another detail screen stacked on
     * this one, with its list position. The lambda's property parameter hides the field of the
     * same name.
     */
    private OnPropertyClickListener onPropertyClickListener = (property, position) -> {
        PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
        propertyDetailsFragment.setProperty(property);
        propertyDetailsFragment.setAdapterPosition(position);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.secondary_fragments_container, propertyDetailsFragment,
                "PROPERTY_DETAILS_FRAGMENT");
        fragmentTransaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
        fragmentTransaction.commit();
    };

    /**
     * Builds a plain-text share of address, seller name, type, price and share URL, separated by
     * blank lines, and opens the system chooser. A null field appears as the text "null".
     */
    private void initAlertDialog() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String address = "Address: " + property.getAddress();
        String sellerName = "Seller name: " + property.getSellerName();
        String propertyType = "Property type: " + property.getType();
        String propertyPrice = "Price: " + property.getPrice();
        String shareUrl = property.getShareUrl();
        // Example layout: "Address: …", a blank line, "Seller name: …", a blank line, and so on,
        // ending with the share URL.
        String shareText = address + "\r\n\r\n" + sellerName + "\r\n\r\n" + propertyType + "\r\n\r\n"
                + propertyPrice + "\r\n\r\n" + shareUrl;
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        getActivity().startActivity(Intent.createChooser(intent, "Share property"));
    }

    /**
     * Shown only for newly added listings. The dialog cannot be dismissed by back or an outside
     * tap: "Share" opens the share chooser, and "View/Edit Listing" just closes it. It is built on
     * the activity returned by Utils.getActivity, not on this fragment's host.
     */
    private void callAlertDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(Utils.getActivity());
        adb.setTitle("Congratulations!")
                .setMessage(R.string.add_property_dialog)
                .setCancelable(false)
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initAlertDialog();
                    }
                })
                .setNegativeButton("View/Edit Listing", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = adb.create();
        alertDialog.show();
    }

    /**
     * Called after the additional-info request ends either way, so the handlers can then read
     * isUserCiActive.
     */
    public void setEmailAndCallButtonsClickable() {
        buttonEmail.setClickable(true);
        buttonCall.setClickable(true);
    }

    public boolean isFromMap() {
        return isFromMap;
    }

    public void setFromMap(boolean fromMap) {
        isFromMap = fromMap;
    }

    public FavoritePropertiesListAdapter getFavoritePropertiesListAdapter() {
        return favoritePropertiesListAdapter;
    }

    public void setFavoritePropertiesListAdapter(FavoritePropertiesListAdapter favoritePropertiesListAdapter) {
        this.favoritePropertiesListAdapter = favoritePropertiesListAdapter;
    }

    public boolean isFromFavorite() {
        return isFromFavorite;
    }

    public void setFromFavorite(boolean fromFavorite) {
        isFromFavorite = fromFavorite;
    }

    public String getPreviousTitle() {
        return previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
    }

    public Property getProperty() {
        return property;
    }

    /**
     * Must be set before the fragment's view is created; onCreateView binds and loads nothing
     * without it.
     */
    public void setProperty(Property property) {
        this.property = property;
    }

    public PropertiesListAdapter getPropertiesListAdapter() {
        return propertiesListAdapter;
    }

    public void setPropertiesListAdapter(PropertiesListAdapter propertiesListAdapter) {
        this.propertiesListAdapter = propertiesListAdapter;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /**
     * Read when the action-button adapter is built, so set it before the button request completes.
     */
    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Read only when the action-button adapter is built, so it must be set before the button
     * request completes.
     */
    public void setCardSwipe(CardSwipe cardSwipe) {
        this.cardSwipe = cardSwipe;
    }

    /**
     * Callback handed to the action-button adapter so it can move a card left or right in the
     * screen that opened this one.
     */
    public interface CardSwipe {
        void swipeToLeft();

        void swipeToRight();
    }
}
