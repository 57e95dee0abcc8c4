/*
 * A screen with two buttons, and it handles the back key as well; all three lead to
 * Translate_MainActivity through goToNextActivity.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.utils.ActivityCollector;

public class Comment_winActivity extends BaseActivity {

    @OnClick(R.id.jump)
    void jump(){
        goToNextActivity(Translate_MainActivity.class);
    }

    @OnClick(R.id.finish)
    void finishs(){
        goToNextActivity(Translate_MainActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_win;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(Translate_MainActivity.class);
        }
        // Returns false for every key, so no key press is reported as handled here.
        return false;
    }
}
