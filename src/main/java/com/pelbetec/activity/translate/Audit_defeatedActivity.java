/*
 * Gives the user two ways out of this screen: the finishs view and the back key lead to
 * MainActivity, and the affirm view leads on to Material_OneActivity. The activity registers
 * itself with ActivityCollector when its members are initialised. It binds its click handler with
 * ButterKnife in onCreate.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.utils.ActivityCollector;

public class Audit_defeatedActivity extends BaseActivity {


    @Override
    public int getContentViewId() {
        return R.layout.activity_audit_defeated;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @OnClick handler below to the views of the content layout, so that layout
        // must already be in place when this runs.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.finishs, R.id.affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishs:
                goToNextActivity(MainActivity.class);
                break;
            case R.id.affirm:
                goToNextActivity(Material_OneActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity(MainActivity.class);
        }
        // Returns false for every key, back included, so this override always reports the key
        // event as not consumed.
        return false;
    }
}
