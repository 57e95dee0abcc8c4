/*
 * Shows a paged list of user evaluations fetched from the server, appending each page's entries to
 * a list shared with the adapter. onCreate reads an optional target id from the intent, sets up
 * the list so it loads only when pulled from the end, and fetches page 1. Each pull increments the
 * page and fetches again. The callback turns every returned item into a row and ends the refresh
 * indicator on both success and failure.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.adapter.NoRobOrderAdapter;
import com.pelbetec.data.NoRobOrderData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindUserEvalBean;
import com.pelbetec.http.postbean.FindUserEvalPostBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AllCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private List<NoRobOrderData> list;
    private NoRobOrderAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Page number sent with the next request: it starts at 1, goes up on each pull and goes back
     * down when a reply fails.
     */
    private int page = 1;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        setTitle("所有评论");

        if (getIntent().hasExtra("act_to_translation_id")) {
            userId = getIntent().getStringExtra("act_to_translation_id");
        } else {
            // Without the extra, userId stays null and is passed on to the post bean as null.
            userId = null;
        }
        list = new ArrayList<>();
        listView = (PullToRefreshListView) findViewById(R.id.activity_all_comment_listView);
        // Only pull-from-end is enabled, so pulling loads more rows and never reloads; the list is
        // never cleared.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        adapter = new NoRobOrderAdapter(list, this);
        listView.setAdapter(adapter);
        getData();

        listView.setOnRefreshListener(this);

    }

    /**
     * The request reads page when it is built, so page must be set before this call; returned rows
     * are appended.
     */
    private void getData() {
        HttpService.findUserEval(this, new ShowData<FindUserEvalBean>() {

            @Override
            public void showData(FindUserEvalBean findUserEvalBean) {
                if (findUserEvalBean.isSuccess()) {
                    for (int i = 0; i < findUserEvalBean.getData().size(); i++) {
                        NoRobOrderData data = new NoRobOrderData();
                        data.setName(findUserEvalBean.getData().get(i).getName());
                        data.setRatingBar(findUserEvalBean.getData().get(i).getStarlevel());
                        data.setComment(findUserEvalBean.getData().get(i).getContent());
                        data.setCommentTime(setTime(findUserEvalBean.getData().get(i).getCreatetime()));
                        data.setAvatar(findUserEvalBean.getData().get(i).getHeadurl());
                        list.add(data);
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                } else {
                    // The page is asked again on the next pull.
                    page--;
                    listView.onRefreshComplete();
                    Toast.makeText(AllCommentActivity.this, findUserEvalBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
		}, new FindUserEvalPostBean(page, getUserID(), userId));

    }

    /**
     * Returns an empty string for null or empty input, otherwise the first ten characters.
     */
    private String setTime(String time) {
        if (time == null || time.equals("")) {
            return "";
        } else {
            return time.substring(0, 10);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the fetch so the request asks for the next page.
        page++;
        getData();
    }
}
