/*
 * Custom view that shows a property's public record as a table of rows and hides rows whose value
 * is missing. Callers set the record and the seller name, then call init(). init() inflates
 * fragment_public_record_data and runs initView, which looks up every row and TextView. Only when
 * a record is present does initView fill the texts and call hideEmptyFields. The inflated layout
 * is not attached to this FrameLayout; the getRootView override exposes it instead.
 */
package com.daltevex.connectedinvestors.properties.propertydetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltevex.connectedinvestors.R;
import com.daltevex.connectedinvestors.common.utils.Utils;
import com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo.PublicRecordData;

public class PublicRecordDataCustomView extends FrameLayout {

    /**
     * Taken from the constructor's context and reused by init() for every inflation.
     */
    private LayoutInflater inflater;
    /**
     * Set by init() to the inflated layout. initView dereferences it, so initView must not run
     * before init().
     */
    private View rootView;

    /**
     * Source for every field except the owner name. While null, no row is filled or hidden.
     */
    private PublicRecordData publicRecordData;
    private String sellerName;

    /**
     * Row containers found in initView and hidden by hideEmptyFields. The matching TextViews are
     * locals of initView.
     */
    private TableRow publicRecordDataAddressRow;
    private TableRow publicRecordDataCityRow;
    private TableRow publicRecordDataStateRow;
    private TableRow publicRecordDataNeighborhoodRow;
    private TableRow publicRecordDataCountyRow;
    private TableRow publicRecordDataSquareFeetRow;
    private TableRow publicRecordDataBedroomsRow;
    private TableRow publicRecordDataBathroomsRow;
    private TableRow publicRecordDataMarketValueRow;
    private TableRow publicRecordDataLastSalePriceRow;
    private TableRow publicRecordDataLastSaleDateRow;
    private TableRow publicRecordDataLandSizeRow;
    private TableRow publicRecordDataOwnerNameRow;
    private TableRow publicRecordDataListingStatusRow;
    private TableRow publicRecordDataDefaultStatusRow;
    private TableRow publicRecordDataVacancyRow;


    public PublicRecordDataCustomView(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflating with attachToRoot false returns the layout's root without adding it to this view.
     * Each call builds a fresh tree, so rows hidden by an earlier call start visible again.
     */
    public void init() {
        this.rootView = this.inflater.inflate(R.layout.fragment_public_record_data, this, false);
        initView();
    }

    /**
     * Reads publicRecordData and sellerName when it runs, so both setters must be called before
     * this, or before init(), for their values to appear.
     */
    public void initView() {
        TextView publicRecordDataAddress = rootView.findViewById(R.id.public_record_data_address);
        TextView publicRecordDataCity = rootView.findViewById(R.id.public_record_data_city);
        TextView publicRecordDataState = rootView.findViewById(R.id.public_record_data_state);
        TextView publicRecordDataNeighborhood = rootView.findViewById(R.id.public_record_data_neighborhood);
        TextView publicRecordDataCounty = rootView.findViewById(R.id.public_record_data_county);
        TextView publicRecordDataSquareFeet = rootView.findViewById(R.id.public_record_data_square_feet);
        TextView publicRecordDataBedrooms = rootView.findViewById(R.id.public_record_data_bedrooms);
        TextView publicRecordDataBathrooms = rootView.findViewById(R.id.public_record_data_bathrooms);
        TextView publicRecordDataMarketValue = rootView.findViewById(R.id.public_record_data_market_value);
        TextView publicRecordDataLastSalePrice = rootView.findViewById(R.id.public_record_data_last_sale_price);
        TextView publicRecordDataLastSaleDate = rootView.findViewById(R.id.public_record_data_last_sale_date);
        TextView publicRecordDataLandSize = rootView.findViewById(R.id.public_record_data_land_size);
        TextView publicRecordDataOwnerName = rootView.findViewById(R.id.public_record_data_owner_name);
        TextView publicRecordDataListingStatus = rootView.findViewById(R.id.public_record_data_listing_status);
        TextView publicRecordDataDefaultStatus = rootView.findViewById(R.id.public_record_data_default_status);
        TextView publicRecordDataVacancy = rootView.findViewById(R.id.public_record_data_vacancy);

        publicRecordDataAddressRow = rootView.findViewById(R.id.public_record_data_address_row);
        publicRecordDataCityRow = rootView.findViewById(R.id.public_record_data_city_row);
        publicRecordDataStateRow = rootView.findViewById(R.id.public_record_data_state_row);
        publicRecordDataNeighborhoodRow = rootView.findViewById(R.id.public_record_data_neighborhood_row);
        publicRecordDataCountyRow = rootView.findViewById(R.id.public_record_data_county_row);
        publicRecordDataSquareFeetRow = rootView.findViewById(R.id.public_record_data_square_feet_row);
        publicRecordDataBedroomsRow = rootView.findViewById(R.id.public_record_data_bedrooms_row);
        publicRecordDataBathroomsRow = rootView.findViewById(R.id.public_record_data_bathrooms_row);
        publicRecordDataMarketValueRow = rootView.findViewById(R.id.public_record_data_market_value_row);
        publicRecordDataLastSalePriceRow = rootView.findViewById(R.id.public_record_data_last_sale_price_row);
        publicRecordDataLastSaleDateRow = rootView.findViewById(R.id.public_record_data_last_sale_date_row);
        publicRecordDataLandSizeRow = rootView.findViewById(R.id.public_record_data_land_size_row);
        publicRecordDataOwnerNameRow = rootView.findViewById(R.id.public_record_data_owner_name_row);
        publicRecordDataListingStatusRow = rootView.findViewById(R.id.public_record_data_listing_status_row);
        publicRecordDataDefaultStatusRow = rootView.findViewById(R.id.public_record_data_default_status_row);
        publicRecordDataVacancyRow = rootView.findViewById(R.id.public_record_data_vacancy_row);

        // With no record, the rows keep the layout's own contents, and hideEmptyFields is never
        // reached with a null record.
        if(publicRecordData != null) {
            publicRecordDataAddress.setText(publicRecordData.getStreet());
            publicRecordDataCity.setText(getPublicRecordData().getCity());
            publicRecordDataState.setText(getPublicRecordData().getState());
            publicRecordDataNeighborhood.setText(getPublicRecordData().getNeighborhood());
            publicRecordDataCounty.setText(getPublicRecordData().getCounty());
            // Numeric values pass through Utils.addThousandsSeparator before a unit suffix or a "$
            // " prefix is added.
            publicRecordDataSquareFeet.setText(Utils.addThousandsSeparator(getPublicRecordData().getSqft()) + " Square Feet");
            // String.valueOf and string concatenation turn a null value into the text "null", for
            // example "null Acres" for land size. hideEmptyFields then hides those rows, so that
            // text is not shown.
            publicRecordDataBedrooms.setText(String.valueOf(getPublicRecordData().getBeds()));
            publicRecordDataBathrooms.setText(String.valueOf(getPublicRecordData().getBath()));
            publicRecordDataMarketValue.setText("$ " + Utils.addThousandsSeparator(getPublicRecordData().getMarketValue()));
            publicRecordDataLastSalePrice.setText("$ " + Utils.addThousandsSeparator(getPublicRecordData().getLastSalePrice()));
            publicRecordDataLastSaleDate.setText(String.valueOf(getPublicRecordData().getLastSaleDate()));
            publicRecordDataLandSize.setText(getPublicRecordData().getLandSize() + " Acres");
            publicRecordDataOwnerName.setText(getSellerName());
            publicRecordDataListingStatus.setText(getPublicRecordData().getListingStatus());
            publicRecordDataDefaultStatus.setText(getPublicRecordData().getDefaultStatus());
            publicRecordDataVacancy.setText(getPublicRecordData().getVacancy());

            // Runs after all setText calls, so every row is filled first and only the empty ones
            // are then taken out of the layout.
            hideEmptyFields();
        }
    }


    /**
     * A row is set to GONE, which also frees its space, when its value is null. String fields are
     * also hidden when empty, but county and the numeric fields are checked for null only, so an
     * empty county keeps its row. Rows are never set back to VISIBLE, so a second call on the same
     * tree cannot restore one. Requires publicRecordData to be non-null.
     */
    public void hideEmptyFields() {
        if (publicRecordData.getStreet() == null || publicRecordData.getStreet().isEmpty()) {
            publicRecordDataAddressRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getCity() == null || publicRecordData.getCity().isEmpty()) {
            publicRecordDataCityRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getState() == null || publicRecordData.getState().isEmpty()) {
            publicRecordDataStateRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getNeighborhood() == null || publicRecordData.getNeighborhood().isEmpty()) {
            publicRecordDataNeighborhoodRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getCounty() == null) {
            publicRecordDataCountyRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getSqft() == null) {
            publicRecordDataSquareFeetRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getBeds() == null) {
            publicRecordDataBedroomsRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getBath() == null) {
            publicRecordDataBathroomsRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getMarketValue() == null) {
            publicRecordDataMarketValueRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getLastSalePrice() == null) {
            publicRecordDataLastSalePriceRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getLastSaleDate() == null || publicRecordData.getLastSaleDate().isEmpty()) {
            publicRecordDataLastSaleDateRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getLandSize() == null) {
            publicRecordDataLandSizeRow.setVisibility(View.GONE);
        }

        // The owner row depends on sellerName, not on the record.
        if (getSellerName() == null || getSellerName().isEmpty()) {
            publicRecordDataOwnerNameRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getListingStatus() == null || publicRecordData.getListingStatus().isEmpty()) {
            publicRecordDataListingStatusRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getDefaultStatus() == null || publicRecordData.getDefaultStatus().isEmpty()) {
            publicRecordDataDefaultStatusRow.setVisibility(View.GONE);
        }

        if (publicRecordData.getVacancy() == null || publicRecordData.getVacancy().isEmpty()) {
            publicRecordDataVacancyRow.setVisibility(View.GONE);
        }
    }

    public PublicRecordData getPublicRecordData() {
        return publicRecordData;
    }

    public void setPublicRecordData(PublicRecordData publicRecordData) {
        this.publicRecordData = publicRecordData;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Returns the inflated layout rather than the topmost view of the hierarchy that
     * View.getRootView normally returns. Before init() this is null.
     */
    @Override
    public View getRootView() {
        return rootView;
    }
}
