/*
 * Shows a demo chat list in a four-column grid, where each item's span decides whether it fills a
 * row or shares it. initAllMembersView builds a fixed item list, hands it to Chat_Adapter, and
 * installs a span lookup that reads the same list by position. The adapter and the lookup must
 * therefore stay backed by one list, or spans would drift from the rows they describe.
 */
package com.pelbetec;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.activity.BaseActivity;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class Chat_testActivity extends BaseActivity {
    private static final String CYM_CHAD = "DemoUser";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;

    Chat_Adapter chat_adapter;
    private int page = 1;

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_test;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        List<MultipleItem> data = getMultipleItemData();
        chat_adapter = new Chat_Adapter(data, this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        chat_adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span 4 makes the head item fill a whole row, while spans 1 and 3 pair a photo
                // cell with a text cell so each row sums to four columns.
                return data.get(position).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(chat_adapter);
    }

    public static List<MultipleItem> getMultipleItemData() {
        List<MultipleItem> list = new ArrayList<>();
        list.add(new MultipleItem(0, 4));
        // Runs five times (i from 0 to 4), adding four items each, so the list holds 1 + 20 = 21
        // items. Each pass gives two rows: photo(1) + left text(3), then right text(3) + photo(1).
        for (int i = 0; i <=4 ; i++) {
            list.add(new MultipleItem(3, 1));
            list.add(new MultipleItem(1, 3));
            list.add(new MultipleItem(2, 3));
            list.add(new MultipleItem(3, 1));
        }

        return list;
    }
}
