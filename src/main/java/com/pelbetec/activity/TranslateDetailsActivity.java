/*
 * Shows one translator's profile, their three newest comments and a button that opens a chat with
 * them. onCreate inflates a header view for the profile and finds the footer button. initUI must
 * run before initData, because initData and its request callbacks write into the views that initUI
 * looks up. initData starts three HttpService requests, all keyed by the translator id taken from
 * the intent: one fills the header, setData loads the comments, and findMakeTran stores state and
 * makeTransId. Pulling the list down calls setData again, and onClick sends the two clickable
 * views to a chat or to AllCommentActivity.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.adapter.NoRobOrderAdapter;
import com.pelbetec.data.NoRobOrderData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindMakeTranBean;
import com.pelbetec.http.bean.FindMakeTranDataBean;
import com.pelbetec.http.bean.FindUserEvalBean;
import com.pelbetec.http.bean.FindUserEvalDataBean;
import com.pelbetec.http.bean.TranslationUserShowBean;
import com.pelbetec.http.bean.TranslationUserShowDataBean;
import com.pelbetec.http.postbean.FindMakeTranPostBean;
import com.pelbetec.http.postbean.FindUserEvalPostBean;
import com.pelbetec.http.postbean.TranslationUserShowPostBean;
import com.pelbetec.utils.DisplayImageOptionsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 译员详情
 */
public class TranslateDetailsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    //head
    private ImageView portraitImageView;
    private TextView nameTextView;
    private TextView moneyTextView;
    private TextView interpreterTextView;
    private TextView majorTextView;
    private TextView languageTextView;
    private TextView cityTextView;
    private TextView resumeTextView;
    private TextView allCommentTextView;
    //content
    private PullToRefreshListView listView;
    private NoRobOrderAdapter commentAdapter;
    private List<NoRobOrderData> list;
    //foot
    private Button affirmButton;
    /**
     * Both state and makeTransId are set from the first record of the findMakeTran response.
     */
    private String state;
    private String makeTransId;
    private View headView;
    private View footView;
    private Intent intent;
    /**
     * The translator's id from the intent extra, used in every request, the chat and the
     * all-comments intent.
     */
    private String userId;//接单人ID
    /**
     * How many comments the last setData response put in the list, capped at three.
     */
    private int dataNumber;
    private String orderId;

    private boolean isFromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_details);
        isFromMain = getIntent().getBooleanExtra("act_to_translation_boolean",false);
        // Inflated with no parent so it can later be attached with addHeaderView, and its child
        // views are looked up in initUI.
        headView = LayoutInflater.from(this).inflate(R.layout.list_translate_details, null);
        // The footer is part of the activity's own layout, so its button is found through this
        // view rather than through headView.
        footView = findViewById(R.id.include);
        initUI();
        initData();
        monitor();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_translate_details_content_listView);
        //foot
        affirmButton = (Button) footView.findViewById(R.id.activity_translate_details_affirm_button);
        //head
        portraitImageView = (ImageView) headView.findViewById(R.id.activity_translate_details_portrait_imageView);
        nameTextView = (TextView) headView.findViewById(R.id.activity_translate_details_name_textView);
        moneyTextView = (TextView) headView.findViewById(R.id.activity_translate_details_money_textView);
        interpreterTextView = (TextView) headView.findViewById(R.id.activity_translate_details_interpreter_textView);
        majorTextView = (TextView) headView.findViewById(R.id.activity_translate_details_major_textView);
        languageTextView = (TextView) headView.findViewById(R.id.activity_translate_details_language_textView);
        cityTextView = (TextView) headView.findViewById(R.id.activity_translate_details_city_textView);
        resumeTextView = (TextView) headView.findViewById(R.id.activity_translate_details_resume_textView);
        allCommentTextView = (TextView) headView.findViewById(R.id.activity_translate_details_all_comment_textView);
    }

    /**
     * 获得数据
     */
    private void initData() {
        // The same extra key is passed on to AllCommentActivity in onClick, so both screens read
        // the translator id the same way.
        intent = getIntent();
        userId = intent.getStringExtra("act_to_translation_id");
        Log.e("接到的userid",userId);
        list = new ArrayList<>();
        // On success only the first element of the returned data is read, so a successful response
        // is expected to hold at least one profile record.
        HttpService.translationUserShow(this, new ShowData<TranslationUserShowBean>() {
            @Override
            public void showData(TranslationUserShowBean obj) {
                if (obj.isSuccess()) {
                    ImageLoader.getInstance().displayImage(obj.getData().get(0).getHeadurl(), portraitImageView, DisplayImageOptionsUtils.DisplayImageOptions(R.drawable.demo_head_image));
                    nameTextView.setText(obj.getData().get(0).getName());
                    setMoney(obj.getData().get(0).getPrice());
                    interpreterTextView.setText(obj.getData().get(0).getLevel());
                    setMajor(obj.getData().get(0).getSpecialtyid());
                    setLanguage(obj.getData().get(0).getLanguageid());
                    setCity(obj.getData().get(0).getCityid());
                    resumeTextView.setText(obj.getData().get(0).getRemark());
                } else {
                    Toast.makeText(TranslateDetailsActivity.this, obj.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new TranslationUserShowPostBean(userId));
        // The adapter shares the list object that setData clears and refills, so changes show
        // after notifyDataSetChanged.
        commentAdapter = new NoRobOrderAdapter(list, this);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.getRefreshableView().addHeaderView(headView);
        // Only the pull-down gesture is enabled, and it triggers onRefresh, which reloads the
        // comments.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setAdapter(commentAdapter);
        // First comment load; the profile and comment requests are started without waiting for
        // each other.
        setData();

        // Sends the translator id together with the current user's id from getUserID, and keeps
        // state and makeTransId from the first returned record.
        HttpService.findMakeTran(this, new ShowData<FindMakeTranBean>() {
            @Override
            public void showData(FindMakeTranBean obj) {
                if (obj.isSuccess()) {
                    state = obj.getData().get(0).getState();
                    makeTransId = obj.getData().get(0).getMaketransid();
                } else {
                    Toast.makeText(TranslateDetailsActivity.this, obj.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindMakeTranPostBean(userId, getUserID()));

    }

    /**
     * 监听器
     */
    private void monitor() {
        // This activity is the click listener for both views, and onClick tells them apart by view
        // id.
        affirmButton.setOnClickListener(this);
        allCommentTextView.setOnClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * 设置价格
     *
     * @param money
     */
    private void setMoney(String money) {
        // The price gets a currency sign before it and the R.string.dollar text after it, so a
        // price of 200 shows as the sign, then 200, then that suffix.
        moneyTextView.setText("￥" + money + getResources().getString(R.string.dollar));
    }

    /**
     * 设置专业
     *
     * @param major
     */
    private void setMajor(String major) {
        majorTextView.setText(getResources().getString(R.string.major_colon) + major);
    }

    /**
     * 设置语言
     *
     * @param language
     */
    private void setLanguage(String language) {
        languageTextView.setText(getResources().getString(R.string.language_colon) + language);
    }

    /**
     * 设置城市
     *
     * @param city
     */
    private void setCity(String city) {
        cityTextView.setText(getResources().getString(R.string.city_colon) + city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_translate_details_affirm_button:
                // Opens a private RongIM chat with the translator, with an empty title.
                RongIM.getInstance().startPrivateChat(this, userId, "");
                break;
            case R.id.activity_translate_details_all_comment_textView:
                // Reuses the intent field, which afterwards no longer holds the launch intent.
                intent = new Intent(this, AllCommentActivity.class);
                intent.putExtra("act_to_translation_id", userId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh reloads the whole comment list through the same path as the first load.
        setData();
    }

    /**
     * 设置评论数据
     */
    private void setData() {
        // The list is cleared and the adapter told at once, so a refresh never appends to old rows
        // while the request is still running.
        list.clear();
        commentAdapter.notifyDataSetChanged();
        HttpService.findUserEval(this, new ShowData<FindUserEvalBean>() {
            @Override
            public void showData(FindUserEvalBean obj) {
                if (obj.isSuccess()) {
                    // An empty result leaves the list empty and only stops the refresh indicator.
                    if (obj.getData().size() == 0) {
                        listView.onRefreshComplete();
                    } else {
                        // At most three comments are shown here: 5 results give dataNumber 3, and
                        // 2 results give 2.
                        if (obj.getData().size() <= 3) {
                            dataNumber = obj.getData().size();
                        } else {
                            dataNumber = 3;
                        }
                        for (int i = 0; i < dataNumber; i++) {
                            NoRobOrderData data = new NoRobOrderData();
                            data.setAvatar(obj.getData().get(i).getHeadurl());
                            data.setComment(obj.getData().get(i).getContent());
                            data.setName(obj.getData().get(i).getName());
                            // The creation time is cut to its first ten characters by setTime.
                            data.setCommentTime(setTime(obj.getData().get(i).getCreatetime()));
                            data.setRatingBar(obj.getData().get(i).getStarlevel());
                            list.add(data);
                        }
                        commentAdapter.notifyDataSetChanged();
                        // Every branch of this callback calls onRefreshComplete, so the
                        // pull-to-refresh indicator stops on success, on empty data and on
                        // failure.
                        listView.onRefreshComplete();
                    }
                } else {
                    listView.onRefreshComplete();
                    Toast.makeText(TranslateDetailsActivity.this, obj.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        }, new FindUserEvalPostBean(1, getUserID(), userId));
    }

    /**
     * 设置正确的时间
     *
     * @param times
     * @return
     */
    private String setTime(String times) {
        // A non-empty time string must have at least 10 characters, and only its first 10 are
        // kept, which for a date-time value is the date part.
        if (times != null && !times.equals("")) {
            return times.substring(0, 10);
        }
        // A null or empty time becomes an empty string.
        return "";
    }
}
