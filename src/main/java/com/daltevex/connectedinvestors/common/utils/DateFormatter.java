package com.daltevex.connectedinvestors.common.utils;

import android.content.Context;

import com.daltevex.connectedinvestors.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for conversations, messages and notifications, in the device's time zone.
 */
public class DateFormatter {

    private DateFormatter() {
    }

    /**
     * For a conversation row: the time for today ("3:05 PM", or "15:05" on a 24-hour device),
     * the yesterday label for yesterday, "Mar 4" earlier this year and "03/04/19" before that.
     */
    public static String getConversationTimestamp(Context context, long timeInMillis) {
        if (isSameDay(timeInMillis)) {
            return accountFor24HourTime(context, new SimpleDateFormat("h:mm a", Locale.US)).format(new Date(timeInMillis));
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(timeInMillis, yesterday.getTimeInMillis())) {
            return context.getString(R.string.date_yesterday);
        }
        if (isSameYear(timeInMillis, System.currentTimeMillis())) {
            return new SimpleDateFormat("MMM d", Locale.US).format(new Date(timeInMillis));
        }
        return new SimpleDateFormat("MM/dd/yy", Locale.US).format(new Date(timeInMillis));
    }

    /**
     * For a date header: "March 4" this year, "March 4, 2019" in another year.
     */
    public static String getMessageTimestamp(Context context, long timeInMillis) {
        String pattern = isSameYear(timeInMillis, System.currentTimeMillis()) ? "MMMM d" : "MMMM d, yyyy";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeInMillis));
    }

    /**
     * Returns the given 12-hour format unchanged, or a "HH:mm" format when the device is set to
     * 24-hour time.
     */
    public static DateFormat accountFor24HourTime(Context context, SimpleDateFormat format) {
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
        return format;
    }

    /**
     * Whether the moment falls on today's date.
     */
    public static boolean isSameDay(long timeInMillis) {
        return isSameDay(timeInMillis, System.currentTimeMillis());
    }

    public static boolean isSameDay(long firstTimeInMillis, long secondTimeInMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstTimeInMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondTimeInMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(long firstTimeInMillis, long secondTimeInMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstTimeInMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondTimeInMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }
}
