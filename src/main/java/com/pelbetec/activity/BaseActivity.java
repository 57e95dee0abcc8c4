/*
 * Fixes the setup order for its subclasses. onCreate sets the layout returned by getContentViewId,
 * binds its annotated views with ButterKnife, and then calls initAllMembersView, so bound views
 * are usable there. It also keeps at most one progress dialog at a time and offers toast and
 * navigation helpers.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the drawer and translator screens: sets the layout that getContentViewId names, binds
 * it with ButterKnife, then lets the screen set itself up in initAllMembersView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the one dialog currently open, or null when none is.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initAllMembersView(savedInstanceState);
    }

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    public void showProgressDialog(Activity activity, String msg) {
        // Any earlier dialog is dismissed first, so repeated calls replace the dialog instead of
        // stacking new ones.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        if (msg != null) {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later dismiss does
        // nothing.
        progressDialog = null;
    }
}
