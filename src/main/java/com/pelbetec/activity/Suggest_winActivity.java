/*
 * Shows a thank-you screen after a suggestion is sent: jump simply closes it, while the finish
 * button opens MainActivity without closing this one.
 */
package com.pelbetec.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.pelbetec.R;

public class Suggest_winActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_suggest_win;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.jump)
    void jump(){
        finish();
    }

    @OnClick(R.id.finish)
    void finishs(){
        goToNextActivity(MainActivity.class);
    }
}
