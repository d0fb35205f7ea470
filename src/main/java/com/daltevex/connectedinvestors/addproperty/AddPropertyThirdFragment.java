package com.daltevex.connectedinvestors.addproperty;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.properties.propertydetails.PropertyDetailsFragment;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Third step of the add/edit property flow: the money fields (ARV, price and, for Multifamily,
 * occupancy rate and total rents). Next sends the whole listing built over the three steps: an
 * edit keeps the property's description and tag line, a new listing goes without them. The saved
 * property is then shown in PropertyDetailsFragment, a new one with its congratulations dialog.
 * The setters must be called before the view is created; with setItEdit unset only the bare
 * layout is returned.
 */
public class AddPropertyThirdFragment extends ViewPagerManagerFragment {

    private static final String TAG = "AddPropertyThirdFragment";
    private static final String MULTIFAMILY = "Multifamily";

    private String address, location, zip, arvInfo, propertyType, acres, sqft, beds, baths, units;
    private Integer landTypeId, commercialTypeId;
    private Property property;
    private Boolean itEdit;

    private EditText arvField, price, occRate, totalRents;
    private Button next;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_property_third, container, false);
        if (itEdit == null) return rootView;
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        next = rootView.findViewById(R.id.next_btn);
        arvField = tinted(rootView.findViewById(R.id.arv_field));
        price = tinted(rootView.findViewById(R.id.price));
        occRate = tinted(rootView.findViewById(R.id.occ_rate));
        totalRents = tinted(rootView.findViewById(R.id.total_rents));
        TextView ifOccRate = rootView.findViewById(R.id.if_occ_rate);

        // Occupancy and rents apply to Multifamily only; other types send them empty.
        int multifamilyOnly = MULTIFAMILY.equals(propertyType) ? View.VISIBLE : View.GONE;
        ifOccRate.setVisibility(multifamilyOnly);
        occRate.setVisibility(multifamilyOnly);
        totalRents.setVisibility(multifamilyOnly);

        // The ARV looked up in step 2 arrives as the text "null" when there was none.
        if (arvInfo != null && !arvInfo.equals("null")) {
            arvField.setText(arvInfo);
        }
        if (itEdit && property != null) {
            if (property.getArv() != null) arvField.setText(String.valueOf(property.getArv()));
            if (property.getPrice() != null) price.setText(String.valueOf(property.getPrice()));
            if (property.getOccRate() != null) occRate.setText(String.valueOf(property.getOccRate()));
            if (property.getTotalRents() != null) totalRents.setText(String.valueOf(property.getTotalRents()));
        }

        next.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertyThirdFragment next button clicked");
            if (checkFields()) {
                sendProperty();
            }
        });
        return rootView;
    }

    private EditText tinted(EditText editText) {
        editText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        return editText;
    }

    /**
     * Price is required; ARV, occupancy and rents may be empty. Each filled field must be a whole
     * number, so several errors can show at once.
     */
    private boolean checkFields() {
        boolean isValid = true;
        if (toInteger(price) == null) {
            price.setError(getString(R.string.invalid_price));
            isValid = false;
        }
        if (!isEmpty(arvField) && toInteger(arvField) == null) {
            arvField.setError(getString(R.string.invalid_arv));
            isValid = false;
        }
        if (!isEmpty(occRate) && toInteger(occRate) == null) {
            occRate.setError(getString(R.string.fill_this_field));
            isValid = false;
        }
        if (!isEmpty(totalRents) && toInteger(totalRents) == null) {
            totalRents.setError(getString(R.string.fill_this_field));
            isValid = false;
        }
        return isValid;
    }

    private void sendProperty() {
        SinglePropertyProvider provider = new SinglePropertyProvider(token);
        boolean multifamily = MULTIFAMILY.equals(propertyType);
        // Empty or unreadable step-2 values go as null, so the request leaves them out.
        Integer zipValue = parseInteger(zip);
        Integer bathValue = parseInteger(baths);
        Integer bedsValue = parseInteger(beds);
        Integer sqftValue = parseInteger(sqft);
        Double acresValue = parseDouble(acres);
        Integer unitsValue = parseInteger(units);
        Integer arvValue = toInteger(arvField);
        Integer priceValue = toInteger(price);
        Integer occRateValue = multifamily ? toInteger(occRate) : null;
        Integer totalRentsValue = multifamily ? toInteger(totalRents) : null;
        String description = itEdit && property != null ? property.getDescription() : null;
        String tagLine = itEdit && property != null ? property.getTagLine() : null;

        // The provider's parameters are passed in the API's order: address, location, type, zip,
        // bath, beds, sqft, arv, price, description, land type, owner role, acres, units,
        // commercial type, occupancy rate, total rents, tag line.
        Observable<Property> request = itEdit
                ? provider.changeOldProperty(property.getMotivatedId(), address, location, propertyType, zipValue,
                bathValue, bedsValue, sqftValue, arvValue, priceValue, description, landTypeId, null, acresValue,
                unitsValue, commercialTypeId, occRateValue, totalRentsValue, tagLine)
                : provider.postingNewProperty(address, location, propertyType, zipValue,
                bathValue, bedsValue, sqftValue, arvValue, priceValue, description, landTypeId, null, acresValue,
                unitsValue, commercialTypeId, occRateValue, totalRentsValue, tagLine);

        // Blocks a second tap until the answer arrives.
        next.setEnabled(false);
        disposables.add(request
                .doFinally(() -> {
                    if (next != null) next.setEnabled(true);
                })
                .subscribe(this::showSavedProperty,
                        throwable -> {
                            Log.e(TAG, "sendProperty exception: " + throwable);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Could not save the property, please try again", Toast.LENGTH_LONG).show();
                            }
                        }));
    }

    /**
     * Closes the three steps and shows the saved property.
     */
    private void showSavedProperty(Property savedProperty) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : new String[]{"ADD_PROPERTY_FIRST_FRAGMENT", "ADD_PROPERTY_SECOND_FRAGMENT"}) {
            Fragment step = fragmentManager.findFragmentByTag(tag);
            if (step != null) transaction.remove(step);
        }
        transaction.remove(this);

        PropertyDetailsFragment propertyDetailsFragment = new PropertyDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPropertyNew", !itEdit);
        propertyDetailsFragment.setArguments(arguments);
        propertyDetailsFragment.setProperty(savedProperty);
        transaction.add(R.id.secondary_fragments_container, propertyDetailsFragment, "PROPERTY_DETAILS_FRAGMENT");
        transaction.addToBackStack("PROPERTY_DETAILS_FRAGMENT");
        transaction.commit();
    }

    private static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    private static Integer toInteger(EditText editText) {
        return parseInteger(editText.getText().toString());
    }

    private static Integer parseInteger(String text) {
        if (text == null) return null;
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double parseDouble(String text) {
        if (text == null) return null;
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        if (itEdit == null || toolbarTitle == null) return;
        toolbarTitle.setText(getString(itEdit ? R.string.edit_property_title : R.string.add_property_title));
        // The back arrow removes only this step, as the earlier steps do.
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertyThirdFragment toolbar back arrow button clicked");
            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        next = null;
        super.onDestroyView();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setArvInfo(String arvInfo) {
        this.arvInfo = arvInfo;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setAcres(String acres) {
        this.acres = acres;
    }

    public void setSqft(String sqft) {
        this.sqft = sqft;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public void setBaths(String baths) {
        this.baths = baths;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public void setItEdit(Boolean itEdit) {
        this.itEdit = itEdit;
    }

    public void setLandTypeId(Integer landTypeId) {
        this.landTypeId = landTypeId;
    }

    public void setCommercialTypeId(Integer commercialTypeId) {
        this.commercialTypeId = commercialTypeId;
    }
}
