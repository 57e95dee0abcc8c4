package com.pelbetec;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bm.base.DataStore;

/**
 * Base of half A's screens that host fragments (the chat, the translator lists): the header and
 * the user's token.
 */
public class BaseFragmentActivity extends FragmentActivity {

    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setRightText(int textId) {
        TextView rightText = (TextView) findViewById(R.id.head_right_text);
        rightText.setText(textId);
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * The logged-in user's token, "" when logged out.
     */
    public String getUserID() {
        return DataStore.getString(AppKey.SP_KEY_USER_ID);
    }
}
