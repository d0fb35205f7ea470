/*
 * Runs the second step of adding or editing a property. The user picks a property type and fills
 * in size, bedroom or unit counts, bath counts and, for land and commercial, a sub-type. When the
 * view is created it loads the property types, land sub-types and commercial sub-types from the
 * server. In add mode it also looks up the entered location and address to prefill those fields.
 * Picking a type clears the form and shows only the fields that type uses, filled from the lookup
 * results or, in edit mode, from the stored property. Next checks the entries and hands them, with
 * address, location, zip and property, to a new AddPropertyThirdFragment.
 */
package com.daltevex.connectedinvestors.addproperty;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.login.StringsProvider;
import com.daltevex.connectedinvestors.model.realm.Property;
import com.daltevex.connectedinvestors.model.retrofit.addpropertyoptions.Data;
import com.daltevex.connectedinvestors.propertiesswipe.SinglePropertyProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class AddPropertySecondFragment extends ViewPagerManagerFragment {

    /**
     * Log tag used by every error callback in this fragment.
     */
    private static final String TAG = "AddPropertySecondFragment";
    private Button next;
    private EditText sqft, bath, bedroom;
    /**
     * address, location and zip come from the setters before display. The *Info fields hold
     * String.valueOf of the lookup results, and propertyType holds the type that lookup reported.
     */
    private String address, location, sqftInfo, bathInfo, bedsInfo, propertyType, arvInfo, acresInfo, zip;
    private Spinner propertyTypeSpinner, secondaryTypePropertySpinner;
    private ImageView sqftIcon, bathIcon, bedroomIcon, typeIcon;
    /**
     * Property being edited, read only on branches where itEdit is true.
     */
    private Property property;
    /**
     * Boxed flag for edit mode versus add mode. While it is still null, onCreateView returns the
     * bare layout with nothing bound. Every later use unboxes it, so it must be set before the
     * view is created.
     */
    private Boolean itEdit;

    /**
     * Copy of the loaded property type names, so the address lookup callback can find the spinner
     * position of the type it receives.
     */
    private List<String> typeString = new ArrayList<>();

    /**
     * Holds every request subscription made in onCreateView so they can all be dropped together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_property_second, container, false);
        // Without the mode flag, no views are bound, no requests are sent and no listeners are
        // attached.
        if (itEdit == null) return rootView;
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
        next = rootView.findViewById(R.id.next_btn);
        // Next stays disabled until the property types arrive, so initNextButton never runs
        // against an empty type spinner.
        next.setEnabled(false);
        sqftIcon = rootView.findViewById(R.id.sqft_icon);
        typeIcon = rootView.findViewById(R.id.type_icon);
        bedroomIcon = rootView.findViewById(R.id.bedrooms_icon);
        bathIcon = rootView.findViewById(R.id.bathroom_icon);
        sqft = rootView.findViewById(R.id.sqft_field);
        // Tints the field's background drawable dark grey; the bedroom and bath fields get the
        // same tint below.
        sqft.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        bedroom = rootView.findViewById(R.id.bedrooms);
        bedroom.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        bath = rootView.findViewById(R.id.bath);
        bath.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.android_dark_grey), PorterDuff.Mode.SRC_IN);
        secondaryTypePropertySpinner = rootView.findViewById(R.id.secondary_type_property);
        // Shown while the property types load and hidden when they arrive; the address lookup also
        // hides it once locations return.
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // The two label lists feed the sub-type spinner and start with a "Type:" placeholder at
        // position 0. The two Data lists hold the matching entries without it, so spinner position
        // p maps to Data index p - 1.
        List<String> spinnerLandTypeData = new ArrayList<>();
        List<Data> landTypes = new ArrayList<>();
        List<String> spinnerCommercialTypeData = new ArrayList<>();
        List<Data> commercialTypes = new ArrayList<>();

        // token is inherited from the base fragment and authorises each request made here.
        SinglePropertyProvider singlePropertyProvider = new SinglePropertyProvider(token);
        propertyTypeSpinner = rootView.findViewById(R.id.property_type_spinner);

        // Fills the land sub-type lists. The placeholder is added once per emission, before that
        // emission's names.
        disposables.add(singlePropertyProvider.retrieveAddPropertyOptions("land_type")
                .subscribe(landTypeList -> {
                    spinnerLandTypeData.add("Type:");
                    for (int i = 0; i < landTypeList.size(); i++) {
                        landTypes.add(landTypeList.get(i));
                        spinnerLandTypeData.add(landTypeList.get(i).getName());
                    }
                }, t -> Log.e(TAG, "refreshList exception: " + t)));

        // Same pattern as the land request, but for commercial sub-types, whose entries later
        // supply the commercial type id.
        disposables.add(singlePropertyProvider.retrieveAddPropertyOptions("commercial_type")
                .subscribe(commercialTypeResponse -> {
                    spinnerCommercialTypeData.add("Type:");
                    for (int i = 0; i < commercialTypeResponse.size(); i++) {
                        commercialTypes.add(commercialTypeResponse.get(i));
                        spinnerCommercialTypeData.add(commercialTypeResponse.get(i).getName());
                    }

                }, t -> Log.e(TAG, "refreshList exception: " + t)));

        StringsProvider propertyTypeProvider = new StringsProvider(token);
        disposables.add(propertyTypeProvider.retrievePropertyTypes()
                .subscribe(propertyTypes -> {
                    // Fills the main spinner first; the selection calls below depend on its
                    // adapter already being set.
                    initSpinner(propertyTypeSpinner, propertyTypes);
                    typeString.addAll(propertyTypes);
                    // In edit mode the stored property's type is preselected. In add mode the type
                    // already found by the address lookup is preselected, if that lookup finished
                    // first.
                    if (itEdit)
                        propertyTypeSpinner.setSelection(propertyTypes.indexOf(property.getType()));
                    else if (propertyType != null)
                        propertyTypeSpinner.setSelection(propertyTypes.indexOf(propertyType));
                    // Only a successful type load hides the progress bar and lets the user
                    // continue.
                    progressBar.setVisibility(View.GONE);
                    next.setEnabled(true);
                }, throwable -> {
                    // On failure the progress bar stays visible and Next stays disabled, so the
                    // step cannot be completed.
                    Log.e(TAG, "refreshList exception: " + throwable);
                    progressBar.setVisibility(View.VISIBLE);
                }));

        // Add mode only: a two-stage lookup that resolves the location text to autocomplete
        // entries, then fetches property details for the address using the first entry's id.
        if (!itEdit) {
            disposables.add(singlePropertyProvider.retrieveLocationsWithId(location)
                    .subscribe(autocompleteList -> {
                        // The inner subscription goes into the same container, so onDestroyView
                        // drops it too.
                        disposables.add(singlePropertyProvider.getPropertyInfo(address, autocompleteList.get(0).getId())
                                .subscribe(propertyInfoResponse -> {

                                    if (propertyInfoResponse.getType() != null) {
                                        propertyType = propertyInfoResponse.getType();
                                        // Uses the list filled by the property type request. If
                                        // that request has not returned yet, indexOf gives -1.
                                        int index = typeString.indexOf(propertyType);
                                        propertyTypeSpinner.setSelection(index);
                                    }
                                    // String.valueOf turns a null number into the text "null". For
                                    // example, a missing bath count makes bathInfo "null", which
                                    // is what the spinner listener tests for.
                                    sqftInfo = String.valueOf(propertyInfoResponse.getSqft());
                                    bathInfo = String.valueOf(propertyInfoResponse.getBath());
                                    bedsInfo = String.valueOf(propertyInfoResponse.getBeds());
                                    arvInfo = String.valueOf(propertyInfoResponse.getArv());
                                    acresInfo = String.valueOf(propertyInfoResponse.getAcres());

                                    // A null type is mapped to an empty string because switching
                                    // on a null String throws. An empty string matches no case, so
                                    // no fields are shown.
                                    switch (propertyType == null ? "" : propertyType) {
                                        case "Land":
                                            sqftIcon.setVisibility(View.VISIBLE);
                                            sqft.setVisibility(View.VISIBLE);
                                            sqft.setHint("Acres");
                                            typeIcon.setVisibility(View.VISIBLE);
                                            // Land reuses the square-feet field for acres, left
                                            // blank when acres are missing.
                                            sqft.setText(propertyInfoResponse.getAcres() == null ? "" : acresInfo);
                                            // The adapter wraps the shared land label list, so its
                                            // first row is the "Type:" placeholder selected next.
                                            ArrayAdapter<String> landTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerLandTypeData);
                                            secondaryTypePropertySpinner.setAdapter(landTypeAdapter);
                                            secondaryTypePropertySpinner.setSelection(0);
                                            secondaryTypePropertySpinner.setVisibility(View.VISIBLE);
                                            if (itEdit && property.getType().equals("Land")) {
                                                if (property.getAcres() != null)
                                                    sqft.setText(String.valueOf(property.getAcres()));
                                                if (property.getLandType() != null)
                                                    secondaryTypePropertySpinner.setSelection(spinnerLandTypeData.indexOf(property.getLandType()));
                                            }
                                            break;
                                        case "Residential":
                                            sqftIcon.setVisibility(View.VISIBLE);
                                            sqft.setVisibility(View.VISIBLE);
                                            sqft.setHint("Square Feet");
                                            // The bedroom field and icon are shared with the
                                            // multifamily unit count, so the bedroom icon is set
                                            // explicitly each time.
                                            bedroomIcon.setImageResource(R.drawable.ic_bedroom_48px);
                                            bedroomIcon.setVisibility(View.VISIBLE);
                                            bedroom.setVisibility(View.VISIBLE);
                                            bedroom.setHint("Bedrooms");
                                            bathIcon.setVisibility(View.VISIBLE);
                                            bath.setVisibility(View.VISIBLE);
                                            sqft.setText(propertyInfoResponse.getSqft() == null ? "" : sqftInfo);
                                            bath.setText(propertyInfoResponse.getBath() == null ? "" : bathInfo);
                                            bedroom.setText(propertyInfoResponse.getBeds() == null ? "" : bedsInfo);
                                            if (itEdit && property.getType().equals("Residential")) {
                                                if (property.getSqft() != null)
                                                    sqft.setText(String.valueOf(property.getSqft()));
                                                if (property.getBeds() != null)
                                                    bedroom.setText(String.valueOf(Math.round(property.getBeds().floatValue())));
                                                if (property.getBath() != null)
                                                    bath.setText(String.valueOf(Math.round(property.getBath().floatValue())));
                                            }
                                            break;

                                        case "Multifamily":
                                            sqftIcon.setVisibility(View.VISIBLE);
                                            sqft.setVisibility(View.VISIBLE);
                                            sqft.setHint("Square Feet");
                                            bedroomIcon.setVisibility(View.VISIBLE);
                                            // Multifamily reuses the bedroom field for units and
                                            // swaps in the unit icon and hint.
                                            bedroomIcon.setImageResource(R.drawable.ic_prop_unit);
                                            bedroom.setVisibility(View.VISIBLE);
                                            bedroom.setHint("Units");
                                            sqft.setText(propertyInfoResponse.getSqft() == null ? "" : sqftInfo);
                                            if (itEdit && property.getType().equals("Multifamily")) {
                                                if (property.getSqft() != null)
                                                    sqft.setText(String.valueOf(property.getSqft()));
                                                if (property.getUnits() != null)
                                                    bedroom.setText(String.valueOf(Math.round(property.getUnits().intValue())));
                                            }
                                            break;

                                        case "Commercial":
                                            sqftIcon.setVisibility(View.VISIBLE);
                                            sqft.setVisibility(View.VISIBLE);
                                            sqft.setHint("Square Feet");
                                            typeIcon.setVisibility(View.VISIBLE);
                                            sqft.setText(propertyInfoResponse.getSqft() == null ? "" : sqftInfo);
                                            // Commercial shows the square-feet field plus the
                                            // commercial sub-type spinner, with the placeholder
                                            // first.
                                            ArrayAdapter<String> commercialTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerCommercialTypeData);
                                            secondaryTypePropertySpinner.setAdapter(commercialTypeAdapter);
                                            secondaryTypePropertySpinner.setSelection(0);
                                            secondaryTypePropertySpinner.setVisibility(View.VISIBLE);
                                            if (itEdit && property.getType().equals("Commercial")) {
                                                if (property.getSqft() != null)
                                                    sqft.setText(String.valueOf(property.getSqft()));
                                                if (property.getCommercialType() != null)
                                                    secondaryTypePropertySpinner.setSelection(spinnerCommercialTypeData.indexOf(property.getCommercialType()));
                                            }
                                            break;

                                        case "Single-family":
                                            sqftIcon.setVisibility(View.VISIBLE);
                                            sqft.setVisibility(View.VISIBLE);
                                            sqft.setHint("Square Feet");
                                            bedroomIcon.setImageResource(R.drawable.ic_bedroom_48px);
                                            bedroomIcon.setVisibility(View.VISIBLE);
                                            bedroom.setVisibility(View.VISIBLE);
                                            bedroom.setHint("Bedrooms");
                                            bathIcon.setVisibility(View.VISIBLE);
                                            bath.setVisibility(View.VISIBLE);
                                            sqft.setText(propertyInfoResponse.getSqft() == null ? "" : sqftInfo);
                                            bath.setText(propertyInfoResponse.getBath() == null ? "" : bathInfo);
                                            bedroom.setText(propertyInfoResponse.getBeds() == null ? "" : bedsInfo);
                                            if (itEdit && property.getType().equals("Single-family")) {
                                                if (property.getSqft() != null)
                                                    sqft.setText(String.valueOf(property.getSqft()));
                                                if (property.getBeds() != null)
                                                    bedroom.setText(String.valueOf(Math.round(property.getBeds().floatValue())));
                                                if (property.getBath() != null)
                                                    bath.setText(String.valueOf(Math.round(property.getBath().floatValue())));
                                            }
                                            break;

                                        case "Note":
                                            if (itEdit && property.getType().equals("Note")) {

                                            }
                                            break;
                                    }
                                }, t -> Log.e(TAG, "refreshList exception: " + t)));
                        // Hidden once locations arrive, without waiting for the property details
                        // request.
                        progressBar.setVisibility(View.GONE);
                    }, t -> Log.e(TAG, "refreshList exception: " + t)));
        }

        // Runs for every selection in the main spinner, including calls to setSelection from code.
        propertyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label decides which fields appear; the labels are the property type
                // strings loaded from the server.
                String selectedType = propertyTypeSpinner.getSelectedItem().toString();
                // Clears and hides every field and icon first, so entries from an earlier type
                // never carry over into the new one.
                sqft.setText("");
                bedroom.setText("");
                bath.setText("");
                secondaryTypePropertySpinner.setSelection(0);
                sqft.setVisibility(View.GONE);
                bedroom.setVisibility(View.GONE);
                bath.setVisibility(View.GONE);
                typeIcon.setVisibility(View.GONE);
                sqftIcon.setVisibility(View.GONE);
                bathIcon.setVisibility(View.GONE);
                bedroomIcon.setVisibility(View.GONE);
                secondaryTypePropertySpinner.setVisibility(View.GONE);
                // The info fields hold "null" when the looked-up value was missing
                switch (selectedType) {
                    // Each case shows only its own fields and refills them from the last address
                    // lookup. For a matching stored type in edit mode, stored values then replace
                    // them.
                    case "Land":
                        sqftIcon.setVisibility(View.VISIBLE);
                        sqft.setVisibility(View.VISIBLE);
                        sqft.setHint("Acres");
                        typeIcon.setVisibility(View.VISIBLE);
                        // The acres value goes into the shared sqft field.
                        sqft.setText(acresInfo == "null" ? "" : acresInfo);
                        ArrayAdapter<String> landTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerLandTypeData);
                        secondaryTypePropertySpinner.setAdapter(landTypeAdapter);
                        secondaryTypePropertySpinner.setSelection(0);
                        secondaryTypePropertySpinner.setVisibility(View.VISIBLE);
                        // Stored values apply only when the chosen type equals the stored type.
                        // Switching to another type keeps the lookup values or blanks.
                        if (itEdit && property.getType().equals("Land")) {
                            if (property.getAcres() != null)
                                sqft.setText(String.valueOf(property.getAcres()));
                            if (property.getLandType() != null)
                                secondaryTypePropertySpinner.setSelection(spinnerLandTypeData.indexOf(property.getLandType()));
                        }
                        break;
                    case "Residential":
                        sqftIcon.setVisibility(View.VISIBLE);
                        sqft.setVisibility(View.VISIBLE);
                        sqft.setHint("Square Feet");
                        bedroomIcon.setImageResource(R.drawable.ic_bedroom_48px);
                        bedroomIcon.setVisibility(View.VISIBLE);
                        bedroom.setVisibility(View.VISIBLE);
                        bedroom.setHint("Bedrooms");
                        bathIcon.setVisibility(View.VISIBLE);
                        bath.setVisibility(View.VISIBLE);
                        sqft.setText(sqftInfo == "null" ? "" : sqftInfo);
                        bath.setText(bathInfo == "null" ? "" : bathInfo);
                        bedroom.setText(bedsInfo == "null" ? "" : bedsInfo);
                        if (itEdit && property.getType().equals("Residential")) {
                            if (property.getSqft() != null)
                                sqft.setText(String.valueOf(property.getSqft()));
                            if (property.getBeds() != null)
                                bedroom.setText(String.valueOf(Math.round(property.getBeds().floatValue())));
                            if (property.getBath() != null)
                                bath.setText(String.valueOf(Math.round(property.getBath().floatValue())));
                        }
                        break;

                    case "Multifamily":
                        sqftIcon.setVisibility(View.VISIBLE);
                        sqft.setVisibility(View.VISIBLE);
                        sqft.setHint("Square Feet");
                        bedroomIcon.setVisibility(View.VISIBLE);
                        // The unit icon replaces the bedroom icon because this field now holds
                        // units.
                        bedroomIcon.setImageResource(R.drawable.ic_prop_unit);
                        bedroom.setVisibility(View.VISIBLE);
                        bedroom.setHint("Units");
                        sqft.setText(sqftInfo == "null" ? "" : sqftInfo);
                        if (itEdit && property.getType().equals("Multifamily")) {
                            if (property.getSqft() != null)
                                sqft.setText(String.valueOf(property.getSqft()));
                            if (property.getUnits() != null)
                                bedroom.setText(String.valueOf(Math.round(property.getUnits().intValue())));
                        }
                        break;

                    case "Commercial":
                        sqftIcon.setVisibility(View.VISIBLE);
                        sqft.setVisibility(View.VISIBLE);
                        sqft.setHint("Square Feet");
                        typeIcon.setVisibility(View.VISIBLE);
                        sqft.setText(sqftInfo == "null" ? "" : sqftInfo);
                        // A new adapter is made on each selection, so the sub-type spinner always
                        // starts at the placeholder.
                        ArrayAdapter<String> commercialTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerCommercialTypeData);
                        secondaryTypePropertySpinner.setAdapter(commercialTypeAdapter);
                        secondaryTypePropertySpinner.setSelection(0);
                        secondaryTypePropertySpinner.setVisibility(View.VISIBLE);
                        if (itEdit && property.getType().equals("Commercial")) {
                            if (property.getSqft() != null)
                                sqft.setText(String.valueOf(property.getSqft()));
                            if (property.getCommercialType() != null)
                                secondaryTypePropertySpinner.setSelection(spinnerCommercialTypeData.indexOf(property.getCommercialType()));
                        }
                        break;

                    case "Single-family":
                        sqftIcon.setVisibility(View.VISIBLE);
                        sqft.setVisibility(View.VISIBLE);
                        sqft.setHint("Square Feet");
                        bedroomIcon.setImageResource(R.drawable.ic_bedroom_48px);
                        bedroomIcon.setVisibility(View.VISIBLE);
                        bedroom.setVisibility(View.VISIBLE);
                        bedroom.setHint("Bedrooms");
                        bathIcon.setVisibility(View.VISIBLE);
                        bath.setVisibility(View.VISIBLE);
                        // Single-family fills the same three fields as residential, from the same
                        // sources.
                        sqft.setText(sqftInfo == "null" ? "" : sqftInfo);
                        bath.setText(bathInfo == "null" ? "" : bathInfo);
                        bedroom.setText(bedsInfo == "null" ? "" : bedsInfo);

                        if (itEdit && property.getType().equals("Single-family")) {
                            if (property.getSqft() != null)
                                sqft.setText(String.valueOf(property.getSqft()));
                            if (property.getBeds() != null)
                                bedroom.setText(String.valueOf(Math.round(property.getBeds().floatValue())));
                            if (property.getBath() != null)
                                bath.setText(String.valueOf(Math.round(property.getBath().floatValue())));
                        }
                        break;

                    case "Note":
                        if (itEdit && property.getType().equals("Note")) {
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Logs the tap before validating and moving on.
        next.setOnClickListener(view -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertySecondFragment next button clicked");
            initNextButton(landTypes, commercialTypes);
        });
        return rootView;
    }

    /**
     * Validates the form and opens the third step. Reading the selected type also queues the third
     * fragment on a new transaction. Each case then checks the fields its type needs and copies
     * them into the third fragment. Any failed check returns before commit, so nothing is shown
     * and the queued add is abandoned.
     */
    private void initNextButton(List<Data> landTypes, List<Data> commercialTypes) {
        // Guard for an empty type spinner; the toast asks the user to pick a type.
        if (propertyTypeSpinner.getSelectedItem() == null) {
            Toast.makeText(getActivity(), "Please select type from dropdown!", Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        AddPropertyThirdFragment thirdFragment = new AddPropertyThirdFragment();
        // Copies shared data into the third fragment and queues its add on this transaction before
        // any validation runs.
        String selectedPropertyType = setPropertyInformation(fragmentTransaction, thirdFragment);
        switch (selectedPropertyType) {
            case "Land":
                // Land needs a real sub-type, not the "Type:" placeholder at position 0.
                if (secondaryTypePropertySpinner.getSelectedItem() == null || secondaryTypePropertySpinner.getSelectedItem() == "Type:") {
                    Toast.makeText(getActivity(), "Please select type from dropdown!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkFields()) {
                    thirdFragment.setAcres(sqft.getText().toString());
                    // Subtracts one to skip the placeholder. For example, spinner position 2 takes
                    // landTypes.get(1) and passes its id.
                    thirdFragment.setLandTypeId(landTypes.get(secondaryTypePropertySpinner.getSelectedItemPosition() - 1).getId());
                } else {
                    return;
                }
                break;
            case "Residential":
                if (checkFields()) {
                    // Field text is passed as strings; checkFields has already limited its length.
                    thirdFragment.setSqft(sqft.getText().toString());
                    thirdFragment.setBeds(bedroom.getText().toString());
                    thirdFragment.setBaths(bath.getText().toString());
                } else {
                    return;
                }
                break;
            case "Multifamily":
                if (checkFields()) {
                    thirdFragment.setSqft(sqft.getText().toString());
                    // For multifamily, the bedroom field holds the unit count.
                    thirdFragment.setUnits(bedroom.getText().toString());
                } else {
                    return;
                }
                break;
            case "Commercial":
                // Commercial has the same sub-type check as land.
                if (secondaryTypePropertySpinner.getSelectedItem() == null || secondaryTypePropertySpinner.getSelectedItem() == "Type:") {
                    Toast.makeText(getActivity(), "Please select type from dropdown!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkFields()) {
                    // Uses the same minus-one offset as land, into the commercial entries.
                    thirdFragment.setCommercialTypeId(commercialTypes.get(secondaryTypePropertySpinner.getSelectedItemPosition() - 1).getId());
                    thirdFragment.setSqft(sqft.getText().toString());
                } else {
                    return;
                }
                break;
            case "Single-family":
                if (checkFields()) {
                    thirdFragment.setSqft(sqft.getText().toString());
                    thirdFragment.setBeds(bedroom.getText().toString());
                    thirdFragment.setBaths(bath.getText().toString());
                } else {
                    return;
                }
                break;
            case "Note":
                // Note passes the same three fields as the residential types. A type switch leaves
                // them empty because Note shows none of them.
                if (checkFields()) {
                    thirdFragment.setSqft(sqft.getText().toString());
                    thirdFragment.setBeds(bedroom.getText().toString());
                    thirdFragment.setBaths(bath.getText().toString());
                } else {
                    return;
                }
                break;
            default:
                // Any type label not handled above stops here with a toast and no navigation.
                Toast.makeText(getContext(), "This property not implemented", Toast.LENGTH_SHORT).show();
                return;
        }

        // Putting the transaction on the back stack lets Back remove the third fragment and return
        // to this one.
        fragmentTransaction.addToBackStack("ADD_PROPERTY_THIRD_FRAGMENT");
        fragmentTransaction.commit();
    }

    @Override
    public void setUpToolbar() {
        super.setUpToolbar();
        // Unboxes the mode flag, so it must be set before the toolbar is built.
        if (itEdit) {
            toolbarTitle.setText(getString(R.string.edit_property_title));
        } else {
            toolbarTitle.setText(getString(R.string.add_property_title));
        }
        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("AddPropertySecondFragment toolbar back arrow button clicked");
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Removing the fragment drops its view, and onDestroyView then clears the pending
            // requests.
            fragmentTransaction.remove(this).commit();
        });
    }

    /**
     * Passes the collected address, location, property, ARV text, zip and mode to the third
     * fragment. It then queues that fragment's add into the secondary container on the given
     * transaction without committing it. Returns the selected type label, which the caller
     * switches on.
     */
    private String setPropertyInformation(FragmentTransaction fragmentTransaction, AddPropertyThirdFragment thirdFragment) {
        thirdFragment.setAddress(address);
        thirdFragment.setLocation(location);
        thirdFragment.setProperty(property);
        thirdFragment.setArvInfo(arvInfo);
        thirdFragment.setZip(zip);
        thirdFragment.setItEdit(itEdit);
        // The type label is read twice; both reads give the current selection's text.
        thirdFragment.setPropertyType(propertyTypeSpinner.getSelectedItem().toString());
        String type = propertyTypeSpinner.getSelectedItem().toString();
        fragmentTransaction.add(R.id.secondary_fragments_container, thirdFragment, "ADD_PROPERTY_THIRD_FRAGMENT");
        return type;
    }

    private void initSpinner(Spinner spinner, List<String> autocomplete) {
        // Uses the platform dropdown item layout both for the closed spinner and for its drop-down
        // rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.addAll(autocomplete);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Clears the subscriptions so no callback touches views after they are gone. clear, unlike
        // dispose, keeps the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Checks text length only, never numeric value. Square feet may have up to 7 characters and
     * bedrooms and baths up to 3 each. For example, "12345678" fails with an error on the field.
     * All three fields are checked even when hidden, each failure sets its own error, and the
     * result is false if any fails.
     */
    private boolean checkFields() {
        boolean isValid = true;
        if (sqft.getText().length() > 7) {
            sqft.setError(getString(R.string.too_big_sqft));
            isValid = false;
        }
        if (bedroom.getText().length() > 3) {
            bedroom.setError(getString(R.string.too_big_beds));
            isValid = false;
        }
        if (bath.getText().length() > 3) {
            bath.setError(getString(R.string.too_big_baths));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Plain accessors; the setters must be called before the view is created, because onCreateView
     * reads these values.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public Boolean getItEdit() {
        return itEdit;
    }

    /**
     * Setting this before the fragment is shown decides both edit versus add mode and whether
     * onCreateView binds anything.
     */
    public void setItEdit(Boolean itEdit) {
        this.itEdit = itEdit;
    }
}
