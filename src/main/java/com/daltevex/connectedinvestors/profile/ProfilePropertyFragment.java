/*
 * Shows one property as a card on a pager page. onCreateView binds the layout's views and, if a
 * property was set, fills them through setUpViews; tapping anywhere on the card opens a property
 * details screen. setProperty and setProfileScreen have to be called before the view is created,
 * because only onCreateView reads them. When profileScreen is true the seller row is hidden;
 * otherwise it shows the seller's avatar or initial, name and update time, and tapping the avatar
 * opens that seller's profile. Price, ARV and the first photo are filled in both cases.
 */
package com.daltevex.connectedinvestors.profile;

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
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.squareup.picasso.Picasso;

public class ProfilePropertyFragment extends ViewPagerManagerFragment {
    private ImageView propertyImage;
    private TextView cost, arv, address;
    private Property property;
    private ImageView img;
    private TextView authorName;
    private TextView timeAgo;
    private ImageView bedsImageView, bathsImageView, sqftImageView,typeImageView, acresImageView,unitsImageView;
    private TextView bedsTV,bathsTV, sqftTV,typeTextView,acresTextView,unitsTextView, ftTv;
    private TextView investorChar;
    /**
     * Defaults to false, so the seller row is shown unless the caller turns it off.
     */
    private boolean profileScreen = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the field inherited from ViewPagerManagerFragment, and setUpViews looks up
        // the seller row through it, so it must be assigned before setUpViews runs.
        rootView = inflater.inflate(R.layout.fragment_property, container, false);

        propertyImage = rootView.findViewById(R.id.property_img);
        cost = rootView.findViewById(R.id.cost);
        arv = rootView.findViewById(R.id.arv);
        address = rootView.findViewById(R.id.address);
        img = rootView.findViewById(R.id.img);
        authorName = rootView.findViewById(R.id.author_by);
        timeAgo = rootView.findViewById(R.id.time_ago);
        bedsImageView = rootView.findViewById(R.id.beds_iv);
        bedsTV = rootView.findViewById(R.id.beds_tv);
        bathsImageView = rootView.findViewById(R.id.baths_iv);
        bathsTV = rootView.findViewById(R.id.baths_tv);
        sqftImageView = rootView.findViewById(R.id.sqft_iv);
        sqftTV = rootView.findViewById(R.id.sqft_tv);
        ftTv = rootView.findViewById(R.id.ft_tv);
        typeImageView = rootView.findViewById(R.id.type_iv);
        typeTextView = rootView.findViewById(R.id.type_tv);
        acresImageView = rootView.findViewById(R.id.acres_iv);
        acresTextView = rootView.findViewById(R.id.acres_tv);
        unitsImageView = rootView.findViewById(R.id.units_iv);
        unitsTextView = rootView.findViewById(R.id.units_tv);
        investorChar = rootView.findViewById(R.id.investor_name_char);

        // With no property the views keep their layout defaults, but the click listener below is
        // still attached.
        if (property != null) {
            setUpViews();
        }

        // The details fragment receives whatever property is held when the tap happens, which may
        // be null. It is added on top of the current content in the secondary container and pushed
        // on the back stack, so Back removes it.
        rootView.setOnClickListener(v ->{
            CrashlyticsLogger.INSTANCE.logUserAction("ProfilePropertyFragment rootView clicked");
            PropertyDetailsFragment fragment = new PropertyDetailsFragment();
            fragment.setProperty(property);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.secondary_fragments_container, fragment, "PROPERTY_DETAILS_FRAGMENT");
            transaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
            transaction.commit();
        });

        return rootView;
    }




    /**
     * Called only from onCreateView, after every view field is bound, and it expects property to
     * be non-null.
     */
    private void setUpViews() {
        address.setText(property.getAddress());
        Utils.retrievePropertyDetails(property,  acresTextView,acresImageView,typeImageView,typeTextView, arv, unitsTextView,unitsImageView,sqftImageView,sqftTV, ftTv,bedsImageView,bedsTV,bathsImageView, bathsTV);

        if (profileScreen) {
            rootView.findViewById(R.id.author_layout).setVisibility(View.GONE);
        } else {
            // The initial is drawn unless the seller has no colour and a non-empty avatar. For
            // example, a colour plus an avatar URL still gives the initial; only a null colour
            // with a non-empty URL loads the image.
            if (property.getSellerColor() != null || property.getSellerAvatar() == null
                    || property.getSellerAvatar().isEmpty()) {
                CIColor color = property.getSellerColor();

                if (property.getSellerName() != null) {
                    // An empty name leaves the initial view visible with its layout text, while a
                    // null name hides it.
                    if(!property.getSellerName().equals(""))
                        investorChar.setText(property.getSellerName().charAt(0) + "");
                } else {
                    investorChar.setVisibility(View.INVISIBLE);
                }

                if (color != null) {
                    // Alpha 150 of 255 tints the avatar background in the seller's colour at
                    // roughly 59% opacity.
                    img.setBackgroundTintList(ColorStateList.valueOf(Color.argb(150, color.getR().intValue(), color.getG().intValue(), color.getB().intValue())));
                }
            } else {
                // Picasso fits the image to the view's size and passes it through CircleTransform
                // before showing it.
                Picasso.get().load(property.getSellerAvatar()).fit().transform(new CircleTransform()).into(img);
                // The initial is hidden so it does not sit on top of the loaded avatar.
                investorChar.setVisibility(View.INVISIBLE);
            }

            img.setOnClickListener(v -> {
                CrashlyticsLogger.INSTANCE.logUserAction("ProfilePropertyFragment img clicked");
                ProfileFragment profileFragment = new ProfileFragment();
                profileFragment.setUserId(property.getSellerId());
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.secondary_fragments_container, profileFragment, "PROFILE_FRAGMENT");
                ft.addToBackStack("PROFILE_FRAGMENT");
                ft.commit();
            });

            // A null seller name is still passed to the format string.
            authorName.setText(getString(R.string.by_author, property.getSellerName()));
            if (property.getUpdatedAt() != null) {
                timeAgo.setText(getString(R.string.time_ago, CustomStringUtils.getDate(property.getUpdatedAt())));
            } else {
                // "??" stands in for the age when the property has no update time.
                timeAgo.setText(getString(R.string.time_ago, "??"));
            }
        }

        SpannableString spanString = new SpannableString("ft2");
        // The span covers index 2 to 3, the "2" of "ft2", which raises it so the unit reads as
        // square feet.
        spanString.setSpan(new SuperscriptSpan(), 2, 3, 0);
        ftTv.setText(spanString);

        // A null price is passed on as null, so what appears after "$" depends on
        // CustomStringUtils.convertThousands.
        cost.setText("$" + CustomStringUtils.convertThousands(property.getPrice() != null ? property.getPrice().toString() : null));
        arv.setText("ARV: $" + CustomStringUtils.convertThousands(property.getArv() != null ? property.getArv().toString() : null));

        // Only the first photo is loaded, and getPhotos() itself must not be null for this check
        // to work.
        if (!property.getPhotos().isEmpty()) {
            Picasso.get().load(property.getPhotos().first().getUrl()).fit().into(propertyImage);
        }
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public boolean isProfileScreen() {
        return profileScreen;
    }

    /**
     * Must be set before onCreateView; changing it later has no effect on a view already created.
     */
    public void setProfileScreen(boolean profile) {
        this.profileScreen = profile;
    }
}
