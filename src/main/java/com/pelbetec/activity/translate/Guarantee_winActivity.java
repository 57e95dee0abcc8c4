/*
 * Success screen shown after the deposit is confirmed. The jump button calls
 * PayActivityCollector.finishAll. The finish button and the back key both open
 * Translate_MainActivity.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.PayActivityCollector;

/**
 * 担保金额获取成功
 */

public class Guarantee_winActivity extends BaseActivity {
    @OnClick(R.id.jump) void jump(){
        PayActivityCollector.finishAll();
    }
    @OnClick(R.id.finish) void finishs(){
        goToNextActivity(Translate_MainActivity.class);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_guarantee_win;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        PayActivityCollector.addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so back only opens
        // Translate_MainActivity and skips the activity's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(Translate_MainActivity.class);
        }
        return false;
    }
}
