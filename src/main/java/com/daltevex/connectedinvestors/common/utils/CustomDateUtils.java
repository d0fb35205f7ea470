/*
 * Builds a timestamp for a point some number of days before now, shown in GMT. It renders the
 * Calendar time with Date.toString while GMT is the default zone. It then parses that string back
 * with a pattern that matches the toString shape and reformats it as
 * yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ. Returns null if the parse fails.
 */
package com.daltevex.connectedinvestors.common.utils;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomDateUtils {

    /**
     * Returns date of feed in format: yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ
     */
    public static String getDateForPropertyInFeed(int daysCount) {
        // This changes the process-wide default time zone to GMT while the date is built, and
        // restores the previous default afterwards.
        TimeZone previousDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            // A negative daysCount moves the date forward; for example, -2 gives two days ahead.
            cal.add(Calendar.DAY_OF_MONTH, -daysCount);
            // dateFormatter runs inside the try, before the finally restores the zone. So parsing
            // and formatting both still use GMT as the default zone.
            return dateFormatter(cal.getTime().toString());
        } finally {
            TimeZone.setDefault(previousDefault);
        }
    }

    private static String dateFormatter(String date) {
        SimpleDateFormat df;
        // Above O_MR1 the pattern expects a bare 'GMT'. Otherwise it expects 'GMT' followed by an
        // offset that Z parses.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT' yyyy", Locale.US);
        } else {
            df = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.US);
        }

        Date result;
        try {
            result = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // Date.toString has no milliseconds, so the SSS field always prints 000.
        SimpleDateFormat preFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);

        return preFormat.format(result);
    }
}
