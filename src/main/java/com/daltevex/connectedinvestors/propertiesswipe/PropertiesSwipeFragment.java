/*
 * Shows properties as a deck of swipeable cards, sends each left or right swipe to the server as a
 * discard or favorite, and fetches more cards as the deck runs low. Callers supply the list,
 * filter, paging flag and followed-area value through the setters before the view is built, and
 * onCreateView wires the card stack to an adapter over that list. Every swipe, whether dragged or
 * started by a card button or the details screen, ends in onCardSwiped. That method counts the
 * swipe, removes the fragment once all cards are used, and may append a next page of 40 to the
 * list.
 */
package com.daltevex.connectedinvestors.propertiesswipe;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.maps.Filter;
import com.daltevex.connectedinvestors.maps.PropertyProvider;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.util.List;

public class PropertiesSwipeFragment extends ViewPagerManagerFragment implements CardStackListener,
        SwipePropertyAdapter.OnItemClickListener, PropertyDetailsFragment.CardSwipe {
    private static final String TAG = "PropertiesSwipeFragment";

    private CardStackView cardStackView;
    private SwipePropertyAdapter adapter;
    private List<Property> properties;
    private CardStackLayoutManager manager;
    private Filter filter;
    /**
     * Cards swiped so far, compared with the list size to find the prefetch point and the empty
     * deck; it only goes up, even when a card is rewound.
     */
    private int cardCount = 0;
    private boolean isNextPage = false;
    /**
     * Page number for the next request; it starts at 2 and rises only after a page arrives, so a
     * failed request repeats the same number.
     */
    private int page = 2;
    /** Set when a next-page request fails, so the next swipe asks for that page again. */
    private boolean nextPageFailed = false;
    /**
     * Sent unchanged as the last argument of every next-page request, and null until
     * setUserFollowedArea is called.
     */
    private Integer isUserFollowedArea;

    /**
     * Sends favorite "true" or "false" to the server. Swipes pass false for the flag, so a toast
     * is shown after each swipe succeeds while this fragment is still attached. Errors are only
     * logged, and the card is already gone from the deck.
     */
    private OnLikeListener onLikeListener = new OnLikeListener() {
        @Override
        public void onFavoriteClicked(int motivatedId, boolean fromButton) {
            new SinglePropertyProvider(token)
                    .setBankOwnedPropertysFavorite(motivatedId, "true")
                    .subscribe(property -> {
                        if (!fromButton && getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.property_liked), Toast.LENGTH_SHORT).show();
                        }
                    }, exception -> {
                        Log.e(TAG, "onFavoriteClicked exception: " + exception);
                    });
        }

        @Override
        public void onDiscardClicked(int motivatedId, boolean fromButton) {
            new SinglePropertyProvider(token)
                    .setBankOwnedPropertysFavorite(motivatedId, "false")
                    .subscribe(property -> {
                        if (!fromButton && getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.property_discarded), Toast.LENGTH_SHORT).show();
                        }
                    }, exception -> {
                        Log.e(TAG, "onDiscardClicked exception: " + exception);
                    });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_properties_swipe, container, false);
        // Without a list from setProperties nothing is wired: the bare layout comes back and the
        // card stack, adapter and toolbar views stay unset.
        if (properties == null) {
            return rootView;
        }
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);

        cardStackView = rootView.findViewById(R.id.card_stack_view);
        // This fragment is the manager's listener, so finished swipes come back to onCardSwiped.
        manager = new CardStackLayoutManager(getContext(), this);
        adapter = new SwipePropertyAdapter(properties, this);
        setupCardStackView();

        return rootView;
    }

    private void setupCardStackView() {
        initialize();
    }

    /**
     * Shows three cards at once, each deeper card offset by 8 and scaled by 0.95, counts a drag as
     * a swipe past a 0.3 threshold, and tilts cards up to 20 degrees. Only left and right are
     * swipe directions, and AutomaticAndManual lets swipeToLeft and swipeToRight animate swipes as
     * well as drags.
     */
    private void initialize() {
        manager.setStackFrom(StackFrom.None);
        manager.setVisibleCount(3);
        manager.setTranslationInterval(8.0f);
        manager.setScaleInterval(0.95f);
        manager.setSwipeThreshold(0.3f);
        manager.setMaxDegree(20.0f);
        manager.setDirections(Direction.HORIZONTAL);
        manager.setCanScrollHorizontal(true);
        manager.setCanScrollVertical(true);
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        manager.setOverlayInterpolator(new LinearInterpolator());
        cardStackView.setLayoutManager(manager);
        cardStackView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Drag, rewind, cancel, appear and disappear events are ignored; only finished swipes change
     * state.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardSwiped(Direction direction) {
        // The top position already points at the next card, so top position minus one is the card
        // just swiped. For example, after the first swipe the top is 1 and index 0 is read.
        int motivatedId = adapter.getProperties().get(manager.getTopPosition() - 1).getMotivatedId();
        // Left sends a discard and right sends a favorite; any other direction sends nothing but
        // is still counted below.
        if (direction.equals(Direction.Left)) {
            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " card swiped left, motivatedId = " + motivatedId);
            onLikeListener.onDiscardClicked(motivatedId, false);
        } else if (direction.equals(Direction.Right)) {
            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " card swiped right, motivatedId = " + motivatedId);
            onLikeListener.onFavoriteClicked(motivatedId, false);
        }

        cardCount++;
        // When every card has been swiped, the fragment removes itself outside the back stack and
        // shows the empty-deck message. With 40 cards and no next page, the 40th swipe closes it.
        if (cardCount == adapter.getProperties().size()) {
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commit();
            Toast.makeText(getActivity(), getString(R.string.zero_prospects), Toast.LENGTH_SHORT).show();
        } else if (isNextPage) {
            // Prefetch fires 15 cards before the end. With 40 cards it fires after the 25th swipe,
            // and after 40 more arrive (size 80) it fires after the 65th. Equality means each list
            // size triggers at most one request, and a list of 15 or fewer never triggers one. A
            // failed request is sent again on the next swipe.
            if (cardCount == adapter.getProperties().size() - 15 || nextPageFailed) {
                retrieveNextProperties();
            }
        }
    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {

    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    /**
     * Opens the tapped card's details in the secondary container on the back stack, so Back
     * returns to the deck. The details screen gets this fragment as its CardSwipe, so its buttons
     * can call swipeToLeft or swipeToRight here.
     */
    @Override
    public void onItemClick(View view, int position) {
        CrashlyticsLogger.INSTANCE.logUserAction(TAG + " card clicked, motivatedId = " + properties.get(position).getMotivatedId());
        PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
        propertyDetailsFragment.setCardSwipe(this);
        propertyDetailsFragment.setProperty(properties.get(position));
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
        transaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
        transaction.commit();
    }

    /**
     * Card buttons do not call the server directly; they start an animated swipe, which then goes
     * through onCardSwiped like a drag.
     */
    @Override
    public void onLikeClicked(View view, int position) {
        swipeToRight();
    }

    @Override
    public void onDiscardClicked(View view, int position) {
        swipeToLeft();
    }

    /**
     * Requests the current page with 40 items, the neutral favorite value and every filter field,
     * so setFilter must have been called. On success the items are appended, the adapter is told
     * about exactly that range, and the page number moves on. On failure only the flag is set, so
     * the next swipe retries.
     */
    private void retrieveNextProperties() {
        // Cleared before sending, so swipes made while this request is in flight do not send it
        // again.
        nextPageFailed = false;
        new PropertyProvider(token)
                .retrievePropertiesByFavoriteFromMap(page, 40, "neutral", filter.getLocation(), filter.getType(), filter.getPriceFrom(),
                        filter.getPriceTo(), filter.getAddition(), filter.getLatFrom(), filter.getLatTo(), filter.getLngFrom(),
                        filter.getLngTo(), filter.getBankOwnedCheked(), filter.getCiMarketPlaceChecked(), isUserFollowedArea)
                .subscribe(properties -> {
                    // The lambda parameter shadows the field, so the list is reached through this.
                    // positionStart is the old size, for example 40, so a full second page fills
                    // indices 40 to 79.
                    int positionStart = this.properties.size();
                    this.properties.addAll(properties);
                    adapter.notifyItemRangeInserted(positionStart, properties.size());
                    page++;
                }, exception -> {
                    Log.e(TAG, "loadNextPage exception: " + exception);
                    nextPageFailed = true;
                });

    }

    /**
     * The toolbar icon closes the deck by removing this fragment directly, outside the back stack.
     * It relies on the toolbar views looked up in onCreateView.
     */
    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.properties_swipe_title));
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " toolbar back button clicked");
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commit();
        });
    }

    public List<Property> getProperties() {
        return properties;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Must be called before the view is created; later pages are appended to this same list
     * object.
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * The left, normal-speed, accelerating animation is stored on the manager before swipe() runs,
     * and the view animates with the manager's current setting. The finished swipe reaches
     * onCardSwiped as Direction.Left.
     */
    @Override
    public void swipeToLeft() {
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        manager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }

    /**
     * Mirrors swipeToLeft, so the card ends as a favorite through onCardSwiped.
     */
    @Override
    public void swipeToRight() {
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        manager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }

    public void setNextPage(boolean nextPage) {
        isNextPage = nextPage;
    }

    public void setUserFollowedArea(Integer isUserFollowedArea) {
        this.isUserFollowedArea = isUserFollowedArea;
    }
}
