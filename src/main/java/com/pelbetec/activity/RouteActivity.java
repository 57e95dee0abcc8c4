/*
 * Hosts four order-list fragments in a ViewPager driven by a fixed TabLayout, and routes activity
 * results to them. initData creates the fragments, keeps each in its own field and gives them to
 * the pager adapter in tab order. onActivityResult uses those fields to refresh the lists a given
 * request code can affect. Leaving the screen, by the close button or the back key, reads the
 * "user_pay_state" value stored on App.app. If it equals "1", the value is reset to "0" and
 * MainActivity opens instead of simply finishing.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.adapter.Find_tab_Adapter;
import com.pelbetec.app.App;
import com.pelbetec.fragment.All_Route_Fragment;
import com.pelbetec.fragment.Evaluate_Route_Fragment;
import com.pelbetec.fragment.Process_Route_Fragment;
import com.pelbetec.fragment.pay_Route_Fragment;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.views.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends BaseActivity {
    @BindView(R.id.tab_FindFragment_title)
    TabLayout tab_FindFragment_title;
    @BindView(R.id.vp_FindFragment_pager)
    ViewPager vp_FindFragment_pager;
    @BindView(R.id.finish)
    ImageView finish;
    private float mDensity;
    private List<BadgeView> mBadgeViews;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private int mHiddenViewMeasuredHeight;
    /**
     * One count per tab, in tab order, filled by initData from the string fields below.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    private int count = 0;
    /**
     * The counts are stored as numeric strings and initData parses them with Integer.valueOf, so a
     * non-numeric value would throw NumberFormatException. All four start at "0".
     */
    private String one = "0";
    private String two = "0";
    private String three = "0";
    private String four = "0";
    /**
     * Each fragment field stays null until initData runs, which is why onActivityResult checks it
     * before forwarding.
     */
    private All_Route_Fragment all_route_fragment;
    private pay_Route_Fragment pay_route_fragment;
    private Process_Route_Fragment process_route_fragment;
    private Evaluate_Route_Fragment evaluate_route_fragment;
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;


    @OnClick(R.id.finish)
    void finishs() {
        // A null or empty state skips the equals check entirely. Only the exact value "1" triggers
        // the reset and the jump to MainActivity.
        if (!TextUtils.isEmpty(App.app.getData("user_pay_state"))) {
            if (App.app.getData("user_pay_state").equals("1")) {
                // The flag is cleared before navigating, so the next close of this screen just
                // finishes.
                App.app.setData("user_pay_state", "0");
                goToNextActivity(MainActivity.class);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_route;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        initData();
    }


    /**
     * Only requestCode chooses which fragments are refreshed, and resultCode is never read. Each
     * fragment gets fixed codes equal to its tab position plus one, e.g. request 3 reaches the all
     * tab as (1,1), the process tab as (3,3) and the evaluate tab as (4,4).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The all tab is refreshed for every request code from 1 to 4. Other codes refresh
        // nothing.
        if (requestCode == 1) {
            if (all_route_fragment != null) {
                all_route_fragment.onActivityResult(1, 1, data);
            }
        }
        // Code 2 also touches the pay and process tabs, while code 4 reaches only all and
        // evaluate.
        if (requestCode == 2) {
            if (all_route_fragment != null) {
                all_route_fragment.onActivityResult(1, 1, data);
            }
            if (pay_route_fragment != null) {
                pay_route_fragment.onActivityResult(2, 2, data);
            }
            if (process_route_fragment != null) {
                process_route_fragment.onActivityResult(3, 3, data);
            }


        }
        if (requestCode == 3) {
            if (all_route_fragment != null) {
                all_route_fragment.onActivityResult(1, 1, data);
            }
            if (process_route_fragment != null) {
                process_route_fragment.onActivityResult(3, 3, data);
            }
            if (evaluate_route_fragment != null) {
                evaluate_route_fragment.onActivityResult(4, 4, data);
            }
        }

        if (requestCode == 4) {

            if (all_route_fragment != null) {
                all_route_fragment.onActivityResult(1, 1, data);
            }
            if (evaluate_route_fragment != null) {
                evaluate_route_fragment.onActivityResult(4, 4, data);
            }
        }


    }

    /**
     * The order in which fragments are added to list_fragment sets their tab positions, and
     * list_title must follow the same order, index for index.
     */
    private void initData() {
        all_route_fragment = new All_Route_Fragment();
        pay_route_fragment = new pay_Route_Fragment();
        process_route_fragment = new Process_Route_Fragment();
        evaluate_route_fragment = new Evaluate_Route_Fragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(all_route_fragment);
        list_fragment.add(pay_route_fragment);
        list_fragment.add(process_route_fragment);
        list_fragment.add(evaluate_route_fragment);


        list_title = new ArrayList<String>();
        list_title.add(getResources().getString(R.string.all));
        list_title.add(getResources().getString(R.string.order_state_three));
        list_title.add(getResources().getString(R.string.order_state_four));
        list_title.add(getResources().getString(R.string.order_state_six));
        // Four zeros result, since every string field starts as "0".
        mBadgeCountList.add(Integer.valueOf(one));
        mBadgeCountList.add(Integer.valueOf(two));
        mBadgeCountList.add(Integer.valueOf(three));
        mBadgeCountList.add(Integer.valueOf(four));

        // MODE_FIXED spreads the four tabs evenly across the width instead of letting them scroll.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's page
        // titles.
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(3)));

        Find_tab_Adapter fAdapter = new Find_tab_Adapter(getSupportFragmentManager(), list_fragment, list_title);
        // With four pages, a limit of 4 keeps every fragment alive whichever tab is shown, so
        // forwarded results always reach a live fragment.
        vp_FindFragment_pager.setOffscreenPageLimit(4);
        vp_FindFragment_pager.setAdapter(fAdapter);
        //将TabLayout和ViewPager关联起来。
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

    }


    /**
     * The back key follows the same rule as the close button in finishs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!TextUtils.isEmpty(App.app.getData("user_pay_state"))) {
                if (App.app.getData("user_pay_state").equals("1")) {
                    App.app.setData("user_pay_state", "0");
                    goToNextActivity(MainActivity.class);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        // The method returns false for every key, the back key included, and never calls super.
        return false;
    }
}
