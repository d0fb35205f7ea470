/*
 * Screen for sending a price offer on a property to a fixed recipient. The caller sets the
 * companion, property, user, price, address and photo before the view is built. onCreateView shows
 * these values, locks the recipient, and disables sending when the recipient is the current
 * device's user. On send it checks the phone number, then the price, then the text, posts the
 * offer, and replaces itself with the resulting offers conversation.
 */
package com.daltevex.connectedinvestors.dialogs;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.CustomPhoneUtils;
import com.daltevex.connectedinvestors.common.utils.CustomStringUtils;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.dialogs.ui.CircleTransform;
import com.daltevex.connectedinvestors.model.realm.User;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

public class ComposeOfferFragment extends ViewPagerManagerFragment {

    private String companion;
    private Integer propertyId = null;

    private EditText to;
    private EditText priceET;
    private EditText text;
    private Button send;
    /**
     * Initial price shown in the field. Each send that passes validation overwrites it with the
     * parsed amount.
     */
    private Long price = null;
    private String address;
    /**
     * Image address loaded into the circular header picture.
     */
    private String photos;
    private ImageView imageViewOffers;
    private Integer userId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_compose_message, container, false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        to = rootView.findViewById(R.id.to);
        text = rootView.findViewById(R.id.text);
        send = rootView.findViewById(R.id.send_button);
        priceET = rootView.findViewById(R.id.price);

        text.setHint(getString(R.string.spec_additions));

        // A preset price is shown with thousands separators; without one the field starts at "0".
        if (price != null) {
            priceET.setText(CustomStringUtils.convertThousands(price.toString()));
        } else {
            priceET.setText("0");
        }

        imageViewOffers = rootView.findViewById(R.id.add_property1_circles);

        Display display =getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width in pixels, used to size the header image.
        int width = size.x;

        // Resizes the image to the screen width minus 48 pixels and to 208 dp converted to pixels,
        // then crops it to a circle. At density 2.0 the height is 416 pixels.
        Picasso.get().load(photos).transform(new CircleTransform())
                .resize(width - 48,(int) (getActivity().getResources().getDisplayMetrics().density * 208.0F)).into(imageViewOffers);

        to.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        text.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.black),
                PorterDuff.Mode.SRC_IN);
        priceET.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),android.R.color.black),
                PorterDuff.Mode.SRC_IN);

        Realm realm = Realm.getDefaultInstance();
        User me = realm.where(User.class).equalTo("deviceId", Utils.getCurrentDeviceId(getActivity())).
                findFirst();

        // Sending to oneself is blocked by disabling both the body and the button.
        if (userId.equals(me.getId())) {
            text.setHint(getString(R.string.message_to_yourself));
            text.setEnabled(false);
            send.setEnabled(false);
            send.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.rectangle_green_buttons_not_clickable));
        }
        realm.close();

        ((TextView) rootView.findViewById(R.id.address)).setText(address);
        to.setText(companion);
        to.setEnabled(false);

        send.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ComposeOfferFragment send button clicked");
            if (CustomPhoneUtils.checkPhoneNumber(CustomPhoneUtils.getPhoneNumber())) {
                // Commas are removed before validation, so "1,250,000" is checked and parsed as
                // 1250000.
                if (!CustomStringUtils.checkIfInteger(priceET.getText().toString().replaceAll(",", ""))) {
                    Toast.makeText(getActivity(), getString(R.string.invalid_price),
                            Toast.LENGTH_SHORT).show();
                } else if (text.length() > 0 && !CustomStringUtils.isOnlySpaces(text.getText().toString())) {
                    send.setClickable(false);
                    // The parsed price is stored in the price field while the request is built.
                    new SingleDialogProvider(token).postOfferToProperty(propertyId,
                            price = Long.parseLong(priceET.getText().toString().replaceAll(",", "")),
                            text.getText().toString()).subscribe(
                            dialog -> {
                                // On success both the all list and the offers list scroll to the
                                // top before this screen is replaced by the offer conversation.
                                viewPagerManager.getAllRecyclerView().scrollToPosition(0);
                                viewPagerManager.getOffersRecyclerView().scrollToPosition(0);
                                OffersFragment mFragment = new OffersFragment();
                                mFragment.setDialog(dialog);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.secondary_fragments_container, mFragment,
                                        "OFFERS_FRAGMENT");
                                transaction.addToBackStack("OFFERS_FRAGMENT");
                                transaction.commit();
                            },
                            throwable -> send.setClickable(true));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.empty_message),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                CustomPhoneUtils.showAddPhoneDialog();
            }
        });

        // Sets up thousands formatting on the price field while the user types.
        Utils.priceFormatAndEditThousand(priceET);

        return rootView;
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        toolbarTitle.setText(getString(R.string.offer));
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("ComposeOfferFragment toolbar back arrow button clicked");
            // The back arrow removes this fragment directly instead of popping the back stack.
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public String getCompanion() {
        return companion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanion(final String companion) {
        this.companion = companion;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(final Integer propertyId) {
        this.propertyId = propertyId;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(final Long price) {
        this.price = price;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(final String photos) {
        this.photos = photos;
    }
}
