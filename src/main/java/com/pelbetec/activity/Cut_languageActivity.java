/*
 * Lets the user pick Chinese or English and then restarts the app in that language. position
 * records the choice: 0 is Chinese and 1 is English. It starts from CheckUtils.isZh, and the row
 * clicks change it and swap the check images. save applies the chosen locale to the app resources
 * and stores "CN" or "US" under "language". It then closes this screen and every activity in
 * ActivityCollector, and starts the launch activity again.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//切换语言
public class Cut_languageActivity extends BaseActivity {

    @BindView(R.id.english_select)
    ImageView english_select;
    @BindView(R.id.china_select)
    ImageView china_select;
    /**
     * The English row selects position 1 and moves the check mark to its image.
     */
    @OnClick(R.id.english)
    void english(){
        position=1;
        english_select.setImageResource(R.mipmap.circle_choose);
        china_select.setImageResource(R.mipmap.circle);
    }
    /**
     * The Chinese row selects position 0 and moves the check mark to its image.
     */
    @OnClick(R.id.china)
    void china(){
        position=0;
        china_select.setImageResource(R.mipmap.circle_choose);
        english_select.setImageResource(R.mipmap.circle);
    }
    @OnClick(R.id.finish)
    void finishs(){
        this.finish();
    }
    @BindView(R.id.english)
    RelativeLayout english;
    @BindView(R.id.china)
    RelativeLayout china;
    @OnClick(R.id.save)
    void save(){
        // Position 0 gives Locale.CHINA with stored code "CN"; any other value gives
        // Locale.ENGLISH with "US".
        if(position==0){
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.CHINA;
            // updateConfiguration changes the shared Resources in place, so strings loaded after
            // this call use the new locale.
            resources.updateConfiguration(config, dm);
            App.app.setData("language","CN");
        }else{
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = Locale.ENGLISH;
            resources.updateConfiguration(config, dm);
            App.app.setData("language","US");
        }
        // Finishes itself first and then every collected activity, which includes this one because
        // initAllMembersView registered it. This leaves the launch Intent to rebuild the screens
        // in the new language.
        finish();
        ActivityCollector.finishAll();
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//重新启动应用的启动页，并清除其上的 Activity
        startActivity(mStartActivity);
    }
    /**
     * Holds only 0 or 1: it is set in initAllMembersView and changed only by the two row clicks.
     */
    private int position=0;
    @Override
    public int getContentViewId() {
        return R.layout.activity_cut_language;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        List<String> mData=new ArrayList<>();
        // The starting choice follows CheckUtils.isZh: "CN" selects Chinese, and any other code
        // selects English.
        if (CheckUtils.isZh(this).equals("CN")){
            position=0;
            china_select.setImageResource(R.mipmap.circle_choose);
            english_select.setImageResource(R.mipmap.circle);
            mData.add("中文");
            mData.add("English");
        }else {
            position=1;
            english_select.setImageResource(R.mipmap.circle_choose);
            china_select.setImageResource(R.mipmap.circle);
            mData.add("English");
            mData.add("中文");
        }
    }
}
