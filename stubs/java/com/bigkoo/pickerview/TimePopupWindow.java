// Stand-in for the Android-PickerView library (1.x/2.x): a year/month/day picker in a PopupWindow.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Three columns (year, month, day); "确定" calls the listener with the chosen date and closes it. */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final PickerColumn yearColumn;
    private final PickerColumn monthColumn;
    private final PickerColumn dayColumn;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored: this stub always shows year, month and day, where the library picks its
     * columns from the type.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);

        TextView submit = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        submit.setPadding(padding, padding, padding, padding);
        submit.setText("确定");
        submit.setTextColor(0xFF057DFF);
        submit.setTextSize(16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTimeSelect(chosenDate());
                }
            }
        });
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar);

        yearColumn = new PickerColumn(context);
        monthColumn = new PickerColumn(context);
        dayColumn = new PickerColumn(context);
        yearColumn.setItems(numbers(START_YEAR, END_YEAR, "年"));
        monthColumn.setItems(numbers(1, 12, "月"));
        PickerColumn.OnChangeListener monthLength = new PickerColumn.OnChangeListener() {
            @Override
            public void onChange(int index) {
                int day = dayColumn.getIndex();
                updateDays();
                dayColumn.choose(day);
            }
        };
        yearColumn.setOnChangeListener(monthLength);
        monthColumn.setOnChangeListener(monthLength);

        LinearLayout columns = new LinearLayout(context);
        int height = yearColumn.rowHeight() * PickerColumn.VISIBLE_ROWS;
        columns.addView(yearColumn, new LinearLayout.LayoutParams(0, height, 1f));
        columns.addView(monthColumn, new LinearLayout.LayoutParams(0, height, 1f));
        columns.addView(dayColumn, new LinearLayout.LayoutParams(0, height, 1f));
        panel.addView(columns);

        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setTime(new Date());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearColumn.choose(calendar.get(Calendar.YEAR) - START_YEAR);
        monthColumn.choose(calendar.get(Calendar.MONTH));
        updateDays();
        dayColumn.choose(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** The columns here are lists, which never wrap round, so this changes nothing. */
    public void setCyclic(boolean cyclic) {
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearColumn.getIndex(), monthColumn.getIndex(), 1);
        dayColumn.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    private Date chosenDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearColumn.getIndex(), monthColumn.getIndex(), dayColumn.getIndex() + 1);
        return calendar.getTime();
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }
}
