package com.daltevex.connectedinvestors.maps;

/**
 * The map filters in force when the swipe screen was opened, so its later pages are asked for
 * with the same location, type, price range, addition, visible bounds and deal switches.
 */
public class Filter {

    private String location;
    private String type;
    private Integer priceFrom;
    private Integer priceTo;
    private Integer addition;
    private Float latFrom;
    private Float latTo;
    private Float lngFrom;
    private Float lngTo;
    private Boolean bankOwnedCheked;
    private Boolean ciMarketPlaceChecked;

    public Filter(String location, String type, Integer priceFrom, Integer priceTo, Integer addition,
                  Float latFrom, Float latTo, Float lngFrom, Float lngTo,
                  Boolean bankOwnedCheked, Boolean ciMarketPlaceChecked) {
        this.location = location;
        this.type = type;
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.addition = addition;
        this.latFrom = latFrom;
        this.latTo = latTo;
        this.lngFrom = lngFrom;
        this.lngTo = lngTo;
        this.bankOwnedCheked = bankOwnedCheked;
        this.ciMarketPlaceChecked = ciMarketPlaceChecked;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public Integer getPriceFrom() {
        return priceFrom;
    }

    public Integer getPriceTo() {
        return priceTo;
    }

    public Integer getAddition() {
        return addition;
    }

    public Float getLatFrom() {
        return latFrom;
    }

    public Float getLatTo() {
        return latTo;
    }

    public Float getLngFrom() {
        return lngFrom;
    }

    public Float getLngTo() {
        return lngTo;
    }

    public Boolean getBankOwnedCheked() {
        return bankOwnedCheked;
    }

    public Boolean getCiMarketPlaceChecked() {
        return ciMarketPlaceChecked;
    }
}
