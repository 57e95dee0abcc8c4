// Stand-in for the Android-PickerView library (1.x/2.x): a one-column options picker in a PopupWindow.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** Shown with showAtLocation; "确定" calls the listener with the chosen position and closes it. */
public class OptionsPopupWindow extends PopupWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerColumn column;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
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
                if (listener != null && column.getCount() > 0) {
                    // The second and third positions are always 0 because this stub has one
                    // column, where the library's OptionsPopupWindow can also take second and
                    // third levels in setPicker.
                    listener.onOptionsSelect(column.getIndex(), 0, 0);
                }
            }
        });
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar);

        column = new PickerColumn(context);
        panel.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                column.rowHeight() * PickerColumn.VISIBLE_ROWS));

        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setPicker(List<String> optionsItems) {
        column.setItems(optionsItems);
        column.choose(0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
