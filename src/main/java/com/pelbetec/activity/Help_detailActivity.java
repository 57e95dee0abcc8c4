/*
 * Shows the content of one help entry. It reads the intent's "data" extra as a HelpBean, puts its
 * content into the TextView, and closes the screen when the finishs view is tapped.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.beans.HelpBean;

public class Help_detailActivity extends BaseActivity {

    @BindView(R.id.comtemt)
    TextView comtemt;
    HelpBean helpbean;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // If the extra is missing, the next line throws a NullPointerException. If the extra is
        // not a HelpBean, this cast throws a ClassCastException.
        helpbean= (HelpBean) getIntent().getSerializableExtra("data");
        comtemt.setText(helpbean.getContent());
    }
}
