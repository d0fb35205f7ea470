/*
 * Public record details of a property from the additional info reply: address parts, size, tax and
 * sale figures, and several status texts. Gson fills each field from the JSON key in its
 * SerializedName; nothing is validated or converted beyond the field's type, and any absent key
 * leaves its field null.
 */
package com.daltevex.connectedinvestors.model.retrofit.propertyadditionalinfo;

import com.google.gson.annotations.SerializedName;

public class PublicRecordData {

    /**
     * Status texts such as this one, vacancy, listing_status and ownership_status are kept as raw
     * strings, so their allowed values are set by the server, not by this class.
     */
    @SerializedName("default_status")
    private String defaultStatus;

    /**
     * Separate from the market_value in Equity; the two are parsed independently, and nothing here
     * keeps them equal.
     */
    @SerializedName("market_value")
    private Integer marketValue;

    @SerializedName("city")
    private String city;

    @SerializedName("county")
    private String county;

    @SerializedName("street")
    private String street;

    @SerializedName("state")
    private String state;

    @SerializedName("tax_value")
    private Integer taxValue;

    /**
     * Room counts are Integer, so a fractional count such as 2.5 makes the parse fail.
     */
    @SerializedName("bath")
    private Integer bath;

    @SerializedName("sqft")
    private Integer sqft;

    /**
     * The sale date is kept as the server's text; no date parsing happens here, so its format is
     * whatever the JSON carries.
     */
    @SerializedName("last_sale_date")
    private String lastSaleDate;

    /**
     * address is a separate key from street, city and state; this class does not build one from
     * the others.
     */
    @SerializedName("address")
    private String address;

    @SerializedName("beds")
    private Integer beds;

    @SerializedName("neighborhood")
    private String neighborhood;

    @SerializedName("vacancy")
    private String vacancy;

    @SerializedName("listing_status")
    private String listingStatus;

    @SerializedName("price")
    private Integer price;

    /**
     * arv is also parsed apart from the AfterRepairValue section in the enclosing Data.
     */
    @SerializedName("arv")
    private Integer arv;

    @SerializedName("ownership_status")
    private String ownershipStatus;

    @SerializedName("last_sale_price")
    private Integer lastSalePrice;

    /**
     * The only Float field, so land_size may carry a fraction, unlike sqft.
     */
    @SerializedName("land_size")
    private Float landSize;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public Integer getSqft() {
        return sqft;
    }

    public void setSqft(Integer sqft) {
        this.sqft = sqft;
    }

    public Integer getBeds() {
        return beds;
    }

    public void setBeds(Integer beds) {
        this.beds = beds;
    }

    public Integer getBath() {
        return bath;
    }

    public void setBath(Integer bath) {
        this.bath = bath;
    }

    public Integer getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(Integer taxValue) {
        this.taxValue = taxValue;
    }

    public Integer getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(Integer marketValue) {
        this.marketValue = marketValue;
    }

    public Integer getLastSalePrice() {
        return lastSalePrice;
    }

    public void setLastSalePrice(Integer lastSalePrice) {
        this.lastSalePrice = lastSalePrice;
    }

    public String getLastSaleDate() {
        return lastSaleDate;
    }

    public void setLastSaleDate(String lastSaleDate) {
        this.lastSaleDate = lastSaleDate;
    }

    /**
     * Returns null when land_size was absent; unboxing it straight into a float throws
     * NullPointerException.
     */
    public Float getLandSize() {
        return landSize;
    }

    public void setLandSize(Float landSize) {
        this.landSize = landSize;
    }

    public String getOwnershipStatus() {
        return ownershipStatus;
    }

    public void setOwnershipStatus(String ownershipStatus) {
        this.ownershipStatus = ownershipStatus;
    }

    public String getListingStatus() {
        return listingStatus;
    }

    public void setListingStatus(String listingStatus) {
        this.listingStatus = listingStatus;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getVacancy() {
        return vacancy;
    }

    public void setVacancy(String vacancy) {
        this.vacancy = vacancy;
    }

    /**
     * price is its own key, distinct from last_sale_price and market_value; none is derived from
     * another.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getArv() {
        return arv;
    }

    public void setArv(Integer arv) {
        this.arv = arv;
    }

}
