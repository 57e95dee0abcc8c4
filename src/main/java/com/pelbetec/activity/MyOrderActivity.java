/*
 * Shows the signed-in user's orders in a pull-up paged list, filtered by the status code of the
 * checked tab, with count badges on four of the tabs. Each tab change and each return to the
 * foreground resets to page 1 and clears the list; each pull-up asks for the next page and appends
 * to it. `initData` sends the list request and fills `list`, which is shared with the adapter. It
 * also records the filter in `statues` once a reply succeeds, and both the pull-up and `onResume`
 * reload using that filter. `initSetNumber` fetches the badge counts separately, and the callback
 * handed to the adapter runs only that badge reload.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.bm.base.widget.RedRadioButton;
import com.pelbetec.BaseActivity;
import com.pelbetec.CallBack;
import com.pelbetec.R;
import com.pelbetec.adapter.FragmentMyOrderAdapter;
import com.pelbetec.data.FragmentMyOrderData;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindOrderCountBean;
import com.pelbetec.http.bean.FindOrderCountDataBean;
import com.pelbetec.http.bean.FindOrderListAPPBean;
import com.pelbetec.http.bean.FindOrderListAPPDataBean;
import com.pelbetec.http.postbean.FindOrderCountPostBean;
import com.pelbetec.http.postbean.FindOrderListAPPPostBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * Page number sent with each list request. Every tab change and return resets it to 1, and every pull-up
	 * increments it before its request is sent; a refused request takes it back.
	 */
	private int num = 1;
	private PullToRefreshListView listView;
	private RedRadioButton allOrderRadioButton;
	private RedRadioButton confirmOrderRadioButton;
	private RedRadioButton unfinishedOrderRadioButton;
	private RedRadioButton cancelConfirmRadioButton;
	private RedRadioButton finishOrderRadioButton;
	private RedRadioButton evaluateOrderRadioButton;
	private RadioGroup radioGroup;
	private FragmentMyOrderAdapter adapter;
	private List<FragmentMyOrderData> list;
	private FragmentMyOrderData data;
	/**
	 * Status code of the last successful list load, with "" meaning all orders. It is only ever
	 * set to the `status` passed to `initData`, so it always holds one of the six codes used by
	 * the tabs.
	 */
	private String statues = "";
	private CallBack callBack;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setTitle("我的订单");
		// Must be assigned before `init()`, because `init()` passes `callBack` to the adapter's
		// constructor; reordering would give the adapter null.
		callBack = new CallBack() {
			@Override
			public void CallBack() {
				initSetNumber();
			}
		};
		init();
		// Registered after `init()` has checked the all-orders button, so that `setChecked` call
		// does not fire `onCheckedChanged`. The first load comes from `onResume` instead.
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the activity returns to the foreground. It reloads the last successful
		// filter from its first page and refreshes the badges.
		num = 1;
		initData(statues,true);
		initSetNumber();
	}
	private void init() {
		listView = (PullToRefreshListView) findViewById(R.id.activity_my_order_listView);
		allOrderRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_all_order_radioButton);
		allOrderRadioButton.setChecked(true);
		confirmOrderRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_confirm_radioButton);
		unfinishedOrderRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_unfinished_radioButton);
		cancelConfirmRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_cancel_confirm_radioButton);
		finishOrderRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_finish_radioButton);
		evaluateOrderRadioButton = (RedRadioButton) findViewById(R.id.activity_my_order_evaluate_radioButton);
		radioGroup = (RadioGroup) findViewById(R.id.activity_my_order_radioGroup);
		list = new ArrayList<FragmentMyOrderData>();
		adapter = new FragmentMyOrderAdapter(list, this,callBack);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(this);
	}

	// 监听单选按钮
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every tab starts again from page 1 with a cleared list. The list is tied to the button
		// id rather than to an index, so reordering buttons in the layout is harmless.
		switch (checkedId) {
		case R.id.activity_my_order_all_order_radioButton:
			num = 1;
			initData("",true);
			break;
		case R.id.activity_my_order_confirm_radioButton:
			num = 1;
			initData("3",true);
			break;
		case R.id.activity_my_order_unfinished_radioButton:
			num = 1;
			initData("2",true);
			break;
		case R.id.activity_my_order_cancel_confirm_radioButton:
			num = 1;
			initData("7",true);
			break;
		case R.id.activity_my_order_evaluate_radioButton:
			num = 1;
			initData("4",true);
			break;
		case R.id.activity_my_order_finish_radioButton:
			num = 1;
			initData("5",true);
			break;
		}
	}

	// 设置订单类型右上角数字
	private void initSetNumber() {
		// Only the first data record is read. The confirm, unfinished, evaluate and cancel-confirm
		// tabs get coun2, coun1, coun3 and coun5 in that order; the all-orders and finish tabs get
		// no badge.
		HttpService.findOrderCount(this, new ShowData<FindOrderCountBean>() {
			@Override
			public void showData(FindOrderCountBean findOrderCountBean) {
				if (findOrderCountBean.isSuccess()) {
					confirmOrderRadioButton.setNumber(stringToInt(findOrderCountBean
							.getData().get(0).getCoun2()));
					unfinishedOrderRadioButton.setNumber(stringToInt(findOrderCountBean
							.getData().get(0).getCoun1()));
					evaluateOrderRadioButton.setNumber(stringToInt(findOrderCountBean
							.getData().get(0).getCoun3()));
					cancelConfirmRadioButton.setNumber(stringToInt(findOrderCountBean
							.getData().get(0).getCoun5()));
				} else {
					Toast.makeText(MyOrderActivity.this,
							findOrderCountBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindOrderCountPostBean(pelbetecApp.getApp().getUserID()));
	}

	// 加载数据
	private void initData(final String status,boolean clear) {
		// The backing list is emptied, and the adapter told, before the request is sent.
		if (clear) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		// The page sent is whatever `num` holds at call time, so callers must set or increment
		// `num` before calling.
		HttpService.findOrderListApp(this,
				new ShowData<FindOrderListAPPBean>() {
					@Override
					public void showData(FindOrderListAPPBean findOrderListAPPBean) {
						if (findOrderListAPPBean.isSuccess()) {
							String stringBegin;
							String stringEnd;
							for (int i = 0; i < findOrderListAPPBean.getData()
									.size(); i++) {
								// Each order gets a new object; the shared `data` field only ever
								// points at the latest one added.
								data = new FragmentMyOrderData();
								data.setTranconfirm(findOrderListAPPBean
										.getData().get(i).getTranconfirm());// 译员是否确定
								data.setName(findOrderListAPPBean.getData()
										.get(i).getName());
								data.setIstimely(findOrderListAPPBean
										.getData().get(i).getIstimely());
								stringBegin = findOrderListAPPBean.getData()
										.get(i).getBegintime();
								stringEnd = findOrderListAPPBean.getData()
										.get(i).getEndtime();
								// For a time shaped "yyyy-MM-dd HH:mm:ss", substring(5,16) keeps
								// "MM-dd HH:mm", giving "MM-dd HH:mm-MM-dd HH:mm". A time shorter
								// than 16 characters throws StringIndexOutOfBoundsException.
								data.setAppointmentTime(stringBegin.substring(
										5, 16)
										+ "-"
										+ stringEnd.substring(5, 16));
								String stringGrabTime = findOrderListAPPBean
										.getData().get(i).getGetbilltime();
								data.setGrabTime(stringGrabTime);
								data.setUserconfirm(findOrderListAPPBean
										.getData().get(i).getUserconfirm());// 用户是否确定
								data.setOrderId(findOrderListAPPBean.getData()
										.get(i).getOrderid());// 订单编号
								data.setMoney(findOrderListAPPBean.getData()
										.get(i).getMoney());// 所需金钱
								data.setState(findOrderListAPPBean.getData()
										.get(i).getState());// 订单状态
								data.setConfirmed(findOrderListAPPBean.getData()
										.get(i).getStatename());
								data.setUsersay(findOrderListAPPBean.getData()
										.get(i).getUsersay());
								data.setCountryn(findOrderListAPPBean.getData()
										.get(i).getCountryn());// 国家
								data.setProvincen(findOrderListAPPBean.getData()
										.get(i).getProvincen());//省
								data.setCityn(findOrderListAPPBean.getData()
										.get(i).getCityn());// 城市
								list.add(data);
							}
							Log.e("list de chang du", list.size() + "");
							// An empty result hides the whole list view, including when a tab has
							// no orders at all.
							if (list.size() == 0) {
								listView.setVisibility(View.GONE);
							} else {
								listView.setVisibility(View.VISIBLE);
							}
							adapter.notifyDataSetChanged();
							// The filter is recorded only after a successful reply, so a later
							// pull-up or resume uses the last filter that actually loaded.
							statues = status;
							Log.e("statues", statues);
							// Ends the pull-up spinner; both the success and failure branches must
							// do this or the footer stays in its refreshing state.
							listView.onRefreshComplete();
						} else {
							num--;
							listView.onRefreshComplete();
							Toast.makeText(MyOrderActivity.this,
									findOrderListAPPBean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new FindOrderListAPPPostBean(status, num, pelbetecApp
						.getApp().getUserID()));
	}

	/**
	 * Null and "" both count as 0, so "" becomes 0 and "12" becomes 12. Any other non-numeric text
	 * throws NumberFormatException.
	 */
	private int stringToInt(String count) {
		if(count==null||count.equals("")){
			count = "0";
		}
		return Integer.parseInt(count);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Because `statues` only holds these six codes, every pull-up takes one of these branches:
		// it moves `num` to the next page and appends without clearing. For example, on the "3"
		// tab after page 1, `num` becomes 2.
		switch (statues) {
		case "":
			num++;
			initData(statues,false);
			break;
		case "3":
			num++;
			initData(statues,false);
			break;
		case "7":
			num++;
			initData(statues,false);
			break;
		case "2":
			num++;
			initData(statues,false);
			break;
		case "5":
			num++;
			initData(statues,false);
			break;
		case "4":
			num++;
			initData(statues,false);
			break;
		}
	}
}
