/*
 * Binds the fragment_public_record_data layout, whose root is a TableLayout, to sixteen pairs of
 * fields, each a TextView with a TableRow found under its own id. Callers get an instance from
 * inflate, which inflates the layout and forwards the root to bind, or by passing an existing root
 * to bind directly. bind resolves all thirty-two ids beneath the root in a fixed order,
 * alternating text view and row. At the first absent id it stops and throws a NullPointerException
 * carrying that id's resource name. Only a fully resolved layout reaches the private constructor,
 * so no field of a returned binding is null.
 */
package com.daltevex.connectedinvestors.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltevex.connectedinvestors.R;

/**
 * The class is final with a private constructor, so every instance comes from bind and holds
 * exactly the views bind resolved from one root.
 */
public final class FragmentPublicRecordDataBinding implements ViewBinding {
    /**
     * This is the view handed to bind, cast to TableLayout. It is not itself one of the looked-up
     * ids, because the lookups only search beneath it.
     */
    @NonNull
    private final TableLayout rootView;

    /**
     * This is paired with publicRecordDataAddressRow below. The two are resolved from separate
     * ids, so bind does not check that this text view sits inside that row.
     */
    @NonNull
    public final TextView publicRecordDataAddress;

    /**
     * The row is found by its own id and is required just like the text view. A layout that keeps
     * the address text but drops this row id fails bind at the second lookup.
     */
    @NonNull
    public final TableRow publicRecordDataAddressRow;

    @NonNull
    public final TextView publicRecordDataBathrooms;

    @NonNull
    public final TableRow publicRecordDataBathroomsRow;

    @NonNull
    public final TextView publicRecordDataBedrooms;

    @NonNull
    public final TableRow publicRecordDataBedroomsRow;

    @NonNull
    public final TextView publicRecordDataCity;

    @NonNull
    public final TableRow publicRecordDataCityRow;

    @NonNull
    public final TextView publicRecordDataCounty;

    @NonNull
    public final TableRow publicRecordDataCountyRow;

    @NonNull
    public final TextView publicRecordDataDefaultStatus;

    @NonNull
    public final TableRow publicRecordDataDefaultStatusRow;

    @NonNull
    public final TextView publicRecordDataLandSize;

    @NonNull
    public final TableRow publicRecordDataLandSizeRow;

    @NonNull
    public final TextView publicRecordDataLastSaleDate;

    @NonNull
    public final TableRow publicRecordDataLastSaleDateRow;

    @NonNull
    public final TextView publicRecordDataLastSalePrice;

    @NonNull
    public final TableRow publicRecordDataLastSalePriceRow;

    @NonNull
    public final TextView publicRecordDataListingStatus;

    @NonNull
    public final TableRow publicRecordDataListingStatusRow;

    @NonNull
    public final TextView publicRecordDataMarketValue;

    @NonNull
    public final TableRow publicRecordDataMarketValueRow;

    @NonNull
    public final TextView publicRecordDataNeighborhood;

    @NonNull
    public final TableRow publicRecordDataNeighborhoodRow;

    @NonNull
    public final TextView publicRecordDataOwnerName;

    @NonNull
    public final TableRow publicRecordDataOwnerNameRow;

    @NonNull
    public final TextView publicRecordDataSquareFeet;

    @NonNull
    public final TableRow publicRecordDataSquareFeetRow;

    @NonNull
    public final TextView publicRecordDataState;

    @NonNull
    public final TableRow publicRecordDataStateRow;

    @NonNull
    public final TextView publicRecordDataVacancy;

    /**
     * The last field in the list. Its id is also the last lookup in bind, so a layout missing only
     * this row fails after all thirty-one other lookups have succeeded.
     */
    @NonNull
    public final TableRow publicRecordDataVacancyRow;

    /**
     * The parameters alternate TextView and TableRow in field order. Because every other parameter
     * shares a type, swapping two text views or two rows compiles silently, so the argument list
     * at the end of bind must follow this exact sequence.
     */
    private FragmentPublicRecordDataBinding(@NonNull TableLayout rootView,
            @NonNull TextView publicRecordDataAddress,
            @NonNull TableRow publicRecordDataAddressRow,
            @NonNull TextView publicRecordDataBathrooms,
            @NonNull TableRow publicRecordDataBathroomsRow,
            @NonNull TextView publicRecordDataBedrooms,
            @NonNull TableRow publicRecordDataBedroomsRow, @NonNull TextView publicRecordDataCity,
            @NonNull TableRow publicRecordDataCityRow, @NonNull TextView publicRecordDataCounty,
            @NonNull TableRow publicRecordDataCountyRow,
            @NonNull TextView publicRecordDataDefaultStatus,
            @NonNull TableRow publicRecordDataDefaultStatusRow,
            @NonNull TextView publicRecordDataLandSize,
            @NonNull TableRow publicRecordDataLandSizeRow,
            @NonNull TextView publicRecordDataLastSaleDate,
            @NonNull TableRow publicRecordDataLastSaleDateRow,
            @NonNull TextView publicRecordDataLastSalePrice,
            @NonNull TableRow publicRecordDataLastSalePriceRow,
            @NonNull TextView publicRecordDataListingStatus,
            @NonNull TableRow publicRecordDataListingStatusRow,
            @NonNull TextView publicRecordDataMarketValue,
            @NonNull TableRow publicRecordDataMarketValueRow,
            @NonNull TextView publicRecordDataNeighborhood,
            @NonNull TableRow publicRecordDataNeighborhoodRow,
            @NonNull TextView publicRecordDataOwnerName,
            @NonNull TableRow publicRecordDataOwnerNameRow,
            @NonNull TextView publicRecordDataSquareFeet,
            @NonNull TableRow publicRecordDataSquareFeetRow,
            @NonNull TextView publicRecordDataState, @NonNull TableRow publicRecordDataStateRow,
            @NonNull TextView publicRecordDataVacancy,
            @NonNull TableRow publicRecordDataVacancyRow) {
        // Only plain assignments follow, with no checks of their own. The non-null guarantee rests
        // entirely on bind having rejected every null before this call.
        this.rootView = rootView;
        this.publicRecordDataAddress = publicRecordDataAddress;
        this.publicRecordDataAddressRow = publicRecordDataAddressRow;
        this.publicRecordDataBathrooms = publicRecordDataBathrooms;
        this.publicRecordDataBathroomsRow = publicRecordDataBathroomsRow;
        this.publicRecordDataBedrooms = publicRecordDataBedrooms;
        this.publicRecordDataBedroomsRow = publicRecordDataBedroomsRow;
        this.publicRecordDataCity = publicRecordDataCity;
        this.publicRecordDataCityRow = publicRecordDataCityRow;
        this.publicRecordDataCounty = publicRecordDataCounty;
        this.publicRecordDataCountyRow = publicRecordDataCountyRow;
        this.publicRecordDataDefaultStatus = publicRecordDataDefaultStatus;
        this.publicRecordDataDefaultStatusRow = publicRecordDataDefaultStatusRow;
        this.publicRecordDataLandSize = publicRecordDataLandSize;
        this.publicRecordDataLandSizeRow = publicRecordDataLandSizeRow;
        this.publicRecordDataLastSaleDate = publicRecordDataLastSaleDate;
        this.publicRecordDataLastSaleDateRow = publicRecordDataLastSaleDateRow;
        this.publicRecordDataLastSalePrice = publicRecordDataLastSalePrice;
        this.publicRecordDataLastSalePriceRow = publicRecordDataLastSalePriceRow;
        this.publicRecordDataListingStatus = publicRecordDataListingStatus;
        this.publicRecordDataListingStatusRow = publicRecordDataListingStatusRow;
        this.publicRecordDataMarketValue = publicRecordDataMarketValue;
        this.publicRecordDataMarketValueRow = publicRecordDataMarketValueRow;
        this.publicRecordDataNeighborhood = publicRecordDataNeighborhood;
        this.publicRecordDataNeighborhoodRow = publicRecordDataNeighborhoodRow;
        this.publicRecordDataOwnerName = publicRecordDataOwnerName;
        this.publicRecordDataOwnerNameRow = publicRecordDataOwnerNameRow;
        this.publicRecordDataSquareFeet = publicRecordDataSquareFeet;
        this.publicRecordDataSquareFeetRow = publicRecordDataSquareFeetRow;
        this.publicRecordDataState = publicRecordDataState;
        this.publicRecordDataStateRow = publicRecordDataStateRow;
        this.publicRecordDataVacancy = publicRecordDataVacancy;
        this.publicRecordDataVacancyRow = publicRecordDataVacancyRow;
    }

    /**
     * Returns the TableLayout given to bind, typed narrower than the View declared by ViewBinding,
     * so callers need no cast.
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPublicRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is left detached and has no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPublicRecordDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the inflater can derive the root's layout params from it,
        // while attaching is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_public_record_data, parent, false);
        // When this is true, parent must be non-null, or addView throws a NullPointerException
        // before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If attachToParent was true and a lookup then fails, the root
        // has already been added to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentPublicRecordDataBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved. After a break it still names the failed lookup,
        // which the code after the labeled block uses for the message.
        int id;
        // Any failed check leaves this labeled block with one break and skips the constructor
        // call, landing directly on the error code below it.
        missingId: {
            id = R.id.public_record_data_address;
            // Each lookup searches the descendants of rootView, not rootView itself. A view of a
            // different class under this id fails the assignment with ClassCastException instead
            // of reaching the missing-id path.
            TextView publicRecordDataAddress = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataAddress == null) {
                break missingId;
            }

            id = R.id.public_record_data_address_row;
            // The row is resolved independently of the address text found just above, anywhere
            // beneath the root.
            TableRow publicRecordDataAddressRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataAddressRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_bathrooms;
            TextView publicRecordDataBathrooms = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataBathrooms == null) {
                break missingId;
            }

            id = R.id.public_record_data_bathrooms_row;
            TableRow publicRecordDataBathroomsRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataBathroomsRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_bedrooms;
            TextView publicRecordDataBedrooms = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataBedrooms == null) {
                break missingId;
            }

            id = R.id.public_record_data_bedrooms_row;
            TableRow publicRecordDataBedroomsRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataBedroomsRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_city;
            TextView publicRecordDataCity = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataCity == null) {
                break missingId;
            }

            id = R.id.public_record_data_city_row;
            TableRow publicRecordDataCityRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataCityRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_county;
            TextView publicRecordDataCounty = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataCounty == null) {
                break missingId;
            }

            id = R.id.public_record_data_county_row;
            TableRow publicRecordDataCountyRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataCountyRow == null) {
                break missingId;
            }

            // The checks run strictly in this order, so when several ids are missing, only the
            // earliest in this sequence is reported.
            id = R.id.public_record_data_default_status;
            TextView publicRecordDataDefaultStatus = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataDefaultStatus == null) {
                break missingId;
            }

            id = R.id.public_record_data_default_status_row;
            TableRow publicRecordDataDefaultStatusRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataDefaultStatusRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_land_size;
            TextView publicRecordDataLandSize = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLandSize == null) {
                break missingId;
            }

            id = R.id.public_record_data_land_size_row;
            TableRow publicRecordDataLandSizeRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLandSizeRow == null) {
                break missingId;
            }

            // Worked case: if the layout lacked only last_sale_date, the fourteen lookups before
            // it would succeed. This break would then leave id at
            // R.id.public_record_data_last_sale_date.
            id = R.id.public_record_data_last_sale_date;
            TextView publicRecordDataLastSaleDate = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLastSaleDate == null) {
                break missingId;
            }

            id = R.id.public_record_data_last_sale_date_row;
            TableRow publicRecordDataLastSaleDateRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLastSaleDateRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_last_sale_price;
            TextView publicRecordDataLastSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLastSalePrice == null) {
                break missingId;
            }

            id = R.id.public_record_data_last_sale_price_row;
            TableRow publicRecordDataLastSalePriceRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataLastSalePriceRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_listing_status;
            TextView publicRecordDataListingStatus = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataListingStatus == null) {
                break missingId;
            }

            id = R.id.public_record_data_listing_status_row;
            TableRow publicRecordDataListingStatusRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataListingStatusRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_market_value;
            TextView publicRecordDataMarketValue = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataMarketValue == null) {
                break missingId;
            }

            id = R.id.public_record_data_market_value_row;
            TableRow publicRecordDataMarketValueRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataMarketValueRow == null) {
                break missingId;
            }

            // Lookups after a failed one never execute, so a missing neighborhood id hides any
            // later missing ids such as owner_name or vacancy until it is restored.
            id = R.id.public_record_data_neighborhood;
            TextView publicRecordDataNeighborhood = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataNeighborhood == null) {
                break missingId;
            }

            id = R.id.public_record_data_neighborhood_row;
            TableRow publicRecordDataNeighborhoodRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataNeighborhoodRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_owner_name;
            TextView publicRecordDataOwnerName = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataOwnerName == null) {
                break missingId;
            }

            id = R.id.public_record_data_owner_name_row;
            TableRow publicRecordDataOwnerNameRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataOwnerNameRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_square_feet;
            TextView publicRecordDataSquareFeet = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataSquareFeet == null) {
                break missingId;
            }

            id = R.id.public_record_data_square_feet_row;
            TableRow publicRecordDataSquareFeetRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataSquareFeetRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_state;
            TextView publicRecordDataState = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataState == null) {
                break missingId;
            }

            id = R.id.public_record_data_state_row;
            TableRow publicRecordDataStateRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataStateRow == null) {
                break missingId;
            }

            id = R.id.public_record_data_vacancy;
            TextView publicRecordDataVacancy = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataVacancy == null) {
                break missingId;
            }

            // The final lookup. Passing it means all thirty-two required views exist beneath the
            // root.
            id = R.id.public_record_data_vacancy_row;
            TableRow publicRecordDataVacancyRow = ViewBindings.findChildViewById(rootView, id);
            if (publicRecordDataVacancyRow == null) {
                break missingId;
            }

            // The cast requires the root itself to be a TableLayout, otherwise it throws
            // ClassCastException. The arguments mirror the constructor's alternating text-view and
            // row order.
            return new FragmentPublicRecordDataBinding((TableLayout) rootView,
                    publicRecordDataAddress, publicRecordDataAddressRow,
                    publicRecordDataBathrooms, publicRecordDataBathroomsRow,
                    publicRecordDataBedrooms, publicRecordDataBedroomsRow, publicRecordDataCity,
                    publicRecordDataCityRow, publicRecordDataCounty, publicRecordDataCountyRow,
                    publicRecordDataDefaultStatus, publicRecordDataDefaultStatusRow,
                    publicRecordDataLandSize, publicRecordDataLandSizeRow,
                    publicRecordDataLastSaleDate, publicRecordDataLastSaleDateRow,
                    publicRecordDataLastSalePrice, publicRecordDataLastSalePriceRow,
                    publicRecordDataListingStatus, publicRecordDataListingStatusRow,
                    publicRecordDataMarketValue, publicRecordDataMarketValueRow,
                    publicRecordDataNeighborhood, publicRecordDataNeighborhoodRow,
                    publicRecordDataOwnerName, publicRecordDataOwnerNameRow,
                    publicRecordDataSquareFeet, publicRecordDataSquareFeetRow,
                    publicRecordDataState, publicRecordDataStateRow, publicRecordDataVacancy,
                    publicRecordDataVacancyRow);
        }
        // getResourceName expands the numeric id into its full package, type and entry name. For
        // the worked case above, the message ends with "id/public_record_data_last_sale_date".
        String missingId = rootView.getResources().getResourceName(id);
        // Missing layout views are reported as a NullPointerException here, not as a resource or
        // state exception, so callers catching a specific type must catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
