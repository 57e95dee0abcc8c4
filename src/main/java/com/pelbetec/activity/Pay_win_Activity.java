/*
 * Shows the payment success screen; the jump and finish views and the back key each start
 * MainActivity.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;

/**
 * 支付成功: every exit leads home.
 */
public class Pay_win_Activity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_win_;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        View.OnClickListener home = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity(MainActivity.class);
            }
        };
        findViewById(R.id.jump).setOnClickListener(home);
        findViewById(R.id.finish).setOnClickListener(home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called, and returning false leaves every key, back included,
        // reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(MainActivity.class);
        }
        return false;
    }
}
