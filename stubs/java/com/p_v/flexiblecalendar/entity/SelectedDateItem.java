// Stand-in for the FlexibleCalendar library: the chosen date (month 0-based, as Calendar.MONTH).
package com.p_v.flexiblecalendar.entity;

public class SelectedDateItem {

    private int year;
    private int month;
    private int day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
