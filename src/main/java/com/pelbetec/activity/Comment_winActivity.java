/*
 * Two exits: jump returns result code 4 to the caller and finishes, while the finish button and
 * the back key both go to MainActivity.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;

public class Comment_winActivity extends BaseActivity {

    /**
     * Result code returned by jump.
     */
    private static final int FOUR=4;

    @OnClick(R.id.jump)
    void jump() {

        Intent it=new Intent();
        setResult(FOUR,it);
        finish();
    }

    @OnClick(R.id.finish)
    void finishs() {
        goToNextActivity(MainActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_win2;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ActivityCollector.addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(MainActivity.class);
        }
        // Returns false for every key without calling the superclass handler.
        return false;
    }
}
