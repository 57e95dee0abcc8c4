package com.pelbetec.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.app.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small checks and values the order form and the requests use.
 */
public class CheckUtils {

    /**
     * The language the requests ask for: the one chosen in Cut_languageActivity ("CN" or "US",
     * kept in App data under "language"), else "CN" when the device's language is Chinese, "US"
     * otherwise.
     */
    public static String isZh(Context context) {
        String language = App.app.getData("language");
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return "zh".equals(locale.getLanguage()) ? "CN" : "US";
    }

    /**
     * True when the start time ("yyyy-MM-dd HH:mm", the order form's day and hour) is not later
     * than now, or cannot be read.
     */
    public static boolean compareTime(String startTime) {
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(startTime.trim());
            return !start.after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The hour of the day now, 0 to 23. */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The minute of the hour now, 0 to 59. */
    public static int getCurrentMinutes() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** A mobile number: 5 to 15 digits, the country's dialling code being chosen apart. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{5,15}");
    }
}
