/*
 * Supplies fragment_screen as the layout BaseFragment inflates, and in createView finds the
 * pull-to-refresh list in that layout and then runs initData.
 */
package com.pelbetec.fragment;

import android.view.View;

import com.bm.base.BaseFragment;
import com.pelbetec.R;
import com.pelbetec.adapter.ScreenAdapter;
import com.pelbetec.data.ScreenData;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ManFragment extends BaseFragment {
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
		// initData runs only after listView has been found, so it can rely on that field being
		// set.
		initData();
	}

	@Override
	public void refreshData(View view) {

	}

	/**加载数据*/
	private void initData() {
		
	}
	
}
