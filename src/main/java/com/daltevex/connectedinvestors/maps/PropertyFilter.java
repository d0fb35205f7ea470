/*
 * Narrows a fixed list of properties by four separate criteria and returns the items that pass all
 * of them. Each apply method rebuilds one per-criterion list from the full default list, never
 * from another criterion's result. Masks can therefore be applied in any order, and reapplying one
 * replaces only that criterion. getFilteredProperties then intersects the four lists, walking the
 * location list so its order is kept. Until a mask is applied, its list is the default list
 * itself, so every item passes that criterion.
 */
package com.daltevex.connectedinvestors.maps;

import com.daltevex.connectedinvestors.model.realm.Property;

import java.util.ArrayList;
import java.util.List;

public class PropertyFilter {
    /**
     * The unfiltered source. Every mask reads from it and none modifies it.
     */
    private List<Property> defaultProperties;

    private List<Property> filteredByLocationProperties;
    private List<Property> filteredByTypeProperties;
    private List<Property> filteredByPriceProperties;
    private List<Property> filteredByAdditionProperties;

    /**
     * The list is stored, not copied. All four criterion lists start as that same list, so a fresh
     * filter returns every property.
     */
    public PropertyFilter(List<Property> defaultProperties) {
        this.defaultProperties = defaultProperties;
        this.filteredByLocationProperties = defaultProperties;
        this.filteredByTypeProperties = defaultProperties;
        this.filteredByPriceProperties = defaultProperties;
        this.filteredByAdditionProperties = defaultProperties;
    }

    public void applyAdditionsMask(String newAdditions) {
    }

    /**
     * Matching is case-insensitive and exact. Properties with a null type pass only the "All
     * Property Types" choice. typeAll must not be null, since equalsIgnoreCase is called on it. A
     * value that matches no type gives an empty list, and so an empty final result.
     */
    public void applyTypeMask(String typeAll) {
        List<Property> filteredProperties = new ArrayList<>();
        if (typeAll.equalsIgnoreCase("All Property Types")) {
            filteredProperties = defaultProperties;
        } else {
            for (Property property : defaultProperties) {
                if (property.getType() != null && property.getType().equalsIgnoreCase(typeAll)) {
                    filteredProperties.add(property);
                }
            }
        }
        filteredByTypeProperties = filteredProperties;
    }

    public void applyLocationMask(int position) {

        // Position 0 keeps everything; positions 1-4 select the matching quarter of the list
        List<Property> filteredProperties = new ArrayList<>();
        // Integer division sets the bounds. For 10 items the quarters are [0,2), [2,5), [5,7) and
        // [7,10); for 3 items the first quarter is [0,0) and empty. subList returns views backed
        // by the default list. A position outside 0-4 matches no case and leaves an empty list,
        // which empties the final result.
        switch (position) {
            case 0:
                filteredProperties = defaultProperties;
                break;
            case 1:
                filteredProperties = defaultProperties.subList(0, defaultProperties.size() / 4);
                break;
            case 2:
                filteredProperties = defaultProperties.subList(defaultProperties.size() / 4, defaultProperties.size() / 2);
                break;
            case 3:
                filteredProperties = defaultProperties.subList(defaultProperties.size() / 2, defaultProperties.size() * 3 / 4);
                break;
            case 4:
                filteredProperties = defaultProperties.subList(defaultProperties.size() * 3 / 4, defaultProperties.size());
                break;
        }
        filteredByLocationProperties = filteredProperties;
    }

    /**
     * value must not be null, because a string switch on null throws. Any label not listed here
     * adds nothing, leaving an empty list. Bounds are inclusive at both ends, so a price of
     * exactly 50000 passes both "0 - 50k" and "50k - 100k". Properties with a null price pass only
     * "All".
     */
    public void applyPriceMask(String value) {
        List<Property> filteredProperties = new ArrayList<>();
        for (Property property : defaultProperties) {
            boolean add = false;
            switch (value) {
                case "All":
                    add = true;
                    break;
                case "0 - 50k":
                    if (property.getPrice() != null && property.getPrice() <= 50000) {
                        add = true;
                    }
                    break;
                case "50k - 100k":
                    if (property.getPrice() != null && (property.getPrice() >= 50000) && (property.getPrice() <= 100000)) {
                        add = true;
                    }
                    break;
                case "100k - 250k":
                    if (property.getPrice() != null && (property.getPrice() >= 100000) && (property.getPrice() <= 250000)) {
                        add = true;
                    }
                    break;
                case "250k - 500k":
                    if (property.getPrice() != null && (property.getPrice() >= 250000) && (property.getPrice() <= 500000)) {
                        add = true;
                    }
                    break;
                case "500k - 750k":
                    if (property.getPrice() != null && (property.getPrice() >= 500000) && (property.getPrice() <= 750000)) {
                        add = true;
                    }
                    break;
                case "750k - 1M":
                    if (property.getPrice() != null && (property.getPrice() >= 750000) && (property.getPrice() <= 1000000)) {
                        add = true;
                    }
                    break;
                case "1M - 3M":
                    if (property.getPrice() != null && (property.getPrice() >= 1000000) && (property.getPrice() <= 3000000)) {
                        add = true;
                    }
                    break;
                case "3M+":
                    if (property.getPrice() != null && (property.getPrice() >= 3000000)) {
                        add = true;
                    }
                    break;
            }
            if (add) {
                filteredProperties.add(property);
            }
        }
        filteredByPriceProperties = filteredProperties;
    }

    /**
     * Keeps a location-list item only if the other three lists all contain it, which relies on the
     * Property equals method. Each contains call scans a list, so the cost grows with the product
     * of the list sizes. A new list is returned on each call.
     */
    public List<Property> getFilteredProperties() {
        List<Property> filteredProperties = new ArrayList<>();
        for (Property property : filteredByLocationProperties) {
            if (filteredByTypeProperties.contains(property) &&
                    filteredByPriceProperties.contains(property) &&
                    filteredByAdditionProperties.contains(property)) {
                filteredProperties.add(property);
            }
        }
        return filteredProperties;
    }
}
