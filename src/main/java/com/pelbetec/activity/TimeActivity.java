/*
 * Lets the user pick a trip start day on a calendar and a start time on two number pickers,
 * switching between the two panels. initAllMembersView restores an earlier choice from the same
 * extras that time_yes writes, so a caller can feed the returned values back in to reopen on the
 * same day and time. Listeners keep the start_years and start_hours labels in step with the
 * calendar and pickers. time_yes reads the day back from the label text.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Locale;

/**
 * 选择行程开始时间: the day on the calendar, then the hour and minute. Returns result 1 with
 * start_day ("yyyy-MM-dd"), start_hour ("HH:mm"), start_hour_position and start_minute_position.
 */
public class TimeActivity extends BaseActivity {

    private static final int SKIP_INDUSTRY = 1;

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    // 时、分选择区
    @BindView(R.id.view)
    View views;
    @BindView(R.id.start_years)
    TextView start_years;
    @BindView(R.id.start_hours)
    TextView start_hours;
    @BindView(R.id.time_yes)
    TextView time_yes;
    @BindView(R.id.finish)
    ImageView finish;

    private NumberPicker hour_picker, minute_picker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_time;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);

        hour_picker = (NumberPicker) findViewById(R.id.hour_picker);
        minute_picker = (NumberPicker) findViewById(R.id.minute_picker);
        // Hours run 0–23 and minutes 0–59, so each picker's value is also the position returned to
        // the caller.
        hour_picker.setMinValue(0);
        hour_picker.setMaxValue(23);
        minute_picker.setMinValue(0);
        minute_picker.setMaxValue(59);

        Intent it = getIntent();
        // Math.max turns a negative extra, such as -1, into 0.
        hour_picker.setValue(Math.max(0, it.getIntExtra("start_hour_position", 0)));
        minute_picker.setValue(Math.max(0, it.getIntExtra("start_minute_position", 0)));

        // Days before today cannot be chosen on the calendar.
        calendarView.state().edit().setMinimumDate(CalendarDay.today()).commit();
        CalendarDay day = parseDay(it.getStringExtra("start_day"));
        calendarView.setSelectedDate(day);
        calendarView.setCurrentDate(day);
        start_years.setText(formatDay(day));
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                start_years.setText(formatDay(date));
                // Picking a day moves straight on to the hour and minute panel.
                start_hours();
            }
        });

        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                start_hours.setText(formatHour());
            }
        };
        hour_picker.setOnValueChangedListener(change);
        minute_picker.setOnValueChangedListener(change);
        // Sets the time label once here, because the change listener only fires on later changes.
        start_hours.setText(formatHour());

        // The activity opens on the calendar panel.
        start_time();
    }

    // 日期
    @OnClick(R.id.start_years)
    void start_time() {
        calendarView.setVisibility(View.VISIBLE);
        views.setVisibility(View.GONE);
        // setSelected marks which of the two labels belongs to the visible panel.
        start_years.setSelected(true);
        start_hours.setSelected(false);
    }

    // 时间
    @OnClick(R.id.start_hours)
    void start_hours() {
        calendarView.setVisibility(View.GONE);
        views.setVisibility(View.VISIBLE);
        start_years.setSelected(false);
        start_hours.setSelected(true);
    }

    @OnClick(R.id.time_yes)
    void time_yes() {
        Intent it = new Intent();
        // The day is read from the label, which formatDay wrote in a form that parseDay can read
        // back on the next open.
        it.putExtra("start_day", start_years.getText().toString());
        it.putExtra("start_hour", formatHour());
        it.putExtra("start_hour_position", hour_picker.getValue());
        it.putExtra("start_minute_position", minute_picker.getValue());
        setResult(SKIP_INDUSTRY, it);
        finish();
    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    private String formatHour() {
        // Hour 9 and minute 5 give "09:05". Locale.US keeps the digits ASCII whatever the device
        // language.
        return String.format(Locale.US, "%02d:%02d", hour_picker.getValue(), minute_picker.getValue());
    }

    private static String formatDay(CalendarDay day) {
        // CalendarDay months count from 0 here, hence the +1 (and the -1 in parseDay). For
        // example, month index 0 prints as 01 and day 5 as 05.
        return String.format(Locale.US, "%04d-%02d-%02d", day.getYear(), day.getMonth() + 1, day.getDay());
    }

    private static CalendarDay parseDay(String day) {
        if (!TextUtils.isEmpty(day)) {
            // Splits on '-', '/' or a space, so "yyyy/MM/dd" is read as well as "yyyy-MM-dd".
            String[] parts = day.trim().split("[-/ ]");
            try {
                // Fewer than three parts, or a part that is not a number, throws a
                // RuntimeException, which falls through to today below.
                return CalendarDay.from(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (RuntimeException e) {
                // not a day: today is taken
            }
        }
        return CalendarDay.today();
    }
}
