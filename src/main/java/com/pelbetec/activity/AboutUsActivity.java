/*
 * Shows the About Us screen: a list of rows that open other screens and a bottom share dialog that
 * posts a web link through ShareSDK to WeChat, WeChat Moments, QQ, QZone or Sina Weibo. A row tap
 * goes to onClick, which either starts an activity or builds the share dialog. A button in that
 * dialog also goes to onClick, which builds share parameters, starts the share and dismisses the
 * dialog. The share outcome comes back through the PlatformActionListener callbacks, which post a
 * numbered message to the handler, and the handler shows a toast. ShareSDK is initialised in
 * onCreate and stopped in onDestroy, so sharing is only valid between those two calls.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.view.ShareDialogView;

import java.util.HashMap;

/**
 * The activity itself is the click listener for every row and dialog button, and the result
 * listener for every share, so all events funnel through onClick and the three
 * PlatformActionListener methods.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Reused by every navigation case in onClick; each case overwrites it before use.
     */
    private Intent intent;
    private ImageView aboutUsBackImageView;
    private TextView aboutUsTextView;
    private RelativeLayout aboutUsRelativeLayout;
    private ImageView feedbackBackImageView;
    private TextView feedbackTextView;
    private RelativeLayout feedbackRelativeLayout;
    private ImageView usingHelpBackImageView;
    private TextView usingHelpTextView;
    private RelativeLayout usingHelpRelativeLayout;
    private ImageView shareBackImageView;
    private TextView shareTextView;
    private RelativeLayout shareRelativeLayout;
    private ImageView mTOSBackImageView;
    private TextView mTOSTextView;
    private RelativeLayout mTOSRelativeLayout;
    private ImageView accountingRulesBackImageView;
    private TextView accountingRulesTextView;
    private RelativeLayout accountingRulesRelativeLayout;
    /**
     * Null until the share row is first tapped; the dialog-button cases in onClick dereference it,
     * which works only because those buttons exist only inside this dialog.
     */
    private ShareDialogView shareDialogView;
    /**
     * Rebuilt from scratch by each share case, so no setting carries over from one platform to the
     * next.
     */
    private Platform.ShareParams sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must run before any ShareSDK.getPlatform call in onClick; it is paired with stopSDK in
        // onDestroy.
        ShareSDK.initSDK(this);
        setTitle("关于我们");
        initUI();
        // initUI must run first, because the listener registration reads the layout fields that
        // initUI assigns.
        onClickListener();
    }

    //  初始化
    private void initUI() {
        // Only the six RelativeLayout rows get listeners; the image and text views are looked up
        // but not used anywhere else in this class.
        aboutUsBackImageView = (ImageView) findViewById(R.id.activity_about_us_back);
        aboutUsTextView = (TextView) findViewById(R.id.activity_about_us);
        aboutUsRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_relativeLayout);
        feedbackBackImageView = (ImageView) findViewById(R.id.activity_about_us_feedback_back);
        feedbackTextView = (TextView) findViewById(R.id.activity_about_us_feedback);
        feedbackRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_feedback_relativeLayout);
        usingHelpBackImageView = (ImageView) findViewById(R.id.activity_about_us_using_help_back);
        usingHelpTextView = (TextView) findViewById(R.id.activity_about_us_using_help);
        usingHelpRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_using_help_relativeLayout);
        shareBackImageView = (ImageView) findViewById(R.id.activity_about_us_share_back);
        shareTextView = (TextView) findViewById(R.id.activity_about_us_share);
        shareRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_share_relativeLayout);
        mTOSBackImageView = (ImageView) findViewById(R.id.activity_about_us_terms_of_service_back);
        mTOSTextView = (TextView) findViewById(R.id.activity_about_us_terms_of_service);
        mTOSRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_terms_of_service_relativeLayout);
        accountingRulesBackImageView = (ImageView) findViewById(R.id.activity_about_us_accounting_rules_back);
        accountingRulesTextView = (TextView) findViewById(R.id.activity_about_us_accounting_rules);
        accountingRulesRelativeLayout = (RelativeLayout) findViewById(R.id.activity_about_us_accounting_rules_relativeLayout);
    }

    //  点击监听
    private void onClickListener() {
        aboutUsRelativeLayout.setOnClickListener(this);
        feedbackRelativeLayout.setOnClickListener(this);
        usingHelpRelativeLayout.setOnClickListener(this);
        shareRelativeLayout.setOnClickListener(this);
        mTOSRelativeLayout.setOnClickListener(this);
        accountingRulesRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One switch serves the six screen rows and the six share-dialog buttons, since the same
        // listener instance is given to both.
        switch (v.getId()) {
            case R.id.activity_about_us_relativeLayout:
                intent = new Intent(this, RegistrationProtocolActivity.class);
                // Four rows open the same RegistrationProtocolActivity and differ only in this int
                // extra: about us 1, using help 2, terms of service 3, accounting rules 4.
                // Changing a value changes what the receiving screen is asked to show.
                intent.putExtra("personal_protocol", 1);
                startActivity(intent);
                break;

            case R.id.activity_about_us_feedback_relativeLayout:
                intent = new Intent(this, CommentActivity.class);
                intent.putExtra("comment", 2);
                startActivity(intent);
                break;

            case R.id.activity_about_us_using_help_relativeLayout:
                intent = new Intent(this, RegistrationProtocolActivity.class);
                intent.putExtra("personal_protocol", 2);
                startActivity(intent);
                break;

            case R.id.activity_about_us_share_relativeLayout:
                // Builds and shows a new dialog on every tap, replacing the reference held in
                // shareDialogView.
                shareDialog();
                break;

            case R.id.activity_about_us_terms_of_service_relativeLayout:
                intent = new Intent(this, RegistrationProtocolActivity.class);
                intent.putExtra("personal_protocol", 3);
                startActivity(intent);
                break;

            case R.id.activity_about_us_accounting_rules_relativeLayout:
                intent = new Intent(this, RegistrationProtocolActivity.class);
                intent.putExtra("personal_protocol", 4);
                startActivity(intent);
                break;

            case R.id.weixing:    // 微信好友
                // The webpage type makes the title, image URL and link form a link card; the QQ,
                // QZone and Moments cases use the same values.
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("出国找翻译就选“e翻译”");
                sp.setImageUrl("http://www.translate-app.example/images/logo.png");
                sp.setUrl("http://www.translate-app.example");
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this); // 设置分享事件回调
                wechat.share(sp);
                // The dialog is dismissed right after share() is called; the result arrives later
                // through onComplete, onError or onCancel.
                shareDialogView.dismiss();
                break;

            case R.id.qq:         // QQ
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("出国找翻译就选“e翻译”");
                sp.setImageUrl("http://www.translate-app.example/images/logo.png");
                sp.setUrl("http://www.translate-app.example");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this); // 设置分享事件回调
                qq.share(sp);
                shareDialogView.dismiss();
                break;

            case R.id.zone:      // QQ 空间
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("出国找翻译就选“e翻译”");
                // Only the QZone case sets a title link in addition to the page link.
                sp.setTitleUrl("http://www.translate-app.example"); // 标题的超链接
                sp.setImageUrl("http://www.translate-app.example/images/logo.png");
                sp.setUrl("http://www.translate-app.example");
                Platform qz = ShareSDK.getPlatform(QZone.NAME);
                qz.setPlatformActionListener(this); // 设置分享事件回调
                qz.share(sp);
                shareDialogView.dismiss();
                break;

            case R.id.activity_about_us_dialog_friend:   // 微信朋友圈
                sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("出国找翻译就选“e翻译”");
                sp.setImageUrl("http://www.translate-app.example/images/logo.png");
                sp.setUrl("http://www.translate-app.example");
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
                wechatMoments.share(sp);
                shareDialogView.dismiss();
                break;

            case R.id.activity_about_us_dialog_sin:    // 新浪微博
                // Sina Weibo is sent no share type; the link is put into the body text instead,
                // with the same logo image.
                sp = new Platform.ShareParams();
                sp.setText("出国找翻译就选“e翻译” http://www.translate-app.example/");
                sp.setImageUrl("http://www.translate-app.example/images/logo.png");
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(this); // 设置分享事件回调
                sinaWeibo.share(sp);
                shareDialogView.dismiss();
                break;

            case R.id.activity_about_us_dialog_cancel_button:
                // Closes the dialog without sharing, so no callback or toast follows.
                shareDialogView.dismiss();
                break;
        }
    }

    //  分享
    private void shareDialog() {
        // Each call creates a new dialog with the dialog_aboutUs style and anchors its window to
        // the bottom of the screen.
        shareDialogView = new ShareDialogView(this, R.style.dialog_aboutUs);
        shareDialogView.getWindow().setGravity(Gravity.BOTTOM);
        // The cancel, Moments and Weibo buttons are wired through ShareDialogView setters, while
        // WeChat, QQ and QZone are found by id with getView; all six end up in this activity's
        // onClick.
        shareDialogView.setCancelButtonListener(this);
        shareDialogView.setFriendTextViewListener(this);
        shareDialogView.setSinTextViewListener(this);
        shareDialogView.getView(R.id.weixing).setOnClickListener(this);
        shareDialogView.getView(R.id.qq).setOnClickListener(this);
        shareDialogView.getView(R.id.zone).setOnClickListener(this);
        shareDialogView.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK started in onCreate.
        ShareSDK.stopSDK(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Maps the platform to a message code: Sina Weibo gives 1, WeChat friends 2, WeChat
        // Moments 3. A completion from any other platform, such as QQ or QZone, posts nothing, so
        // no toast is shown for it.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The error text travels to the handler in msg.obj as code 6 and is appended to the
        // failure toast; if the throwable has no message, the concatenation shows the text null.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);
    }

    /**
     * ShareSDK reports results through these callbacks, and Toast needs a looper thread, so the
     * callbacks only post codes here. The handler is built with no arguments during field
     * initialisation, which binds it to the thread that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(getApplicationContext(), "分享失败" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // Codes 1, 2 and 3 and any unlisted code all show the same success toast; only 5
                // (cancel) and 6 (error) differ.
                default:
                    Toast.makeText(AboutUsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
