/*
 * Shows the app's version and copies the WeChat official account name to the clipboard when its
 * row is tapped; the finishs image closes the screen. Setup runs in initAllMembersView, after the
 * base class has set the layout and ButterKnife has bound code, so code can be filled in there.
 */
package com.pelbetec.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.ActivityUtils;

/**
 * 关于我们: the app's version, and the WeChat official account, copied on a tap.
 */
public class AboutasActivity extends BaseActivity {

    @BindView(R.id.finishs)
    ImageView finishs;
    // 版本号
    @BindView(R.id.code)
    TextView code;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    // 微信公众号
    @OnClick(R.id.wechat)
    void wechat() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "wechat" label only tags the clip; the text actually copied is the wechat_account
        // string.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", getResources().getString(R.string.wechat_account)));
        showToast(getResources().getString(R.string.wechat_copied));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_aboutas;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The version is prefixed with a capital V.
        code.setText("V" + ActivityUtils.getLocalVersion(this));
    }
}
