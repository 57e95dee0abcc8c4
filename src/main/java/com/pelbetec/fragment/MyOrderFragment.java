/*
 * Shows the user's messages in a pull-to-refresh list that loads further pages when the user pulls
 * up from the bottom, and closes other open swipe rows when a new one opens. onCreateView gives a
 * single list of open SwipeViews to both the adapter and a SwipeViewOnScrollListener, then loads
 * page 1. initData sends the user id, the page and a page size of 10 through HttpService. On
 * success it appends a DetailsInformationData for each returned item and notifies the adapter. On
 * failure it rolls back the page advanced by a pull and shows the server's message. The SwipeView
 * callbacks add, remove and close entries in that open list.
 */
package com.pelbetec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.R;
import com.pelbetec.adapter.DetailsInformationAdapter;
import com.pelbetec.data.DetailsInformationData;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetMessageListAppBean;
import com.pelbetec.http.postbean.GetMessageListAppPostBean;
import com.pelbetec.listener.SwipeViewOnScrollListener;
import com.pelbetec.view.SwipeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends Fragment implements SwipeView.OnSwipeStatusChangeListener, PullToRefreshBase.OnRefreshListener<ListView>{

	private PullToRefreshListView listView;
	private List<DetailsInformationData> detailsList;
	private ArrayList<SwipeView> unClosedSwipeViews;
	private DetailsInformationAdapter detailsInformationAdapter;
	/**
	 * The page number sent with each request; onRefresh raises it before asking for more.
	 */
	private int page=1;//当前页码
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_order, container, false);  
		listView=(PullToRefreshListView) view.findViewById(R.id.fragment_all_order_listView);
		detailsList = new ArrayList<DetailsInformationData>();
		unClosedSwipeViews = new ArrayList<SwipeView>();
		detailsInformationAdapter=new DetailsInformationAdapter(this,detailsList,unClosedSwipeViews);
		// Only a pull up from the end triggers onRefresh, so the list has no pull-down reload of
		// page 1.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setAdapter(detailsInformationAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnScrollListener(new SwipeViewOnScrollListener(unClosedSwipeViews));
		initData(true);
		return view;  
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initData(final boolean isClear){
		// Only the first load from onCreateView clears; the list is emptied before the request,
		// not when the response arrives.
		if (isClear) {
			detailsList.clear();
		}
		HttpService.getMessageListApp(getActivity(), new ShowData<GetMessageListAppBean>() {

			@Override
			public void showData(GetMessageListAppBean getMessageListAppBean) {
				if (getMessageListAppBean.isSuccess()) {
					for (int i = 0; i < getMessageListAppBean.getData().size(); i++) {
						DetailsInformationData data = new DetailsInformationData();
						data.setTitle(getMessageListAppBean.getData().get(i).getTitle());
						data.setId(getMessageListAppBean.getData().get(i).getMessageuserid());
						data.setIsRead(getMessageListAppBean.getData().get(i).getIsread());
						// Only the first ten characters of createtime are kept; a shorter string
						// makes substring throw.
						data.setTime(getMessageListAppBean.getData().get(i).getCreatetime().substring(0, 10));
						data.setTypeComment(getMessageListAppBean.getData().get(i).getContent());
						detailsList.add(data);
					}
					detailsInformationAdapter.notifyDataSetChanged();	
					// Stops the pull indicator; the failure branch does the same, so the list is
					// released from its refreshing state either way.
					listView.onRefreshComplete();
				}else {
					// Undo the advance made in onRefresh: at page 2 a pull raises it to 3, and a
					// refused request sets it back to 2, so the next pull asks for 3 again. The
					// first load never advanced the page, so it is left alone.
					if (!isClear) {
						page--;
					}
					listView.onRefreshComplete();
					Toast.makeText(getActivity(), getMessageListAppBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new GetMessageListAppPostBean(pelbetecApp.getApp().getUserID(),page,10));
		
	}
	
	@Override
	public void onClose(SwipeView swipeView) {
		// A closed row leaves the open list, so closeAllSwipeView will not try to close it again.
		unClosedSwipeViews.remove(swipeView);
	}

	@Override
	public void onOpen(SwipeView swipeView) {
		// Only a row not already tracked closes the others, so reopening a tracked row leaves the
		// rest as they are.
		if (!unClosedSwipeViews.contains(swipeView)) {
			closeAllSwipeView();
			unClosedSwipeViews.add(swipeView);
		}
	}

	@Override
	public void onSwiping(SwipeView swipeView) {
		// Closing starts as soon as an untracked row begins to drag, before it reports onOpen.
		if (!unClosedSwipeViews.contains(swipeView)) {
			closeAllSwipeView();
		}
	}
	
	private void closeAllSwipeView() {
		for (SwipeView swipeView : unClosedSwipeViews) {
			swipeView.close();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request (and taken back if it is refused), and the results
		// are appended.
		page++;
		initData(false);
	}
	
	
}
