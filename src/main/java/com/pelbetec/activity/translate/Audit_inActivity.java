/*
 * Routes every exit to MainActivity: the finishs view, the affirm view and the back key all go
 * there. Apart from that, the activity only registers itself with ActivityCollector when its
 * members are initialised.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.utils.ActivityCollector;

public class Audit_inActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_audit_in;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
    }

    @OnClick({R.id.finishs, R.id.affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishs:
                goToNextActivity(MainActivity.class);
                break;
            case R.id.affirm:
                goToNextActivity(MainActivity.class);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(MainActivity.class);
        }
        // Returns false for every key, back included, so the key event is never reported as
        // handled by this override.
        return false;
    }
}
