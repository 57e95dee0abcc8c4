/*
 * Supplies fragment_screen as the layout for BaseFragment and finds the pull-to-refresh list in
 * createView; each refreshData call then goes through initData to set the list's adapter.
 */
package com.pelbetec.fragment;

import android.view.View;

import com.bm.base.BaseFragment;
import com.pelbetec.R;
import com.pelbetec.adapter.ScreenAdapter;
import com.pelbetec.data.ScreenData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class WomenFragment extends BaseFragment {
	private PullToRefreshListView listView;
	private ScreenAdapter adapter;
	private List<ScreenData> list;


	@Override
	public int getLayoutId() {
		return R.layout.fragment_screen;
	}

	@Override
	public void createView(View view) {
		listView=(PullToRefreshListView) view.findViewById(R.id.fragment_screen_list);
	}

	@Override
	public void refreshData(View view) {
		initData();
	}

	/**加载数据*/
	private void initData() {
		// This line uses listView, so refreshData must come after createView has set that field.
		listView.setAdapter(adapter);
	}
	
}
