package com.daltevex.connectedinvestors.common.utils;

import android.os.Build;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.daltevex.connectedinvestors.model.talon.Talon;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TalonUtils {

    private static final SecureRandom secureRandom = new SecureRandom();

    public static String getTalonJson(String deviceId) {
        // getBuildDate runs before getDateForTalon sets the default zone to GMT, so the first call
        // formats the date in the device zone and later calls format it in GMT.
        String userAgent = "Connected Investors/1(Android;Android-" + Build.VERSION.RELEASE + "-mobile;United States) United States/" + getBuildDate() + ");Connected Investors/1.03.105";
        // From 1 to 1000 inclusive.
        int instanceSpecificRandomNumber = secureRandom.nextInt(1000) + 1;
        Integer whichBrowser = 99;

        Gson gson = new Gson();

        Integer version = 5;
        Integer requestCounter = 1;
        Integer section = 0;
        String sessionTime = getDateForTalon();
        com.daltevex.connectedinvestors.model.talon.TimeZone timeZone = null;
        String language = "en-US";
        Integer cookieValue = 0;
        String fingerprint = CustomStringUtils.getMD5String(deviceId);
        Integer value = 0;

        // Gson leaves out null fields by default, so timeZone (always null) and a failed sessionTime
        // are absent from the JSON rather than written as null.
        Talon talon = new Talon(version, requestCounter, section, sessionTime, timeZone, language, cookieValue,
                userAgent, fingerprint, value, whichBrowser, instanceSpecificRandomNumber, value, requestCounter, value);

        String t = gson.toJson(talon);
        return t;
    }

    private static String getDateForTalon() {
        // This sets the default zone for the whole process, so every later default-zone date
        // handling in the app uses GMT.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        Date localGMT = Calendar.getInstance(TimeZone.getDefault()).getTime();
        String defaultDateFormat = localGMT.toString();
        String time = dateFormatterForTalon(defaultDateFormat);
        return time;
    }

    private static String dateFormatterForTalon(String date) {
        // Matches the Date.toString layout; Locale.US lets day and month names parse on any device
        // language.
        SimpleDateFormat simpleDateFormatBefore = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        Date newDate = null;
        try {
            newDate = simpleDateFormatBefore.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        // Z writes a numeric offset, so while the default zone is GMT the text ends in "GMT+0000".
        SimpleDateFormat simpleDateFormatAfter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'Z", Locale.US);
        String stringDate = simpleDateFormatAfter.format(newDate);

        return stringDate;
    }

    private static String getBuildDate() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTimeInMillis(1766780904105L);
        return DateFormat.format("yyyyMMdd", calendar).toString();
    }
}
