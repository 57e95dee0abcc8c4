package com.pelbetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.base.DataStore;

/**
 * Base of half A's screens: the header (title and right-hand text) and the input checks.
 */
public class BaseActivity extends Activity {

    /**
     * Each screen joins the app's list, which pelbetecApp.exit() finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pelbetecApp.getApp().addActivity(this);
    }

    /**
     * Shows the title in the header; a screen without a header keeps it as the window title.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setRightText(String text) {
        TextView rightText = (TextView) findViewById(R.id.head_right_text);
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The logged-in user's token, "" when logged out.
     */
    public String getUserID() {
        return DataStore.getString(AppKey.SP_KEY_USER_ID);
    }

    /**
     * A mobile number: 11 digits starting with 1.
     */
    public boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * A password holds letters and digits only.
     */
    public boolean isPassword(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    public boolean passwordIsLegal(EditText editText) {
        int length = editText.getText().toString().length();
        return length >= AppKey.PASSWORD_MIN_LENGTH && length <= AppKey.PASSWORD_MAX_LENGTH;
    }

    /**
     * True when the text is digits only.
     */
    public boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * True when the text holds something besides spaces.
     */
    public boolean isTextNotAllSpace(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
