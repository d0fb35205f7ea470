/*
 * Gson object nested in Talon, holding two integer offsets and a DST flag under their field names.
 */
package com.daltevex.connectedinvestors.model.talon;

import com.google.gson.annotations.Expose;

public class TimeZone {

    @Expose
    Integer tzo;
    @Expose
    Integer stzo;
    @Expose
    Boolean dst;

}
