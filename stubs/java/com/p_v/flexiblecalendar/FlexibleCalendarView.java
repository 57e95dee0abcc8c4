// Stand-in for the FlexibleCalendar library: a month calendar (a weekday row and six weeks) that pages by month and picks a day.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Weeks start on Sunday. Days outside the shown month stay blank. Paging to another month chooses
 * its first day; tapping a day chooses it. Months are 0-based, as Calendar.MONTH.
 */
public class FlexibleCalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface ICalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, boolean isWithinCurrentMonth);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** Null keeps the default text. */
        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    /** The direction passed to OnMonthChangeListener: to the next month, to the previous one. */
    private static final int RIGHT = 1;
    private static final int LEFT = -1;

    private static final int WEEKS = 6;

    /** The shown month's day grid. */
    public final MonthViewPagerAdapter monthViewPagerAdapter = new MonthViewPagerAdapter();

    private final LinearLayout weekdayRow;
    private final LinearLayout[] weekRows = new LinearLayout[WEEKS];
    private final BaseCellView[] weekdayCells = new BaseCellView[7];
    private final BaseCellView[] dayCells = new BaseCellView[WEEKS * 7];
    private final int cellHeight;
    private SelectedDateItem selectedDateItem;
    private int shownYear;
    private int shownMonth;
    private ICalendarView calendarView;
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateClickListener onDateClickListener;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH);
        selectedDateItem = new SelectedDateItem(shownYear, shownMonth, today.get(Calendar.DAY_OF_MONTH));
        weekdayRow = new LinearLayout(context);
        addView(weekdayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        for (int i = 0; i < WEEKS; i++) {
            weekRows[i] = new LinearLayout(context);
            addView(weekRows[i], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        }
        refresh();
    }

    public SelectedDateItem getSelectedDateItem() {
        return selectedDateItem;
    }

    public void setCalendarView(ICalendarView calendarView) {
        this.calendarView = calendarView;
        // The new cell factory makes every cell afresh.
        Arrays.fill(weekdayCells, null);
        Arrays.fill(dayCells, null);
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void moveToNextMonth() {
        moveToPosition(1);
    }

    public void moveToPreviousMonth() {
        moveToPosition(-1);
    }

    /** Moves the given number of months forward (negative: back). */
    public void moveToPosition(int offset) {
        if (offset == 0) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(shownYear, shownMonth, 1);
        month.add(Calendar.MONTH, offset);
        shownYear = month.get(Calendar.YEAR);
        shownMonth = month.get(Calendar.MONTH);
        selectedDateItem = new SelectedDateItem(shownYear, shownMonth, 1);
        refresh();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shownYear, shownMonth, offset > 0 ? RIGHT : LEFT);
        }
    }

    private void refresh() {
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            BaseCellView cell = calendarView == null ? null : calendarView.getWeekdayCellView(i, weekdayCells[i], weekdayRow);
            if (cell == null) {
                cell = weekdayCells[i] != null ? weekdayCells[i] : new BaseCellView(getContext());
            }
            // This stub always starts the week on Sunday, while the library lets the first day of
            // the week be set.
            int dayOfWeek = Calendar.SUNDAY + i;
            String text = calendarView == null ? null : calendarView.getDayOfWeekDisplayValue(dayOfWeek, weekdays[dayOfWeek]);
            cell.setText(text == null ? weekdays[dayOfWeek] : text);
            weekdayCells[i] = place(weekdayRow, i, cell);
        }

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        for (int position = 0; position < dayCells.length; position++) {
            final int day = position - lead + 1;
            boolean inMonth = day >= 1 && day <= days;
            BaseCellView cell = calendarView == null ? null
                    : calendarView.getCellView(position, dayCells[position], weekRows[position / 7], inMonth);
            if (cell == null) {
                cell = dayCells[position] != null ? dayCells[position] : new BaseCellView(getContext());
            }
            if (inMonth) {
                cell.setText(String.valueOf(day));
                boolean today = now.get(Calendar.YEAR) == shownYear && now.get(Calendar.MONTH) == shownMonth
                        && now.get(Calendar.DAY_OF_MONTH) == day;
                boolean selected = selectedDateItem.getYear() == shownYear
                        && selectedDateItem.getMonth() == shownMonth && selectedDateItem.getDay() == day;
                cell.setDayState(today, selected);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDateItem = new SelectedDateItem(shownYear, shownMonth, day);
                        refresh();
                        if (onDateClickListener != null) {
                            onDateClickListener.onDateClick(shownYear, shownMonth, day);
                        }
                    }
                });
            } else {
                // Days outside the shown month are always blank and unclickable here, while the
                // library can be set to show them.
                cell.setText("");
                cell.setDayState(false, false);
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
            dayCells[position] = place(weekRows[position / 7], position % 7, cell);
        }
    }

    /** Puts the cell at the index of the row, in place of the one there before. */
    private BaseCellView place(LinearLayout row, int index, BaseCellView cell) {
        if (index < row.getChildCount() && row.getChildAt(index) == cell) {
            return cell;
        }
        if (index < row.getChildCount()) {
            row.removeViewAt(index);
        }
        if (cell.getParent() != null) {
            ((ViewGroup) cell.getParent()).removeView(cell);
        }
        row.addView(cell, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    /** Holds the chosen day of the grid. */
    public class MonthViewPagerAdapter {

        /**
         * In this stub the adapter only stores the chosen day and redraws the one grid, while the
         * library's MonthViewPagerAdapter feeds a ViewPager of month pages.
         */
        public void setSelectedItem(SelectedDateItem item) {
            selectedDateItem = item;
            refresh();
        }
    }
}
