/*
 * Builds the sheet in code. builder makes a vertical layout holding an inner items column with a
 * cancel line under it, puts it in a Dialog themed ActionSheetDialogStyle, and pins the window to
 * the bottom at full width. builder must run before the other methods, which use the Dialog and
 * items column it creates. Each addSheetItem appends to items, so choices appear in the order they
 * were added, above the cancel line.
 */
package com.pelbetec.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetec.R;

/**
 * A sheet of choices that rises from the bottom of the screen, with a cancel line under them:
 * new ActionSheetDialog(context).builder().addSheetItem(...)....show().
 */
public class ActionSheetDialog {

    /**
     * Only Blue is defined; addSheetItem falls back to it when color is null.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // The grey background shows through the 1 px bottom margin under each white item and
        // through the 8 dp gap above cancel, and these gaps form the dividers.
        sheet.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(items);
        TextView cancel = line(context.getString(R.string.cancel), Color.DKGRAY);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        sheet.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        // getWindow may return null, so bottom placement and full width are applied only when a
        // window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a choice; which, given to the listener, counts the choices from 1. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is fixed when the item is added: the first call gives 1 and the third gives
        // 3. The cancel line sits outside items and is never counted.
        final int which = items.getChildCount() + 1;
        TextView item = line(text, (color == null ? SheetItemColor.Blue : color).color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.bottomMargin = 1;
        items.addView(item, params);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                // Every choice closes the sheet after its listener runs, and also closes it when
                // the listener is null.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView line(String text, int color) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setTextColor(color);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        line.setGravity(Gravity.CENTER);
        line.setBackgroundColor(Color.WHITE);
        return line;
    }

    private int dp(int value) {
        // Converts dp to whole pixels, truncating: 48 dp gives 72 px at density 1.5 and 126 px at
        // 2.625.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
