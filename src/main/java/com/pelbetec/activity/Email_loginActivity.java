/*
 * Shows the email login layout and does no setup. Its only behavior is to hide the soft keyboard
 * when a touch reaches the activity while a view has focus.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.pelbetec.R;

//邮箱登录
public class Email_loginActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_email_login;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }
    /**
     * When a view has focus, this returns the result of hideSoftInputFromWindow and skips super.
     * With no focused view, the touch falls through to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
