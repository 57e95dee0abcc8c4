/*
 * Translator profile screen: a set of click handlers that open other screens, plus a profile
 * refresh that runs each time the screen resumes. setuser posts the user id, copies the first
 * returned record into App.app's key-value store, and fills the name, avatar, guarantee and
 * balance views from those stored values. The guarantee and balance handlers depend on that
 * refresh, because they read the type flag and the stored balance that it writes. The avatar is
 * also blurred on a background thread and set as the header background.
 */
package com.pelbetec.activity.translate;

import com.pelbetec.http.ServerSetting;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.activity.AboutasActivity;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.ExchangeActivity;
import com.pelbetec.activity.HelpActivity;
import com.pelbetec.activity.LoginActivity;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.activity.ShareActivity;
import com.pelbetec.activity.SuggestActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.FastBlurUtil;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.CircleImageView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类名   Translate_UserActivity
 * 功能    译员个人信息
 */

public class Translate_UserActivity extends BaseActivity {

    @BindView(R.id.background_photo)
    ImageView background_photo;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.guarantee)
    TextView guarantee;
    @BindView(R.id.lin_guarantee)
    LinearLayout lin_guarantee;
    @BindView(R.id.user_material)
    RelativeLayout user_material;
    @BindView(R.id.lin_comment)
    LinearLayout lin_comment;
    @BindView(R.id.user_photo)
    CircleImageView user_photo;
    @BindView(R.id.balance)
    TextView balance;
    /**
     * True when the last successful refresh reported a guaranty of 0. It stays false until a
     * refresh succeeds, so an early tap on the guarantee row opens Guarantee_Activity.
     */
    private Boolean type = false;
    private Platform.ShareParams sp;

    //用户信息
    @OnClick(R.id.user_material)
    void user_material() {
        goToNextActivity(User_materialActivity.class);
    }

    //评论
    @OnClick(R.id.lin_comment)
    void lin_comment() {
        goToNextActivity(Translate_commentActivity.class);
    }

    //退出登录
    @OnClick(R.id.exit)
    void exit() {
        // Logout asks for confirmation first. "No" only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.is_out_login))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes every screen registered with ActivityCollector and then blanks
                        // the stored login fields. The order list reads "userid" from this same
                        // store, so later requests go out with an empty id.
                        ActivityCollector.finishAll();
                        App.app.setData("userid", "");
                        App.app.setData("name", "");
                        App.app.setData("photo", "");
                        App.app.setData("phone", "");
                        goToNextActivity(LoginActivity.class);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    //交易
    @OnClick(R.id.lin_guarantee)
    void lin_guarantee() {
        // type set (guaranty 0) opens Guarantee_moneyActivity, and any other value opens
        // Guarantee_Activity.
        if (type) {
            goToNextActivity(Guarantee_moneyActivity.class);
        } else {
            goToNextActivity(Guarantee_Activity.class);
        }
    }

    //分享
    @OnClick(R.id.translate_share)
    void translate_share() {
        goToNextActivity(ShareActivity.class);
    }

    //订单
    @OnClick(R.id.lin_order)
    void lin_order() {
        goToNextActivity(Translate_Oeder_Activity.class);
    }

    //余额
    @OnClick(R.id.lin_balance)
    void lin_balance() {
        // Uses the balance stored by the last refresh. An empty value or one that parses to 0 does
        // nothing, while for example "12.5" opens BalanceActivity.
        if (!TextUtils.isEmpty(App.app.getData("balance"))) {
            if (Double.valueOf(App.app.getData("balance")) == 0) {
            } else {
                goToNextActivity(BalanceActivity.class);
            }
        }
    }

    //关于app
    @OnClick(R.id.translate_aboutas)
    void translate_aboutas() {
        goToNextActivity(AboutasActivity.class);
    }

    //意见
    @OnClick(R.id.suggest)
    void suggest() {
        goToNextActivity(SuggestActivity.class);
    }
    //客户模式
    @OnClick(R.id.lin_user)
    void lin_user() {
        // Switching to customer mode also needs confirmation. It only starts MainActivity and
        // clears no stored data.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.to_user))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToNextActivity(MainActivity.class);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }
    //兑换码
    @OnClick(R.id.translate_exchange)
    void translate_exchange(){
        goToNextActivity(ExchangeActivity.class);
    }

    //使用帮助
    @OnClick(R.id.help)
    void help(){
        goToNextActivity(HelpActivity.class);
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_user;
    }

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        // Registration lets the logout path close this activity along with the others.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs in onResume rather than at creation, so values changed on other
        // screens, such as the balance, are shown again on return.
        setuser();

    }

    //个人信息
    private void setuser() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("eng", CheckUtils.isZh(Translate_UserActivity.this));
        MyOkHttp.postMap("http://www.order-service.example/gate/app/user/getLoginUserInfo", 2, "position", params, new DefaultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(List<UserInfoBean> responseList, int id) {
                // Only the first record of the response is read. Its fields are stored first, and
                // the views below are filled from the store.
                App.app.setData("name", responseList.get(0).getName());
                App.app.setData("photo", responseList.get(0).getHeadurl());
                App.app.setData("profession", responseList.get(0).getProfession());
                App.app.setData("type", responseList.get(0).getLeveltext());
                App.app.setData("guarantee", responseList.get(0).getGuaranty() + "");
                App.app.setData("balance", responseList.get(0).getBalance() + "");
                // A guaranty of exactly 0 sets type. This matches the "no_deal" text chosen below.
                type = responseList.get(0).getGuaranty() == 0;
                if (!TextUtils.isEmpty(App.app.getData("name"))) {
                    username.setText(App.app.getData("name"));
                }
                //加载图片
                if (!TextUtils.isEmpty(App.app.getData("photo"))) {
                    // The stored photo value is appended to the server base URL, so it is expected
                    // to be a path relative to that server.
                    Glide.with(Translate_UserActivity.this)
                            .load(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo"))
                            .into(user_photo);
                }
                //是否有保证金
                if (!TextUtils.isEmpty(App.app.getData("guarantee"))) {
                    // Parsed as a double, so "0" and "0.0" both show no_deal, and for example
                    // "500.0" shows have.
                    if (Double.parseDouble(App.app.getData("guarantee")) == 0) {
                        guarantee.setText(getResources().getString(R.string.no_deal));
                    } else {
                        guarantee.setText(getResources().getString(R.string.have));
                    }
                }
                //余额
                if (!TextUtils.isEmpty(App.app.getData("balance"))) {
                    balance.setText(App.app.getData("balance"));
                }

                //用头像的模糊图作背景
                new Thread(new Runnable() {
                    public void run() {
                        final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(ServerSetting.url("http://203.0.113.10:8081/") + App
                                .app.getData("photo"), 6);
                        Translate_UserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                background_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                background_photo.setImageBitmap(blurBitmap);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(int id) {
                // Failure is only logged. The views and the type flag keep their values from the
                // last successful refresh.
                Log.e("网络请求", "获取个人信息失败");
            }
        });
    }
}
