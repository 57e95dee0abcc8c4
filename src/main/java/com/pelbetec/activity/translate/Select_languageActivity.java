/*
 * Shows a grid of translation languages fetched from the server, lets the user turn any number of
 * them on or off, and returns the chosen ids. If a non-empty list is passed in the "language"
 * extra, it replaces the response so earlier choices reappear. Each bean's exist flag holds the
 * state, 0 for chosen and 1 for not chosen. affirm turns the chosen beans into a comma-separated
 * id string and returns it together with the full list.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.translate.Select_LanguageAdapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.LanguageBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述:选择翻译语言
 */

public class Select_languageActivity extends BaseActivity {
    /**
     * Used as the result code when the choice is confirmed.
     */
    private final static int TRANSLATE_LANGUAGE = 3;
    @BindView(R.id.grid_city)
    GridView grid_city;
    private List<String> values = new ArrayList<>();
    List<LanguageBean> language = new ArrayList<>();

    Select_LanguageAdapter select_languageAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_language;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The hasExtra guard keeps the empty default when no list is passed, so the first-visit
        // branch below runs.
        if (getIntent() != null && getIntent().hasExtra("language")) {
            language = (List<LanguageBean>) getIntent().getSerializableExtra("language");
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("languageEng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.lingoservice.example/gate/app/language/getLanguage", 1, "getlanguage", params, new DefaultCallback<LanguageBean>() {
            @Override
            public void onSuccess(List<LanguageBean> responseList, int id) {
                // This assignment matters: without it affirm would scan the still-empty field and
                // always report that nothing was chosen.
                if (language.size() == 0) {
                    language = responseList;
                    for (int i = 0; i < responseList.size(); i++) {
                        responseList.get(i).setExist(1);
                    }
                    select_languageAdapter = new Select_LanguageAdapter(responseList, Select_languageActivity.this, R.layout.teanslate_coutry_item);

                } else {
                    select_languageAdapter = new Select_LanguageAdapter(language, Select_languageActivity.this, R.layout.teanslate_coutry_item);

                }
                grid_city.setAdapter(select_languageAdapter);
                select_languageAdapter.setOncheckChanged(new Select_LanguageAdapter.OnMyCheckChangedListener() {
                    @Override
                    public void setSelectID(int selectID) {
                        // Each tap flips one item between 0 and 1 and leaves the others unchanged,
                        // so several items can be chosen at once.
                        if (select_languageAdapter.getDataList().get(selectID).getExist() == 1) {
                            select_languageAdapter.getDataList().get(selectID).setExist(0);
                            language = select_languageAdapter.getDataList();
                            select_languageAdapter.notifyDataSetChanged();
                        } else {
                            select_languageAdapter.getDataList().get(selectID).setExist(1);
                            language = select_languageAdapter.getDataList();
                            select_languageAdapter.notifyDataSetChanged();
                        }


                    }
                });
            }

            @Override
            public void onError(int id) {
                // On failure only a log line is written; with no list passed in, affirm then finds
                // nothing chosen and shows the hint.
                Log.e("网络请求", "获取语言失败");
            }
        });
    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @OnClick(R.id.affirm)
    void affirm() {
        String ids = "";
        // Collects the ids of items whose flag is 0, each followed by a comma, so chosen ids 3 and
        // 7 give "3,7,".
        for (int i = 0; i < language.size(); i++) {
            if (language.get(i).getExist() == 0) {
                ids = ids + language.get(i).getLanguageid() + ",";
            }
        }
        // An empty string means nothing was chosen, so the screen stays open and shows a hint.
        if (TextUtils.isEmpty(ids)) {
            showToast(getResources().getString(R.string.least_one_language));
        } else {
            // Drops the trailing comma, turning "3,7," into "3,7".
            ids = ids.substring(0, ids.length() - 1);
            Intent it = new Intent();
            it.putExtra("value", ids);
            it.putExtra("language", (Serializable) language);
            setResult(TRANSLATE_LANGUAGE, it);
            finish();
        }
    }
}
