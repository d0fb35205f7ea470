/*
 * Renders one property card in the feed pager. The property must be supplied through setProperty
 * before the view is built, because onCreateView binds the views and fills them only when a
 * property is present. setUpViews does the filling: address, price, ARV, age and detail rows, the
 * first photo, and either the seller's avatar or a tinted initial. Tapping the card pushes a
 * PropertyDetailsFragment and tapping the avatar pushes a ProfileFragment, each added to the
 * secondary fragments container and the back stack.
 */
package com.daltevex.connectedinvestors.discussionsforum.propertiesinfeed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.profile.ProfileFragment;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.squareup.picasso.Picasso;

public class FeedPropertiesFragment extends ViewPagerManagerFragment {
    /**
     * Held only in this field, not in fragment arguments, so an instance the framework rebuilds
     * starts with it null and shows the bare layout.
     */
    private Property property;
    private TextView address, timeAgo, investorChar,
            bedsTV, bathsTV, typeTextView,
            sqftTV, ftTv,
            cost,
            acresTextView,
            unitsTextView,
            arv,
            authorName;
    private ImageView propertyImage, img,
            bedsImageView, bathsImageView,
            typeImageView,
            sqftImageView,
            acresImageView,
            unitsImageView;

    public FeedPropertiesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_property, container,
                false);

        propertyImage = (ImageView) rootView.findViewById(R.id.property_img);
        cost = (TextView) rootView.findViewById(R.id.cost);
        arv = (TextView) rootView.findViewById(R.id.arv);
        address = (TextView) rootView.findViewById(R.id.address);
        img = (ImageView) rootView.findViewById(R.id.img);
        authorName = (TextView) rootView.findViewById(R.id.author_by);
        timeAgo = (TextView) rootView.findViewById(R.id.time_ago);

        bedsImageView = (ImageView) rootView.findViewById(R.id.beds_iv);
        bedsTV = (TextView) rootView.findViewById(R.id.beds_tv);
        bathsImageView = (ImageView) rootView.findViewById(R.id.baths_iv);
        bathsTV = (TextView) rootView.findViewById(R.id.baths_tv);
        sqftImageView = (ImageView) rootView.findViewById(R.id.sqft_iv);
        sqftTV = (TextView) rootView.findViewById(R.id.sqft_tv);
        ftTv = (TextView) rootView.findViewById(R.id.ft_tv);
        typeImageView = (ImageView) rootView.findViewById(R.id.type_iv);
        typeTextView = (TextView) rootView.findViewById(R.id.type_tv);
        acresImageView = (ImageView) rootView.findViewById(R.id.acres_iv);
        acresTextView = (TextView) rootView.findViewById(R.id.acres_tv);
        unitsImageView = (ImageView) rootView.findViewById(R.id.units_iv);
        unitsTextView = (TextView) rootView.findViewById(R.id.units_tv);
        investorChar = (TextView) rootView.findViewById(R.id.investor_name_char);

        // Without a property the views keep their layout defaults, and the click listener below
        // still runs with a null property.
        if (property != null) {
            setUpViews();
        }

        // Uses the activity's fragment manager and add rather than replace, so the feed stays
        // underneath and back removes the details screen.
        rootView.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " rootView clicked");
            PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
            propertyDetailsFragment.setProperty(property);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container,
                    propertyDetailsFragment,
                    "PROPERTY_DETAILS_FRAGMENT");
            fragmentTransaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
            fragmentTransaction.commit();
        });

        return rootView;
    }

    private void setUpViews(){
        address.setText(property.getAddress());
        // Passes the detail-row views to Utils, which fills acres, type, ARV, units, square feet,
        // beds and baths from the property.
        Utils.retrievePropertyDetails(property, acresTextView, acresImageView, typeImageView, typeTextView, arv,
                unitsTextView, unitsImageView, sqftImageView, sqftTV, ftTv, bedsImageView, bedsTV,
                bathsImageView, bathsTV);
        // The photo is used only when the seller has no colour and a non-empty avatar URL. Picasso
        // sizes it to img and crops it round, and the initial letter is hidden so it does not
        // overlay the picture.
        if (property.getSellerColor() == null && property.getSellerAvatar() != null && !property.getSellerAvatar().isEmpty()) {
            //pic url available
            Picasso.get().load(property.getSellerAvatar()).fit().transform(new CircleTransform()).into(img);
            investorChar.setVisibility(View.INVISIBLE);
        } else {
            CIColor sellerColor = property.getSellerColor();
            // A null name hides the initial. An empty name leaves the layout's text visible and
            // unchanged, and any other name shows its first character, so "Ann" shows "A".
            if (property.getSellerName() != null) {
                if (!property.getSellerName().equals("")) {
                    char sellerNameInitial = property.getSellerName().charAt(0);
                    investorChar.setText(sellerNameInitial + "");
                }
            } else {
                investorChar.setVisibility(View.INVISIBLE);
            }

            if (sellerColor != null) {
                // Alpha 150 of 255 gives a roughly 59 percent opaque tint, so a colour of (10, 20,
                // 30) becomes argb(150, 10, 20, 30).
                img.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, sellerColor.getR(), sellerColor.getG(), sellerColor.getB())));
            }

        }
        img.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction(getClass().getSimpleName() + " img clicked");
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setUserId(property.getSellerId());

            // Unlike the card click, this uses the manager that holds this fragment rather than
            // the activity's.
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.secondary_fragments_container,
                    profileFragment,
                    "PROFILE_FRAGMENT");
            fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
            fragmentTransaction.commit();
        });

        authorName.setText(getString(R.string.by_author, property.getSellerName()));

        // A missing update time shows "??" in the time-ago string instead of a formatted date.
        if (property.getUpdatedAt() != null)
            timeAgo.setText(getString(R.string.time_ago, CustomStringUtils.getDate(property.getUpdatedAt())));
        else
            timeAgo.setText(getString(R.string.time_ago, "??"));

        SpannableString ft2Text = new SpannableString("ft2");
        // The span covers index 2 to 3 only, so just the "2" is raised and the label reads as ft².
        ft2Text.setSpan(new SuperscriptSpan(), 2, 3, 0);
        ftTv.setText(ft2Text);

        // A null price or ARV is passed to convertThousands as null rather than being converted
        // with toString.
        cost.setText("$" + CustomStringUtils.convertThousands(property.getPrice() != null ? property.getPrice().toString() : null));
        arv.setText("ARV: $" + CustomStringUtils.convertThousands(property.getArv() != null ? property.getArv().toString() : null));

        // Only the first photo is loaded; with no photos the image view keeps its layout default.
        if (!property.getPhotos().isEmpty())
            Picasso.get().load(property.getPhotos().first().getUrl()).fit().into(propertyImage);
    }
    public Property getProperty() {
        return property;
    }

    /**
     * Has effect only if called before onCreateView; later calls do not refresh views that are
     * already filled.
     */
    public void setProperty(Property property) {
        this.property = property;
    }

}
