/*
 * Builds and runs a filter screen for property searches: it restores earlier choices from the
 * fragment arguments into switches, a price range bar and two spinners, lets the user change them,
 * and reports the result to whichever of two listener interfaces are set. Each control change
 * calls initFilterTitle, which recounts the active criteria through calculateFilterCount and
 * writes the count into the toolbar title. The set button turns the UI state into nullable query
 * values, where null means no limit or no constraint, and then removes the fragment. The clear
 * button resets the controls and, unless the screen opened already cleared, reports the reset
 * values and closes. The bank-owned switch depends on an asynchronous subscription check that can
 * lock it off and show a payment dialog.
 */
package com.daltevex.connectedinvestors.maps;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.ViewPagerManagerFragment;
import com.daltevex.connectedinvestors.common.utils.ExpandCollapseAnimation;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger;
import com.daltevex.connectedinvestors.maps.propertygradespinner.PropertyGradeAdapter;
import com.daltevex.connectedinvestors.maps.propertygradespinner.PropertyGradeObject;
import com.daltevex.connectedinvestors.materialrangebar.RangeBar;
import com.daltevex.connectedinvestors.profile.BooleanProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the widgets plus two lists of working state, typesArrayList and propertyGradeArrayList.
 * Both are filled from the arguments on open, emptied during setup, and refilled from the widgets
 * only when the set button is pressed.
 */
public class FilterFragment extends ViewPagerManagerFragment {

    private static final String TAG = "FilterFragment";

    private TextView leftRangeBar;
    private TextView rightRangeBar;
    private RangeBar rangeBar;
    private Switch multifamilySwitch;
    private Switch singleFamilySwitch;
    private Switch commercialSwitch;
    private Switch landSwitch;
    private Switch bankOwnedSwitch;
    private Switch ciMarketplaceSwitch;
    private Switch savedProspectsSwitch;
    private Spinner propertyGradeSpinner;
    private Spinner squareFeetSpinner;
    private PropertyGradeAdapter propertyGradeAdapter;
    private ImageView dealTypeArrow;
    private ImageView propertyTypeArrow;
    private ImageView userFiltersArrow;
    private FrameLayout propertyTypeContainer;
    private FrameLayout dealTypeContainer;
    private FrameLayout userFiltersContainer;
    private Button setFilterButton;

    private List<String> typesArrayList;
    private List<String> propertyGradeArrayList;
    /**
     * Open state of the three collapsible sections, indexed by FilterArrowActive ordinal. All
     * sections start open, and setUpArrowButtons flips one entry on each arrow tap.
     */
    private Boolean[] arrowsActive = new Boolean[]{true, true, true};
    /**
     * Price pins as range bar indices in thousands of dollars, so index 250 means $250K. The top
     * of the range, 970 and above, is treated as no upper limit.
     */
    private int leftPin;
    private int rightPin;

    /**
     * True when the screen opened with every control in its cleared state. In that case the clear
     * button resets the widgets without reporting a filter or closing.
     */
    private Boolean isFilterClearNotNeeded;

    private PropertiesListFilterUpdatedInterface propertiesListFilterUpdatedInterface;
    private MapFilterUpdatedInterface mapFilterUpdatedInterface;
    private MapFragment mapFragment;

    /**
     * Null until the subscription check in initBankOwnedSwitch(String) delivers a result. The
     * clear button turns bank-owned back on only once this is known to be true.
     */
    private Boolean isUserHaveSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_filter, container, false);

        rangeBar = (RangeBar) view.findViewById(R.id.range_bar);
        leftRangeBar = (TextView)  view.findViewById(R.id.left_range_bar);
        rightRangeBar = (TextView)  view.findViewById(R.id.right_range_bar);
        multifamilySwitch = (Switch) view.findViewById(R.id.multifamily_switch);
        singleFamilySwitch = (Switch) view.findViewById(R.id.single_family_switch);
        commercialSwitch = (Switch) view.findViewById(R.id.commercial_switch);
        landSwitch = (Switch) view.findViewById(R.id.land_switch);
        bankOwnedSwitch = (Switch) view.findViewById(R.id.bank_owned_switch);
        ciMarketplaceSwitch = (Switch) view.findViewById(R.id.ci_marketplace_switch);
        savedProspectsSwitch = (Switch) view.findViewById(R.id.saved_prospects_switch);
        propertyGradeSpinner = (Spinner) view.findViewById(R.id.property_grade_spinner);
        squareFeetSpinner = (Spinner) view.findViewById(R.id.square_feet_spinner);
        dealTypeArrow = (ImageView) view.findViewById(R.id.deal_type_arrow);
        propertyTypeArrow = (ImageView) view.findViewById(R.id.property_type_arrow);
        userFiltersArrow = (ImageView) view.findViewById(R.id.user_filters_arrow);
        propertyTypeContainer = (FrameLayout) view.findViewById(R.id.property_type_container);
        dealTypeContainer = (FrameLayout) view.findViewById(R.id.deal_type_container);
        userFiltersContainer = (FrameLayout) view.findViewById(R.id.user_filters_container);
        setFilterButton = (Button) view.findViewById(R.id.set_filter_button);
        // toolbarTitle and toolbarIcon are fields of the parent fragment. setUpToolbar and
        // initFilterTitle depend on them being bound here.
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarIcon = (ImageView) view.findViewById(R.id.toolbar_icon);

        TextView clearFilter = (TextView) view.findViewById(R.id.clear_button);

        clearFilter.setOnClickListener(listenerCancelFilter);

        // Both lists start empty so the code below still works when no arguments are given.
        typesArrayList = new ArrayList<>();
        propertyGradeArrayList = new ArrayList<>();

        ArrayAdapter<CharSequence> squareFeetAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.sqft_filter_array, android.R.layout.simple_spinner_item);

        squareFeetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        squareFeetSpinner.setAdapter(squareFeetAdapter);

        // Any square-feet choice, including the restored one, changes the active filter count, so
        // the title is recomputed.
        squareFeetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                initFilterTitle();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                initFilterTitle();
            }
        });

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Prices arrive in dollars and the range bar works in thousands, so a priceFrom of
            // 150000 gives pin 150.
            leftPin = bundle.getInt("priceFrom", 0)/1000;

            // The default of 1000 is already an index (the top pin) and is kept as is. Any other
            // value is in dollars, so 250000 becomes 250.
            int priceTo = bundle.getInt("priceTo", 1000);
            if (priceTo == 1000) {
                rightPin = priceTo;
            } else {
                rightPin = priceTo/1000;
            }

            // Types and grades arrive as comma-joined strings, the same format
            // getTypeListFromArray produces when the filter is reported.
            String savedTypesArrayList = bundle.getString("type", null);

            if (savedTypesArrayList != null) {
                typesArrayList = getTypeArrayListFromString(savedTypesArrayList);
            }

            String savedPropertyGradeArrayList = bundle.getString("propertyGrade", null);
            if (savedPropertyGradeArrayList != null) {
                propertyGradeArrayList = getTypeArrayListFromString(savedPropertyGradeArrayList);
            }

            // Marketplace defaults to on when the key is absent. This step can only turn the
            // switch on, never off.
            boolean isMarketPlaceCheck = bundle.getBoolean("ci_marketplace_checked", true);
            if (isMarketPlaceCheck) {
                ciMarketplaceSwitch.setChecked(isMarketPlaceCheck);
            }

            boolean isProspectsCheck = bundle.getBoolean("ci_saved_prospects", false);
            if (isProspectsCheck) {
                savedProspectsSwitch.setChecked(isProspectsCheck);
            }

            // Bank-owned state is passed as a string, not a boolean, so a missing value (null) can
            // be told apart. The switch itself is set later, once the subscription check answers.
            String isBankCheck = bundle.getString("bank_owned_checked", null);
            initBankOwnedSwitch(isBankCheck);

            int sqftSpinnerPosition = bundle.getInt("sqftSpinnerPosition", 0);
            squareFeetSpinner.setSelection(sqftSpinnerPosition);

        }

        // Order matters here. The switches are checked from the restored type names first, and
        // only then is the list emptied. That way the set button rebuilds the list purely from the
        // switches instead of appending duplicates.
        initCheckBoxOnStart();
        clearTypesListArray();
        rangeBar.setRangePinsByIndices(leftPin, rightPin);
        initPriceTextView();
        // Must run before anything that calls calculateFilterCount, because that method reads
        // propertyGradeAdapter, which is created here.
        initPropertyGradeSpinner();

        // Snapshot taken at open time. Bank-owned may still be unset at this point, because its
        // subscription result arrives asynchronously.
        isFilterClearNotNeeded = checkFieldsForClearFilterButton();

        // Keeps leftPin and rightPin in step with the bar, so the price labels, the title count
        // and the reported values all use the dragged indices.
        RangeBar.OnRangeBarChangeListener onRangeBarChangeListener = new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchStarted(RangeBar rangeBar) {

            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {

                leftPin = leftPinIndex;
                rightPin = rightPinIndex;

                initPriceTextView();
                initFilterTitle();
            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {

            }
        };

        rangeBar.setOnRangeBarChangeListener(onRangeBarChangeListener);

        // Reads every control into query values. propertyGradeArrayList is empty here because
        // initPropertyGradeSpinner cleared it, so afterwards it holds only the adapter's selected
        // ids.
        setFilterButton.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment setFilter button clicked");


            for (PropertyGradeObject object : propertyGradeAdapter.getSelectedGrades()) {
                propertyGradeArrayList.add(object.getId());
            }

            // Grade ids are digit strings from "0" to "3". They are parsed into an int array,
            // which stays null when no grade is selected.
            int[] propertyGradeArray = null;
            if (propertyGradeArrayList.size() != 0) {
                propertyGradeArray = new int[propertyGradeArrayList.size()];
                for (int i = 0; i < propertyGradeArrayList.size(); i++) {
                    propertyGradeArray[i] = Integer.valueOf(propertyGradeArrayList.get(i));
                }
            }

            // The names appended here must match the cases in initCheckBoxOnStart, so that a
            // reopened screen restores the same switches.
            if (multifamilySwitch.isChecked()) {
                typesArrayList.add("Multifamily");
            }
            if (singleFamilySwitch.isChecked()) {
                typesArrayList.add("Single-family");
            }
            if (commercialSwitch.isChecked()) {
                typesArrayList.add("Commercial");
            }
            if (landSwitch.isChecked()) {
                typesArrayList.add("Land");
            }

            // A lower pin of 0, or an upper pin of 970 and above, becomes null; other pins are
            // scaled back to dollars, so 250 gives 250000. Square-feet bounds come from the two
            // maps keyed by the spinner text and are null at position 0. Bank-owned and
            // marketplace both become null when both are on; otherwise each passes its own state.
            // Saved prospects is true or null, never false.
            if (propertiesListFilterUpdatedInterface != null) {
                propertiesListFilterUpdatedInterface
                        .onFilterUpdated(leftPin == 0 ? null : leftPin * 1000,
                                rightPin >= 970 ? null : rightPin * 1000,
                                propertyGradeArrayList.size() == 0 ? null : propertyGradeArray,
                                propertyGradeArrayList.size() == 0 ? null : getTypeListFromArray(propertyGradeArrayList),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftFromMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftToMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition(),
                                typesArrayList.size() == 0 ? null : getTypeListFromArray(typesArrayList),
                                (ciMarketplaceSwitch.isChecked() & bankOwnedSwitch.isChecked()) ? null : Boolean.valueOf(bankOwnedSwitch.isChecked()),
                                (bankOwnedSwitch.isChecked() & ciMarketplaceSwitch.isChecked()) ? null : Boolean.valueOf(ciMarketplaceSwitch.isChecked()),
                                savedProspectsSwitch.isChecked() ? true : null);
            }

            // The map listener gets the same values. Both listeners can be set at once, and each
            // one that is set is notified.
            if (mapFilterUpdatedInterface != null) {
                mapFilterUpdatedInterface
                        .onFilterUpdated(leftPin == 0 ? null : leftPin * 1000,
                                rightPin >= 970 ? null : rightPin * 1000,
                                propertyGradeArrayList.size() == 0 ? null : propertyGradeArray,
                                propertyGradeArrayList.size() == 0 ? null : getTypeListFromArray(propertyGradeArrayList),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftFromMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftToMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition(),
                                typesArrayList.size() == 0 ? null : getTypeListFromArray(typesArrayList),
                                (ciMarketplaceSwitch.isChecked() & bankOwnedSwitch.isChecked()) ? null : Boolean.valueOf(bankOwnedSwitch.isChecked()),
                                (ciMarketplaceSwitch.isChecked() & bankOwnedSwitch.isChecked()) ? null : Boolean.valueOf(ciMarketplaceSwitch.isChecked()),
                                savedProspectsSwitch.isChecked() ? true : null);
            }

            // The fragment closes itself once the filter has been handed off.
            getFragmentManager().beginTransaction().remove(this).commit();

        });

        // Each arrow toggles only its own section, and the shared arrowsActive array records which
        // sections are open.
        dealTypeArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment dealTypeArrow clicked");

            setUpArrowButtons(arrowsActive, dealTypeArrow, dealTypeContainer, FilterArrowActive.DEAL_TYPE_ARROW_ACTIVE);
        });

        propertyTypeArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment propertyTypeArrow clicked");

            setUpArrowButtons(arrowsActive, propertyTypeArrow, propertyTypeContainer, FilterArrowActive.PROPERTY_TYPE_ARROW_ACTIVE);
        });

        userFiltersArrow.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment userFiltersArrow clicked");

            setUpArrowButtons(arrowsActive, userFiltersArrow, userFiltersContainer, FilterArrowActive.USER_FILTERS_ARROW_ACTIVE);
        });

        // Switch taps only refresh the title count; the switch states themselves are read when the
        // set button is pressed.
        multifamilySwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment multifamilySwitch clicked");

            initFilterTitle();
        });

        singleFamilySwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment singleFamilySwitch clicked");

            initFilterTitle();
        });

        commercialSwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment commercialSwitch clicked");

            initFilterTitle();
        });

        landSwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment landSwitch clicked");

            initFilterTitle();
        });

        bankOwnedSwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment bankOwnedSwitch clicked");

            initFilterTitle();
        });

        ciMarketplaceSwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment ciMarketplaceSwitch clicked");

            initFilterTitle();
        });

        savedProspectsSwitch.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment savedProspectsSwitch clicked");

            initFilterTitle();
        });

        propertyGradeAdapter.updateGradeTitle();

        return view;
    }

    /**
     * Attaches a listener once the subscription check returns. Without a subscription, any change
     * to the switch forces it back off and opens the payment dialog. This variant neither sets the
     * switch state nor stores the subscription flag.
     */
    public void initBankOwnedSwitch() {
        BooleanProvider provider = new BooleanProvider(token);
        provider.checkSubscription().subscribe(isUserHaveSubscription -> {
            bankOwnedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!isUserHaveSubscription) {
                    bankOwnedSwitch.setChecked(false);
                    Utils.showPaymentDialog(getActivity());
                }
            });
        });
    }

    /**
     * Sets the bank-owned switch after the asynchronous subscription check. Without a subscription
     * it is forced off. With one, a saved "true" turns it on, any other saved string turns it off,
     * and a missing value defaults to on. The title is refreshed afterwards because the switch
     * state may have changed.
     */
    public void initBankOwnedSwitch(String isBankCheck) {
        BooleanProvider provider = new BooleanProvider(token);
        provider.checkSubscription().subscribe(isUserHaveSubscription -> {
            // Stored for the clear button, which needs to know whether bank-owned may be switched
            // back on.
            this.isUserHaveSubscription = isUserHaveSubscription;
           if (!isUserHaveSubscription) {
               // The switch is unchecked before the listener is attached, so this reset does not
               // itself open the payment dialog.
               bankOwnedSwitch.setChecked(false);
                bankOwnedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bankOwnedSwitch.setChecked(false);
                    Utils.showPaymentDialog(getActivity());
                });
            } else if (isBankCheck != null) {
               if (!isBankCheck.equals("true")) {
                   bankOwnedSwitch.setChecked(false);
               } else {
                   bankOwnedSwitch.setChecked(true);
               }
           } else {
               bankOwnedSwitch.setChecked(true);
           }
            initFilterTitle();
        });
    }

    /**
     * Builds the five grade entries. Index 0 is the placeholder row with a null id and null
     * selection, and indices 1 to 4 carry ids "0" to "3".
     */
    private void initPropertyGradeSpinner() {
        String[] titles = {"Select property grade", "Grade A Properties", "Grade B Properties", "Grade C Properties", "Grade D Properties"};
        String[] descriptions = {"", "Properties with 50%+ equity",
                "Properties with 40%-50% equity", "Properties with 30%-40% equity", "Properties with less then 30% equity"};

        String[] id = {null, "0", "1", "2", "3"};

        Boolean[] isSelected = {null, false, false, false, false};


        // Marks saved grades as selected by id; for example, a saved list of "1,3" sets
        // isSelected[2] and isSelected[4]. Ids outside "0" to "3" match no case and are dropped.
        for (int i = 0; i < propertyGradeArrayList.size(); i++) {
            String savedGrade = propertyGradeArrayList.get(i);
            switch (savedGrade) {
                case "0":
                    isSelected[1] = true;
                    break;
                case "1":
                    isSelected[2] = true;
                    break;
                case "2":
                    isSelected[3] = true;
                    break;
                case "3":
                    isSelected[4] = true;
                    break;
            }
        }

        // Emptied after use so the set button can refill it from the adapter's selection without
        // keeping the restored ids a second time.
        propertyGradeArrayList.clear();

        List<PropertyGradeObject> selectedGrades =new ArrayList<>();
        List<PropertyGradeObject> allGradesList =new ArrayList<>();

        for (int i = 0; i < 5; i++) {

            PropertyGradeObject propertyGradeObject = new PropertyGradeObject();
            propertyGradeObject.setTitle(titles[i]);
            propertyGradeObject.setDescription(descriptions[i]);
            propertyGradeObject.setId(id[i]);
            propertyGradeObject.setSelected(isSelected[i]);
            // The null check skips the placeholder row, so only entries marked true go to the
            // adapter's selected list.
            if (isSelected[i] != null && isSelected[i]) {
                selectedGrades.add(propertyGradeObject);
            }

            allGradesList.add(propertyGradeObject);

        }

        // A new adapter replaces any earlier one, which is how the clear button deselects all
        // grades.
        propertyGradeAdapter = new PropertyGradeAdapter(getActivity(), 0, allGradesList);
        propertyGradeAdapter.setSelectedGrades(selectedGrades);

        propertyGradeSpinner.setAdapter(propertyGradeAdapter);

        propertyGradeAdapter.setGradeClick(() -> {
            initFilterTitle();
        });


    }

    /**
     * Labels are in thousands, so pins 50 and 300 read $50K and $300K. A right pin of 970 or more
     * reads $1M+, matching the null upper bound sent by the set button.
     */
    private void initPriceTextView() {
        leftRangeBar.setText("$" + leftPin + "K");
        if (rightPin < 970) {
            rightRangeBar.setText("$" + rightPin + "K");
        } else {
            rightRangeBar.setText("$1M+");
        }
    }

    /**
     * Only the four property type names are recognised; any other entries in the list are ignored.
     */
    private void initCheckBoxOnStart() {
        for(int i = 0; i < typesArrayList.size(); i++) {
            String checkedType = typesArrayList.get(i);
            switch (checkedType){
                case "Multifamily":
                    multifamilySwitch.setChecked(true);
                    break;
                case "Single-family":
                    singleFamilySwitch.setChecked(true);
                    break;
                case "Commercial":
                    commercialSwitch.setChecked(true);
                    break;
                case "Land":
                    landSwitch.setChecked(true);
                    break;
            }

        }

    }

    /**
     * Joins with commas and no spaces, the reverse of getTypeArrayListFromString; ["Land",
     * "Commercial"] gives "Land,Commercial".
     */
    private String getTypeListFromArray(List<String> list) {
        StringBuilder result = new StringBuilder();
        for(String type : list){
            if(result.length() > 0) result.append(",");
            result.append(type);
        }
        return result.toString();
    }

    /**
     * Wraps the split result in a new ArrayList because Arrays.asList returns a fixed-size list,
     * and the set button appends to these lists.
     */
    public List getTypeArrayListFromString(String stringInput) {
        List<String> typeList = new ArrayList<>(Arrays.asList(stringInput.split(",")));
        return typeList;
    }

    /**
     * Lower square-feet bound for each spinner label, so "5000+" gives 5000. The labels use an en
     * dash and must match the spinner item text exactly, or the lookup yields null.
     */
    Map<String, Integer> sqftFromMap = new HashMap<String, Integer>() {{
        put("All", null);
        put("0–1000", 0 );
        put("1000–2000", 1000);
        put("2000–3000", 2000);
        put("3000–4000", 3000);
        put("4000–5000", 4000);
        put("5000+", 5000);
    }};


    /**
     * Upper bound for each label, so "1000–2000" gives 2000. "5000+" maps to null, so that range
     * has no upper limit.
     */
    Map<String, Integer> sqftToMap = new HashMap<String, Integer>() {{
        put("all", null);
        put("0–1000", 1000);
        put("1000–2000", 2000);
        put("2000–3000", 3000);
        put("3000–4000", 4000);
        put("4000–5000", 5000);
        put("5000+", null);
    }};

    /**
     * Refreshes the title count and turns the toolbar icon into a close button that removes the
     * fragment without reporting any filter.
     */
    @Override
    public void setUpToolbar() {
        super.setUpToolbar();

        initFilterTitle();

        toolbarIcon.setImageResource(R.drawable.ic_close_white_24px);

        toolbarIcon.setOnClickListener(v -> {
            CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment toolbar back arrow button clicked");

            getFragmentManager().beginTransaction().remove(this).commit();
        });
    }

    /**
     * Resets every control to its default: property types and saved prospects off, and marketplace
     * on. Bank-owned is on only when a subscription is known. Square feet and the price range go
     * back to their full spans, and the grades are rebuilt with none selected.
     */
    View.OnClickListener listenerCancelFilter = view -> {
        CrashlyticsLogger.INSTANCE.logUserAction("FilterFragment cancel filter button clicked");


        clearTypesListArray();

        if (multifamilySwitch.isChecked()) {
            multifamilySwitch.setChecked(false);
        }
        if (singleFamilySwitch.isChecked()) {
            singleFamilySwitch.setChecked(false);
        }
        if (commercialSwitch.isChecked()) {
            commercialSwitch.setChecked(false);
        }
        if (landSwitch.isChecked()) {
            landSwitch.setChecked(false);
        }
        // Left alone while the subscription result is still null, and never turned on without a
        // subscription.
        if (!bankOwnedSwitch.isChecked() && isUserHaveSubscription != null) {
            if(isUserHaveSubscription) {
                bankOwnedSwitch.setChecked(true);
            }
        }
        if (!ciMarketplaceSwitch.isChecked()) {
            ciMarketplaceSwitch.setChecked(true);
        }
        if (savedProspectsSwitch.isChecked()) {
            savedProspectsSwitch.setChecked(false);
        }
        if (squareFeetSpinner.getSelectedItemPosition() != 0) {
            squareFeetSpinner.setSelection(0);
        }

        // Rebuilding the spinner creates a fresh adapter. propertyGradeArrayList is already empty,
        // so no grade comes back selected.
        if (!propertyGradeAdapter.getSelectedGrades().isEmpty()) {
            initPropertyGradeSpinner();
        }

        // Index 1000 is the top pin, the same value used elsewhere as the default upper end.
        rangeBar.setRangePinsByIndices(0, 1000);

        // The reset is reported and the fragment closed only when the screen opened with some
        // filter active; otherwise the reset just stays on screen. Types were cleared and
        // marketplace is on, so a user without bank-owned sends bank-owned false and marketplace
        // true. A user with both switches on sends null for both.
        if (!isFilterClearNotNeeded) {
            int[] propertyGradeArray = null;
            if (propertyGradeArrayList.size() != 0) {
                propertyGradeArray = new int[propertyGradeArrayList.size()];
                for (int i = 0; i < propertyGradeArrayList.size(); i++) {
                    propertyGradeArray[i] = Integer.valueOf(propertyGradeArrayList.get(i));
                }
            }

            if (propertiesListFilterUpdatedInterface != null) {
                propertiesListFilterUpdatedInterface
                        .onFilterUpdated(leftPin == 0 ? null : leftPin * 1000,
                                rightPin >= 970 ? null : rightPin * 1000,
                                propertyGradeArrayList.size() == 0 ? null : propertyGradeArray,
                                propertyGradeArrayList.size() == 0 ? null : getTypeListFromArray(propertyGradeArrayList),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftFromMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftToMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition(),
                                typesArrayList.size() == 0 ? null : getTypeListFromArray(typesArrayList),
                                (ciMarketplaceSwitch.isChecked() & bankOwnedSwitch.isChecked()) ? null : Boolean.valueOf(bankOwnedSwitch.isChecked()),
                                (bankOwnedSwitch.isChecked() & ciMarketplaceSwitch.isChecked()) ? null : Boolean.valueOf(ciMarketplaceSwitch.isChecked()),
                                savedProspectsSwitch.isChecked() ? true : null);
            }

            if (mapFilterUpdatedInterface != null) {
                mapFilterUpdatedInterface
                        .onFilterUpdated(leftPin == 0 ? null : leftPin * 1000,
                                rightPin >= 970 ? null : rightPin * 1000,
                                propertyGradeArrayList.size() == 0 ? null : propertyGradeArray,
                                propertyGradeArrayList.size() == 0 ? null : getTypeListFromArray(propertyGradeArrayList),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftFromMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition() == 0 ? null : sqftToMap.get(squareFeetSpinner.getSelectedItem().toString()),
                                squareFeetSpinner.getSelectedItemPosition(),
                                typesArrayList.size() == 0 ? null : getTypeListFromArray(typesArrayList),
                                (ciMarketplaceSwitch.isChecked() & bankOwnedSwitch.isChecked()) ? null : Boolean.valueOf(bankOwnedSwitch.isChecked()),
                                (bankOwnedSwitch.isChecked() & ciMarketplaceSwitch.isChecked()) ? null : Boolean.valueOf(ciMarketplaceSwitch.isChecked()),
                                savedProspectsSwitch.isChecked() ? true : null);
            }

            getFragmentManager().beginTransaction().remove(this).commit();
        }
    };

    /**
     * Replaces the list rather than clearing it, so any code still holding the old list keeps its
     * contents.
     */
    public void clearTypesListArray() {
        typesArrayList = new ArrayList<>();
    }

    /**
     * True only when no switch is on, the range covers 0 to 1000, and both spinners are at
     * position 0.
     */
    private Boolean checkFieldsForClearFilterButton() {
        return !multifamilySwitch.isChecked() && !singleFamilySwitch.isChecked() && !commercialSwitch.isChecked() && !landSwitch.isChecked() &&
                !bankOwnedSwitch.isChecked() && !ciMarketplaceSwitch.isChecked() && !savedProspectsSwitch.isChecked() &&
                rangeBar.getRightIndex() == 1000 && rangeBar.getLeftIndex() == 0 && propertyGradeSpinner.getSelectedItemPosition() == 0 &&
                squareFeetSpinner.getSelectedItemPosition() == 0;
    }

    /**
     * Toggles one section: an open section gets the down arrow and collapses, and a closed one
     * gets the up arrow and expands. The array entry is flipped in place, so the caller's
     * arrowsActive changes too.
     */
    private void setUpArrowButtons(Boolean[] arrowActive, ImageView arrow, FrameLayout container, FilterArrowActive arrowType) {
        if (arrowActive[arrowType.ordinal()]) {
            arrow.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            arrowActive[arrowType.ordinal()] = false;
            ExpandCollapseAnimation.collapse(container);
        } else {
            arrow.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            arrowActive[arrowType.ordinal()] = true;
            ExpandCollapseAnimation.expand(container);
        }
    }

    /**
     * Counts each active criterion once, up to 11. The two price ends count separately, while any
     * number of selected grades counts as one. For example, marketplace and bank-owned on with the
     * left pin at 100 gives 3.
     */
    Integer calculateFilterCount() {
        int count = 0;
        if (multifamilySwitch.isChecked())  count++;
        if (singleFamilySwitch.isChecked())  count++;
        if (commercialSwitch.isChecked())  count++;
        if (landSwitch.isChecked())  count++;
        if (bankOwnedSwitch.isChecked())  count++;
        if (ciMarketplaceSwitch.isChecked())  count++;
        if (savedProspectsSwitch.isChecked())  count++;
        if (rangeBar.getLeftIndex() != 0)  count++;
        // Uses the same 970 cutoff as the price label and the reported upper bound.
        if (rangeBar.getRightIndex() < 970)  count++;
        if (squareFeetSpinner.getSelectedItemPosition() != 0)  count++;
        if (propertyGradeAdapter.getSelectedGrades().size() != 0)  count++;

        return count;
    }

    /**
     * Shows the plain title when nothing is active. Otherwise it formats the count into the
     * filters string and colors the text from the first '(' through the first ')' in the accent
     * color.
     */
    void initFilterTitle(){
        Integer filtersCount = calculateFilterCount();
        if (filtersCount != 0) {
            String filterTitleString = getString(R.string.filters, String.valueOf(filtersCount));
            Spannable filterSpannable = new SpannableString(filterTitleString);
            int startSpan = filterTitleString.indexOf("(");
            // One is added because the span end is exclusive; without it the closing parenthesis
            // would be left uncolored.
            int endSpan = filterTitleString.indexOf(")") + 1;
            filterSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                    startSpan,
                    endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbarTitle.setText(filterSpannable);
        } else {
            toolbarTitle.setText("Filters");
        }
    }

    /**
     * Receives the filter values, where a null argument means no constraint for that field.
     * propertySizePosition carries the raw square-feet spinner index, which is sent even when it
     * is 0.
     */
    public interface PropertiesListFilterUpdatedInterface {
        void onFilterUpdated(Integer propertyPriceMin, Integer propertyPriceMax, int[] propertyGradeArray, String propertyGradeList, Integer propertyMinSize, Integer propertyMaxSize, Integer propertySizePosition, String propertyTypesList, Boolean isShowBankOwned, Boolean isShowCiMarketplace, Boolean isShowSavedProspects);
    }

    public void setPropertiesListFilterUpdatedInterface(PropertiesListFilterUpdatedInterface propertiesListFilterUpdatedInterface) {
        this.propertiesListFilterUpdatedInterface = propertiesListFilterUpdatedInterface;
    }

    /**
     * Takes the same arguments as PropertiesListFilterUpdatedInterface; the set and clear paths
     * pass both interfaces identical values.
     */
    public interface MapFilterUpdatedInterface {
        void onFilterUpdated(Integer propertyPriceMin, Integer propertyPriceMax, int[] propertyGradeArray, String propertyGradeList, Integer propertyMinSize, Integer propertyMaxSize, Integer propertySizePosition, String propertyTypesList, Boolean isShowBankOwned, Boolean isShowCiMarketplace, Boolean isShowSavedProspects);
    }

    public void setMapFilterUpdatedInterface(MapFilterUpdatedInterface mapFilterUpdatedInterface) {
        this.mapFilterUpdatedInterface = mapFilterUpdatedInterface;
    }



}
