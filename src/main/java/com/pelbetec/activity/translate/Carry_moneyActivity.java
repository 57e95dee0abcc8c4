/*
 * Closing screen after a withdrawal request. The jump view just finishes it, while the finish view
 * and the back key both pass Translate_MainActivity to goToNextActivity.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.utils.ActivityCollector;

public class Carry_moneyActivity extends BaseActivity {

    @OnClick(R.id.jump)
    void jump(){
        finish();
    }
    @OnClick(R.id.finish)
    void finishs(){
        goToNextActivity(Translate_MainActivity.class);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_carry_money;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            goToNextActivity(Translate_MainActivity.class);
        }
        return false;
    }
}
