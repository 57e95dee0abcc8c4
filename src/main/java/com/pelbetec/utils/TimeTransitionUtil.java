/*
 * Checks picked date-times for a begin and end range and formats them as 年/月/日 labelled strings.
 * updateBeginDate compares the pick with the current minute. updateOverDate turns a labelled begin
 * string back into yyyy-MM-dd HH:mm and requires the end pick to be later. When a pick is too
 * early, each shows a toast and returns a shifted default instead. Comparisons are strict at
 * minute precision, so an equal time counts as too early.
 */
package com.pelbetec.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTransitionUtil {

    @SuppressLint("SimpleDateFormat")
    public static String updateBeginDate(Context context,int year, int month, int day, String time) {
        String fewMonth;
        // Zero-pads to two digits, e.g. month 3 becomes 03, so month must already be 1-based to
        // match the MM pattern.
        if (month < 10) {
            fewMonth = "0" + String.valueOf(month);
        }else{
            fewMonth = String.valueOf(month);
        }
        String fewDay;
        if (day < 10) {
            fewDay = "0" + String.valueOf(day);
        }else{
            fewDay = String.valueOf(day);
        }

        //获取当前时间
        Long today = System.currentTimeMillis();
        Date date = new Date(today);
        // Formatting and then reparsing drops seconds, so the comparison is made at minute
        // precision.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = df.format(date);

        //获取选择时间
        String selectDate = year + "-" + fewMonth + "-" + fewDay + " " + time;

        try {
            Date dt1 = df.parse(nowDate);
            // time must be HH:mm; if this parse fails, the catch leaves nowDate unshifted and the
            // current hour is returned.
            Date dt2 = df.parse(selectDate);
            if (dt1.getTime() < dt2.getTime()) {
                return year + "年" + fewMonth + "月" + fewDay + "日" + " " + time;
            } else {
                Toast.makeText(context, "不得早于现在时间", Toast.LENGTH_SHORT).show();
                Calendar c = Calendar.getInstance();
                c.setTime(df.parse(nowDate));
                // Adding one hour rolls over into the next day when needed, e.g. 23:40 becomes
                // 00:40.
                c.add(Calendar.HOUR, 1);
                nowDate = df.format(c.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fields are cut from fixed positions of yyyy-MM-dd HH:mm and the minutes are forced to
        // 00, so 14:37 plus one hour is returned as 15:00.
        String nowYear = nowDate.substring(0,4);
        String nowMonth = nowDate.substring(5,7);
        String nowDay = nowDate.substring(8,10);
        String nowHour = nowDate.substring(11,13);
        return nowYear +"年"+ nowMonth +"月"+ nowDay +"日"+ " " + nowHour+":00";
    }

    /**
     * @param year 选择的年
     * @param month 选择的月
     * @param day 选择的日
     * @param time 选择的时
     * @param beginDate 开始时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String updateOverDate(Context context,int year, int month, int day, String time,String beginDate) {
        String fewMonth;
        if (month < 10) {
            fewMonth = "0" + String.valueOf(month);
        }else{
            fewMonth = String.valueOf(month);
        }
        String fewDay;
        if (day < 10) {
            fewDay = "0" + String.valueOf(day);
        }else{
            fewDay = String.valueOf(day);
        }

        //获取开始时间
        String beginYear = beginDate.substring(0,4);
        String beginMonth = beginDate.substring(5,7);
        String beginDay  = beginDate.substring(8,10);
        String beginTime = beginDate.substring(12,beginDate.length());
        String nowDate = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        //获取选择时间
        String selectDate = year + "-" + fewMonth + "-" + fewDay + " " + time;

        try {
            Date dt1 = df.parse(nowDate);
            Date dt2 = df.parse(selectDate);
            if (dt1.getTime() < dt2.getTime()) {
                // A valid end pick is returned in the same labelled layout as the begin time.
                nowDate = year + "年" + fewMonth + "月" + fewDay + "日" + " " + time;
            } else {
                Toast.makeText(context, "不得早于开始时间", Toast.LENGTH_SHORT).show();
                Calendar c = Calendar.getInstance();
                c.setTime(df.parse(nowDate));
                // The fallback is the begin time plus one day, with its minutes kept.
                c.add(Calendar.DAY_OF_MONTH, 1);
                nowDate = df.format(c.getTime());
                Log.e("------------>",nowDate);
                String addYear = nowDate.substring(0,4);
                String addMonth = nowDate.substring(5,7);
                String addDay = nowDate.substring(8,10);
                // In the dash layout the time starts at index 11.
                String addTime = nowDate.substring(11,nowDate.length());
                nowDate = addYear +"年"+ addMonth +"月"+ addDay +"日 "+ addTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either parse failed, the dash-separated begin string is returned without the labels.
        return nowDate;
    }

}
