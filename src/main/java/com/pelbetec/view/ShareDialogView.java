/*
 * A Dialog whose content is the activity_about_us_dialog layout, set in the constructor so that
 * the setters can find their views at once. Each setter attaches the caller's click listener to
 * one entry, and getView hands out any other view of the layout by id.
 */
package com.pelbetec.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelbetec.R;

/**
 * The share sheet of the about screen: one entry per platform and a cancel button.
 */
public class ShareDialogView extends Dialog {

    public ShareDialogView(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.activity_about_us_dialog);
    }

    public void setCancelButtonListener(View.OnClickListener listener) {
        findViewById(R.id.activity_about_us_dialog_cancel_button).setOnClickListener(listener);
    }

    public void setFriendTextViewListener(View.OnClickListener listener) {
        findViewById(R.id.activity_about_us_dialog_friend).setOnClickListener(listener);
    }

    public void setSinTextViewListener(View.OnClickListener listener) {
        findViewById(R.id.activity_about_us_dialog_sin).setOnClickListener(listener);
    }

    public View getView(int id) {
        return findViewById(id);
    }
}
