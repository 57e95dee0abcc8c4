package com.pelbetec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date conversions in milliseconds.
 */
public class DateUtils {

    /**
     * The time the text gives in the pattern; 0 when it does not parse.
     */
    public static long getStringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }
}
