/*
 * Shows a compact card for one property over the map, with price, ARV, beds, baths, area, address,
 * a swipeable photo strip and a favorite toggle. The caller sets propertyId before the view is
 * created. onCreateView wires the views and listeners, and every onResume reloads the property
 * through PropertyProvider and refills the card. Swipes page through photos using a zero-based
 * index and a one-based counter kept in step, and a tap after loading opens the full details
 * screen. The map fragment's buttons are lifted while the card is present and lowered again on
 * stop or dismissal.
 */
package com.daltevex.connectedinvestors.maps;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ContainerActivity;
import com.daltevex.connectedinvestors.common.OnSwipeTouchListener;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Photo;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.realm.User;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

public class PropertyDetailsOnMapFragment extends ViewPagerManagerFragment {

    private static final String TAG = PropertyDetailsOnMapFragment.class.getSimpleName();

    /**
     * Unboxes propertyId, so calling this before setPropertyId throws NullPointerException.
     */
    public int getPropertyId() {
        return propertyId;
    }

    /**
     * Must be called before the view is created; with no id the card stays empty and onResume
     * loads nothing.
     */
    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    private Integer propertyId;
    /**
     * Null until a load sets it from the property, and also null when the property has no favorite
     * value; null counts as not liked.
     */
    private Boolean isPropertyLiked;
    private RelativeLayout propertyDetailsOnMapContainer;
    private TextView salePrice, arv, bedsTv, bathsTv, sqftTv, ftTv, streetAddress, cityStateTv, imagePage;
    private ImageView imageProperty, iconPropertyLike;
    private SinglePropertyProvider singlePropertyProvider;
    private List<Photo> propertyPhotos;
    /**
     * position indexes propertyPhotos from 0, while positionForPager counts the same photo from 1
     * for the counter text, so the two always differ by one.
     */
    private int position, positionForPager;
    private Property property;
    /**
     * False while a load is running or after one fails, so a tap cannot open details for a
     * property not yet fetched.
     */
    private boolean isPropertyDetailsClickable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_property_details_on_map, container, false);

        // Without an id nothing is looked up or wired, and the bare layout is returned.
        if (propertyId == null) {
            return rootView;
        }

        propertyDetailsOnMapContainer = (RelativeLayout) rootView.findViewById(R.id.property_details_on_map_container);
        salePrice = (TextView) rootView.findViewById(R.id.sale_price);
        imageProperty = (ImageView) rootView.findViewById(R.id.image_property);
        arv = (TextView) rootView.findViewById(R.id.arv);
        bedsTv = (TextView) rootView.findViewById(R.id.beds_tv);
        bathsTv = (TextView) rootView.findViewById(R.id.baths_tv);
        sqftTv = (TextView) rootView.findViewById(R.id.sqft_tv);
        ftTv = (TextView) rootView.findViewById(R.id.ft_tv);
        streetAddress = (TextView) rootView.findViewById(R.id.street_address);
        cityStateTv = (TextView) rootView.findViewById(R.id.city_state);
        iconPropertyLike = (ImageView) rootView.findViewById(R.id.icon_property_like);
        imagePage = (TextView) rootView.findViewById(R.id.image_page);

        // Raises the map buttons by 150 dp so the card does not cover them; onStop and the dismiss
        // click set them back to 0.
        changeButtonsMarginInMapFragment(150);
        isPropertyDetailsClickable = false;

        iconPropertyLike.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " iconPropertyLike button clicked");
            // Taps are ignored until the property has loaded, since the request needs its id.
            if (property == null) {
                return;
            }
            // A null favorite is treated like false, so the first tap marks the property liked.
            if (isPropertyLiked != null){
                if (isPropertyLiked){
                    initIconFavoriteClick(false, property.getMotivatedId(), getString(R.string.removed_from_favorites), R.drawable.ic_favorite_white);
                } else {
                    initIconFavoriteClick(true, property.getMotivatedId(), getString(R.string.property_liked), R.drawable.icon_favorite_green);
                }
            } else {
                initIconFavoriteClick(true, property.getMotivatedId(), getString(R.string.property_liked), R.drawable.icon_favorite_green);
            }
        });

        propertyDetailsOnMapContainer.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeDown() {
                CrashlyticsLogger.INSTANCE.logUserAction(TAG + " propertyDetailsOnMapContainer swiped down");
                // Swiping down closes the card through the activity's back handling.
                getActivity().onBackPressed();

                super.onSwipeDown();
            }

            @Override
            public void onSwipeRight() {
                CrashlyticsLogger.INSTANCE.logUserAction(TAG + " propertyDetailsOnMapContainer swiped right");
                if (propertyPhotos == null || propertyPhotos.isEmpty()) {
                    return;
                }
                // Stops at the first photo: at position 0 the counter stays at 1/n and the same
                // image is reloaded.
                if (position != 0) {
                    position--;
                    positionForPager--;
                }
                Picasso.get().load(propertyPhotos.get(position).getUrl())
                        .transform(new RoundedCornerTransformation(32, 12, 8)).fit().into(imageProperty);

                imagePage.setText(positionForPager + "/" + propertyPhotos.size());

                super.onSwipeRight();
            }

            @Override
            public void onSwipeLeft() {
                CrashlyticsLogger.INSTANCE.logUserAction(TAG + " propertyDetailsOnMapContainer swiped left");
                if (propertyPhotos == null || propertyPhotos.isEmpty()) {
                    return;
                }
                // Stops at the last photo: with three photos at position 2, another left swipe
                // keeps showing 3/3.
                if (position != propertyPhotos.size() - 1) {
                    position++;
                    positionForPager++;
                }
                Picasso.get().load(propertyPhotos.get(position).getUrl())
                        .transform(new RoundedCornerTransformation(32, 12, 8)).fit().into(imageProperty);

                imagePage.setText(positionForPager + "/" + propertyPhotos.size());

                super.onSwipeLeft();
            }

            @Override
            public void onClick() {
                // Opening details is allowed only after a successful load has set property.
                if (isPropertyDetailsClickable){
                    // The back press first dismisses this card, then the details fragment replaces
                    // the secondary container and goes on the back stack, so Back returns to the
                    // map.
                    getActivity().onBackPressed();

                    PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
                    propertyDetailsFragment.setFromMap(true);
                    propertyDetailsFragment.setProperty(property);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
                    ft.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
                    ft.commit();

                    super.onClick();
                }
            }
        });

        // Removes this card directly and lowers the map buttons, without adding anything to the
        // back stack.
        propertyDetailsOnMapContainer.setOnClickListener(v -> {

            CrashlyticsLogger.INSTANCE.logUserAction(TAG + " propertyDetailsOnMapContainer clicked");

            changeButtonsMarginInMapFragment(0);
            getFragmentManager().beginTransaction().remove(this).commit();
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // Each resume starts again from the first photo and fetches fresh data, so a changed id or
        // favorite shows up after returning.
        position = 0;
        positionForPager = 1;
        if (propertyId != null) {
            initPropertyDetails();
        }
        super.onResume();
    }

    private void initPropertyDetails(){
        // Blocks the details tap until this new load finishes.
        isPropertyDetailsClickable = false;
        PropertyProvider propertyProvider = new PropertyProvider(token);
        propertyProvider.retrievePropertyById(propertyId)
                .subscribe(p -> {
                    property = p;
                    isPropertyLiked = property.getFavorite();

                    if (isPropertyLiked != null) {
                        iconPropertyLike.setImageResource(isPropertyLiked ? R.drawable.icon_favorite_green : R.drawable.ic_favorite_white);
                    } else {
                        iconPropertyLike.setImageResource(R.drawable.ic_favorite_white);
                    }

                    if (property.getPrice() != null) {
                        salePrice.setText("Price: $ " + CustomStringUtils.convertThousands(property.getPrice()));
                    } else {
                        // A missing price shows a bare 0, without the price label used otherwise.
                        salePrice.setText("0");
                    }

                    if (property.getArv() != null) {
                        arv.setText("ARV: $ " + CustomStringUtils.convertThousands(property.getArv()));
                    } else {
                        arv.setText("ARV: $ 0");
                    }

                    if (property.getBath() != null) {
                        // Counts are rounded to whole numbers, so a bath count of 2.5 shows as 3.
                        bathsTv.setText(String.valueOf(Math.round(property.getBath())));
                    } else {
                        bathsTv.setText("0");
                    }

                    if (property.getSqft() != null) {
                        sqftTv.setText(String.valueOf(property.getSqft()));
                    } else {
                        sqftTv.setText("0");
                    }

                    if (property.getBeds() != null) {
                        bedsTv.setText(String.valueOf(Math.round(property.getBeds())));
                    } else {
                        bedsTv.setText("0");
                    }

                    if (property.getAddress() != null) {
                        streetAddress.setText(property.getAddress());
                    } else {
                        streetAddress.setText("");
                    }

                    // City and state are shown only together; if either is missing the line is
                    // left blank.
                    if (property.getCity() != null && property.getState() != null) {
                        cityStateTv.setText(property.getCity() + ", " + property.getState());
                    } else {
                        cityStateTv.setText("");
                    }

                    // Builds ft² by superscripting the character at index 2, the digit.
                    SpannableStringBuilder ss1=  new SpannableStringBuilder("ft2");
                    ss1. setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ftTv.setText(ss1, TextView.BufferType.SPANNABLE);

                    propertyPhotos = property.getPhotos();
                    // A property without photos keeps the default image. After onResume, position is 0 here.
                    if (!propertyPhotos.isEmpty()) {
                        Picasso.get().load(propertyPhotos.get(position).getUrl())
                                .transform(new RoundedCornerTransformation(32, 12, 8)).fit().into(imageProperty);

                        imagePage.setText(positionForPager + "/" + propertyPhotos.size());
                    }

                    // Reads the id of the first User stored in Realm; the finally block closes the
                    // instance obtained here even if the read throws.
                    Realm realm = Realm.getDefaultInstance();
                    int userId;
                    try {
                        User user = realm.where(User.class).findFirst();
                        userId = user.getId();
                    } finally {
                        realm.close();
                    }
                    // Made visible first because the same view is reused across loads and may have
                    // been hidden for an earlier property.
                    iconPropertyLike.setVisibility(View.VISIBLE);

                    if (property.getSellerId() != null) {
                        // The like icon is hidden when the property's seller is the stored user.
                        if (property.getSellerId().equals(userId)) {
                            iconPropertyLike.setVisibility(View.GONE);
                        }
                    }
                    // Set last, so a tap opens details only after every field above has been
                    // filled.
                    isPropertyDetailsClickable = true;

                }, ex -> {
                    // A failed load closes the card instead of leaving it empty.
                    getActivity().onBackPressed();
                    Log.e(TAG, "RetrievePropertyById exception: " + ex);
                });
    }

    /**
     * Sends the favorite change and updates the icon, the flag and the cached property at once,
     * without waiting for the reply; the toast appears only on success, and a failure is only
     * logged.
     */
    private void initIconFavoriteClick(boolean isFavorite, int propertyId, String message, int mipmapId){
        singlePropertyProvider = new SinglePropertyProvider(token);
        // The favorite flag is sent to the server as the text true or false.
        singlePropertyProvider.setBankOwnedPropertysFavorite(propertyId, String.valueOf(isFavorite))
                .subscribe(aBoolean -> {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }, error -> {
                    if (isFavorite) {
                        Log.e(TAG, "Like property exception: " + error);
                    } else {
                        Log.e(TAG, "Remove property from favorites exception: " + error);
                    }
                });

        iconPropertyLike.setImageResource(mipmapId);
        isPropertyLiked = isFavorite;
        property.setFavorite(isPropertyLiked);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Lowers the map buttons whenever the card leaves the screen, undoing the 150 dp raise
        // from onCreateView.
        changeButtonsMarginInMapFragment(0);
        super.onStop();
    }

    private void changeButtonsMarginInMapFragment(int dp){
        // Converts dp to pixels before passing the value to the map fragment's static margin
        // helper, together with its layout.
        MapFragment currentMapFragment = getMapFragment();
        MapFragment.changeButtonsMargin(Utils.convertDpToPx(dp), currentMapFragment.getRelativeLayout());
    }

    public MapFragment getMapFragment() {
        // Assumes the host activity is a ContainerActivity whose adapter holds the map fragment;
        // any other host makes this cast throw.
        ContainerActivity containerActivity = (ContainerActivity) getActivity();

        return containerActivity.getAdapter().getMapFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
