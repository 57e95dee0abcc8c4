// Stand-in for the Android-PickerView library: a one- or two-level options picker shown over the screen, made by its Builder.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A panel at the bottom of the screen, over a mask: cancel and submit in its title bar, one list
 * column a level. Submit calls the listener with the chosen positions (0 for a level not shown).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final PickerColumn column1;
    private final PickerColumn column2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    private OptionsPickerView(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(builder.backgroundColor);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView submit = button(context, builder.submitText, builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setBackgroundColor(builder.bgColor);
        // Each column here is a list chosen by tapping a row, where the library's
        // OptionsPickerView uses wheels that the user scrolls to centre a choice.
        column1 = column(context);
        column2 = column(context);
        int height = column1.rowHeight() * PickerColumn.VISIBLE_ROWS;
        columns.addView(column1, new LinearLayout.LayoutParams(0, height, 1f));
        columns.addView(column2, new LinearLayout.LayoutParams(0, height, 1f));
        column1.setOnChangeListener(new PickerColumn.OnChangeListener() {
            @Override
            public void onChange(int index) {
                if (builder.linkage && options2Items != null && index < options2Items.size()) {
                    column2.setItems(options2Items.get(index));
                    column2.choose(0);
                }
            }
        });
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mask.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(mask);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** With linkage (the default) the second column shows options2Items.get(first column's choice). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        column1.setItems(options1Items);
        column1.choose(builder.option1);
        column2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null && !options2Items.isEmpty()) {
            int row = builder.linkage ? Math.min(column1.getIndex(), options2Items.size() - 1) : 0;
            column2.setItems(options2Items.get(row));
            column2.choose(builder.option2);
        }
    }

    public void show() {
        dialog.show();
    }

    private void submit(View v) {
        dialog.dismiss();
        if (options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int option2 = options2Items == null ? 0 : column2.getIndex();
        // The third position is always 0 because this stub has only two columns, where the
        // library's OptionsPickerView can also show a third level.
        builder.listener.onOptionsSelect(column1.getIndex(), option2, 0, v);
    }

    private PickerColumn column(Context context) {
        PickerColumn column = new PickerColumn(context);
        column.setStyle(builder.contentTextSize, builder.textColorCenter, builder.textColorOut, builder.dividerColor);
        return column;
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int contentTextSize = 18;
        private int dividerColor = 0xFFD5D5D5;
        private int option1;
        private int option2;
        private boolean linkage = true;
        private int titleBgColor = 0xFFF5F5F5;
        private int textColorCenter = 0xFF2A2A2A;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int textColorOut = 0xFFA8A8A8;
        private int bgColor = 0xFFFFFFFF;
        private int backgroundColor = 0x60000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** Where to draw the unit labels; this picker has no labels. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The colour of the mask over the screen behind the panel. */
        public Builder setBackgroundId(int color) {
            backgroundColor = color;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
