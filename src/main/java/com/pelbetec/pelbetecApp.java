/*
 * Acts as the app-wide Application: it starts DataStore, the image loader, JPush and RongIM at
 * process start, and keeps a static reference so any code can reach it through getApp. Login
 * state, token, user name, dates and preference flags are read and written as key-value pairs
 * through DataStore. Profile rows are upserted into LitePal tables through DataSupport. initRongIM
 * reads the stored token and login flag, so DataStore.init has to come first. Two registries of
 * open activities let callers finish one named activity or every registered one.
 */
package com.pelbetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bm.base.BaseApplication;
import com.bm.base.DataStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelbetec.activity.PhotoActivity;
import com.pelbetec.activity.TranslateDetailsActivity;
import com.pelbetec.dbbean.RY_user_info;
import com.pelbetec.dbbean.user_info;
import com.pelbetec.http.bean.GetLoginUserInfoDataBean;
import com.pelbetec.listener.UserInfoListener;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * One instance per process; getApp returns null until onCreate has run.
 */
public class pelbetecApp extends BaseApplication {
    private static final String TAG = "pelbetecApp";
    private static pelbetecApp instance = null;

    public static boolean isShow = false;
    public static String countryid;
    /**
     * Keyed by the caller's name; adding a second activity under the same name replaces the first
     * in the map.
     */
    private static Map<String, Activity> destoryMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede initRongIM, which reads getAppToken and isLogin from DataStore.
        DataStore.init(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Set before JPush and RongIM start, so callbacks reached through getApp during their
        // start-up see a non-null instance.
        instance=this;
        JPushInterface.init(this);		            //JPush初始化
        initRongIM();
    }

    private void initRongIM() {
        RongIM.init(getApplicationContext());
        // The UserInfoListener built here supplies user names and avatars to RongIM; the true
        // argument is passed to RongIM with this provider.
        RongIM.setUserInfoProvider(new UserInfoListener(getApplicationContext()), true);
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance())//相机
        };
        // Replaces the input extensions in private conversations with exactly two: picking an
        // image and taking a photo.
        RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
        // 设置会话界面操作的监听器
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            // 当点击消息时执行
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Image messages open PhotoActivity; location messages only show a not-supported
                // toast; other message types do nothing here.
                if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // Prefers the local URI and falls back to the remote URI, so an image already
                    // on the device opens from local storage. The thumbnail extra is added only
                    // when a thumbnail URI exists.
                    intent.putExtra("photo", imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri().toString() : imageMessage.getLocalUri().toString());
                    if (imageMessage.getThumUri() != null) {
                        intent.putExtra("thumbnail", imageMessage.getThumUri().toString());
                    }
                    context.startActivity(intent);
                } else if (message.getContent() instanceof LocationMessage) {
                    Toast.makeText(pelbetecApp.this, "暂不支持位置消息", Toast.LENGTH_SHORT).show();
                }
                // Every callback here returns false, reporting the event to RongIM as not handled
                // by this listener.
                return false;
            }
            //当长按消息时执行
            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            //当点击用户头像后执行。
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // The current user's profile is looked up by the stored user name. If there is no
                // local profile or no name, username stays null and any avatar tap opens the
                // details screen.
                com.pelbetec.dbbean.user_info me = getUserInfo();
                String username = me == null ? null : me.getName();
                // Compares display names rather than user ids, so another user with the same name
                // as the current user is also treated as self and not opened.
                if (username == null || !username.equals(userInfo.getName())) {               //点击自己的头像时不进入TranslateDetailsActivity
                    Intent intent = new Intent(context, TranslateDetailsActivity.class);
                    intent.putExtra("act_to_translation_id", userInfo.getUserId());
                    context.startActivity(intent);
                }
                return false;
            }

            //当长按用户头像后执行
            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            //当点击链接消息时执行。
            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }
        });
        //判断用户是否登陆
        if (!getAppToken().isEmpty()) {
            // Reached only when the stored app token is non-empty. With the login flag set it
            // connects to RongIM; otherwise it logs out and disconnects any RongIM session. An
            // empty token skips both branches.
            if (isLogin()) {
                LoginToRongIM();
            } else {
                RongIM.getInstance().logout();
                RongIM.getInstance().disconnect();
            }
        }
    }

    /**
     * Pairs with destroyActivity: register an activity under a name, then finish it later by that
     * name.
     */
    public static void addDestroyActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    /**
     * Scans every key and finishes the activity stored under a matching name; if no name matches,
     * nothing happens. A null activityName throws NullPointerException once the map is non-empty.
     */
    public static void destroyActivity(String activityName) {
        Set<String> keyset = destoryMap.keySet();
        for (String key : keyset) {
            if (activityName.equals(key)) {
                destoryMap.get(key).finish();
            }
        }
    }

    /**
     * Returns the instance stored in onCreate.
     */
    public static pelbetecApp getApp() {
        return instance;
    }

    private static final String SP_KEY_IS_FIRST = "sp_key_is_first";									//记录是否为第一次登陆(Boolean)
    private static final String SP_KEY_USER_IS_LOGIN = "sp_key_user_is_login";						    //记录用户是否已经登录(Boolean)
    private static final String SP_KEY_USER_IS_PUSH_MSG = "sp_key_user_is_push_msg";                    //记录用户是否开启推送消息功能(Boolean)
    private static final String SP_KEY_USER_IS_RECORD = "sp_key_user_is_record";						//记录用户是否保存密码(Boolean)
    private static final String SP_KEY_USER_NAME = "username";                                        //用户名
    private static final String SP_KEY_APP_TOKEN = "app_token";                                       //Token(String)
    private static final String SP_KEY_USER_PASSWORD = "password";                                    //用户密码(String)
    private static final String SP_KEY_USER_ID = "user_id";                                           //用户ID (String)

    private static final String SP_KEY_USER_BEGIN_DATE = "sp_key_begin_date";                         //开始时间(String)
    private static final String SP_KEY_USER_OVER_DATE = "sp_key_over_date";                           //结束时间(String)

    public void setIsFirst(boolean isFirst) {
        DataStore.put(SP_KEY_IS_FIRST, isFirst);
    }

    public boolean isFirst() {
        return DataStore.getBoolean(SP_KEY_IS_FIRST);
    }

    //设置页是否已打开过：第一次返回false
    public boolean initFirstSetting() {
        // Returns the value stored before this call and then marks it true. On a fresh install the
        // first call returns whatever DataStore gives for a missing key, and every later call
        // returns true.
        boolean opened = DataStore.getBoolean("sp_key_is_first_setting");
        DataStore.put("sp_key_is_first_setting", true);
        return opened;
    }

    public void saveIsPushMsg(boolean status) {
        DataStore.put(SP_KEY_USER_IS_PUSH_MSG, status);
    }

    public boolean isPushMsg() {
        return DataStore.getBoolean(SP_KEY_USER_IS_PUSH_MSG);
    }

    //保存用户名
    public void saveUserName(String username) {
        DataStore.put(SP_KEY_USER_NAME, username);
    }

    public String getUserName() {
        return DataStore.getString(SP_KEY_USER_NAME);
    }

    //保存密码
    public void savePassword(String password) {
        DataStore.put(SP_KEY_USER_PASSWORD, password);
    }


    //保存用户Token
    public void saveAppToken(String app_token) {
        DataStore.put(SP_KEY_APP_TOKEN, app_token);
    }

    public String getAppToken() {
        return DataStore.getString(SP_KEY_APP_TOKEN);
    }

    //保存用户ID
    public void saveUserID(String user_id) {
        DataStore.put(SP_KEY_USER_ID, user_id);
    }

    public String getUserID() {
        return DataStore.getString(SP_KEY_USER_ID);
    }

    //保存开始时间
    public void saveBeginDate(String date) {
        DataStore.put(SP_KEY_USER_BEGIN_DATE, date);
    }

    public String getBeginDate() {
        return DataStore.getString(SP_KEY_USER_BEGIN_DATE);
    }

    //保存结束时间
    public void saveOverDate(String date) {
        DataStore.put(SP_KEY_USER_OVER_DATE, date);
    }

    public String getOverDate() {
        return DataStore.getString(SP_KEY_USER_OVER_DATE);
    }

    //保存用户是否记住密码
    public void saveIsRecord(boolean status) {
        DataStore.put(SP_KEY_USER_IS_RECORD, status);
    }

    public boolean isRecord() {
        return DataStore.getBoolean(SP_KEY_USER_IS_RECORD);
    }

    //保存用户登录状态
    public void setLoginStatus(boolean status) {
        DataStore.put(SP_KEY_USER_IS_LOGIN, status);
    }

    public boolean isLogin() {
        return DataStore.getBoolean(SP_KEY_USER_IS_LOGIN);
    }

    // RY_user_info
    public void saveRYUserInfo(String userId, String name, String Uri) {
        // Upserts one RongIM user row keyed by userid: it inserts when no row matches and
        // otherwise overwrites the first match by its id, so saving the same userId twice keeps a
        // single row.
        com.pelbetec.dbbean.RY_user_info ry_user = new com.pelbetec.dbbean.RY_user_info();
        ry_user.setName(name);
        ry_user.setUserid(userId);
        ry_user.setPortraitUri(Uri);
        // The where clause binds userId as a parameter, not by string concatenation; with several
        // matching rows, only the first returned is updated.
        List<com.pelbetec.dbbean.RY_user_info> ods = DataSupport.where("userid=?", userId).find(com.pelbetec.dbbean.RY_user_info.class);
        if (ods.size() == 0) {
            ry_user.save();
        } else {
            ry_user.update(ods.get(0).getId());
        }
    }

    public RY_user_info getRYUserInfo(String userId) {
        com.pelbetec.dbbean.RY_user_info ry_user = null;
        // An empty id returns null without a query, and so does an id with no row; a null id
        // throws NullPointerException on length().
        if (userId.length() > 0) {
            List<com.pelbetec.dbbean.RY_user_info> ods = DataSupport.where("userid=?", userId).find(com.pelbetec.dbbean.RY_user_info.class);
            if (ods != null && ods.size() > 0) ry_user = ods.get(0);
        }
        return ry_user;
    }

    // Login用户信息
    public void saveUserInfo(GetLoginUserInfoDataBean getLoginUserInfoBean) {
        // Copies every login field into a new user_info and upserts it keyed on account, the same
        // way saveRYUserInfo does with userid.
        com.pelbetec.dbbean.user_info user = new com.pelbetec.dbbean.user_info();
        user.setAccount(getLoginUserInfoBean.getAccount());
        user.setName(getLoginUserInfoBean.getName());
        user.setSex(getLoginUserInfoBean.getSex());
        user.setEducation(getLoginUserInfoBean.getEducation());
        user.setSchool(getLoginUserInfoBean.getSchool());
        user.setSpecialtyid(getLoginUserInfoBean.getSpecialtyid());
        user.setSpecialtyname(getLoginUserInfoBean.getSpecialtyname());
        user.setIdcardno(getLoginUserInfoBean.getIdcardno());
        user.setLanguageid(getLoginUserInfoBean.getLanguageid());
        user.setLanguagename(getLoginUserInfoBean.getLanguagename());
        user.setCountryid(getLoginUserInfoBean.getCountryid());
        user.setProvinceid(getLoginUserInfoBean.getProvinceid());
        user.setCityid(getLoginUserInfoBean.getCityid());
        user.setAreaname(getLoginUserInfoBean.getAreaname());
        user.setPassporturl(getLoginUserInfoBean.getPassporturl());
        user.setPassporturlmin(getLoginUserInfoBean.getPassporturlmin());
        user.setVisaurl(getLoginUserInfoBean.getVisaurl());
        user.setVisaurlmin(getLoginUserInfoBean.getVisaurlmin());
        user.setStudentupurl(getLoginUserInfoBean.getStudentupurl());
        user.setStudentupurlmin(getLoginUserInfoBean.getStudentupurlmin());
        user.setStudentdownurl(getLoginUserInfoBean.getStudentdownurl());
        user.setStudentdownurlmin(getLoginUserInfoBean.getStudentdownurlmin());
        user.setAuditstate(getLoginUserInfoBean.getAuditstate());
        user.setLevel(getLoginUserInfoBean.getLevel());
        user.setBalance(getLoginUserInfoBean.getBalance());
        user.setBirthday(getLoginUserInfoBean.getBirthday());
        user.setHeadurl(getLoginUserInfoBean.getHeadurl());
        user.setRemark(getLoginUserInfoBean.getRemark());
        user.setCreatetime(getLoginUserInfoBean.getCreatetime());
        user.setSextext(getLoginUserInfoBean.getSextext());
        user.setEducationtext(getLoginUserInfoBean.getEducationtext());
        user.setLeveltext(getLoginUserInfoBean.getLeveltext());
        user.setPricetext(getLoginUserInfoBean.getPricetext());
        user.setCountryname(getLoginUserInfoBean.getCountryname());
        user.setProvincename(getLoginUserInfoBean.getProvincename());
        user.setCityname(getLoginUserInfoBean.getCityname());

        // The account is turned into a string with + "" before binding, so a null account is
        // matched as the text null.
        List<com.pelbetec.dbbean.user_info> ods = DataSupport.where("account=?", getLoginUserInfoBean.getAccount() + "").find(com.pelbetec.dbbean.user_info.class);
        if (ods.size() == 0) {
            user.save();
        } else {
            user.update(ods.get(0).getId());
        }
    }

    public com.pelbetec.dbbean.user_info getUserInfo() {
        com.pelbetec.dbbean.user_info user = null;
        // The stored user name is used as the account key, so getUserInfo finds the row written by
        // saveUserInfo only when the saved user name equals that profile's account.
        String acount = getUserName();
        // An empty user name returns null without touching the database; a null value from
        // DataStore would throw here.
        if (acount.length() > 0) {
            List<com.pelbetec.dbbean.user_info> ods = DataSupport.where("account=?", acount).find(user_info.class);
            if (ods != null && ods.size() > 0) user = ods.get(0);
        }
        return user;
    }

    //登陆融云
    private void LoginToRongIM() {
        // The stored app token is passed to RongIM as its connect token. Success sets the login
        // flag to true; an incorrect token or an error is only logged, and the flag is left as it
        // was.
        RongIM.connect(getAppToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("LoginActivity", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                // Goes through getApp, which is the same instance that called connect, so the flag
                // lands in the same DataStore.
                pelbetecApp.getApp().setLoginStatus(true);
                Log.d("LoginActivity", "--onSuccess" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    /**
     * Second activity registry, used by exit; addActivity appends without checking, so registering
     * the same activity twice keeps both entries.
     */
    private List<Activity> mList = new LinkedList<Activity>();

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    /**
     * Calls finish on each non-null registered activity in insertion order. An exception stops the
     * loop and is only printed, so activities after the failing one stay open. The list keeps its
     * entries afterwards.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
