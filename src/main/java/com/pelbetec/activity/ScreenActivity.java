/*
 * Shows the translators that match the filter values passed in the Intent, split by sex, and books
 * an appointment with all of them. onCreate reads the extras, initWidget wires the tab group and
 * the confirm button, and initData fetches the list, building the man and woman lists plus a
 * comma-joined id string and a match count. Switching tabs changes which list feeds the adapter.
 * Confirm first asks the server for the user's booking state over the date range. Depending on the
 * returned type it submits through insertMake at once, submits after a replace dialog, or refuses,
 * and a successful submit shows a notice dialog.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseFragmentActivity;
import com.pelbetec.R;
import com.pelbetec.adapter.ScreenAdapter;
import com.pelbetec.data.ScreenData;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindTranslaStateBean;
import com.pelbetec.http.bean.FindTranslationListBean;
import com.pelbetec.http.bean.InsertMakeBean;
import com.pelbetec.http.postbean.FindTranslaStatePostBean;
import com.pelbetec.http.postbean.FindTranslationListPostBean;
import com.pelbetec.http.postbean.InsertMakePostBean;
import com.pelbetec.view.IOSDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 筛选页面
 */
public class ScreenActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * 男性和女性Tab
	 */
	private RadioGroup radioGroup;

	/**
	 * 数据的适配器
	 */
	private ScreenAdapter adapter;

	/**
	 * 下单
	 */
	private IOSDialog dialog;
	/**
	 * Separate from dialog: this one asks whether to replace an existing booking, while dialog
	 * shows the notice after a successful submit.
	 */
	private IOSDialog orderDialog;

	/**
	 * 创建的数据集，全部为男性或是女性
	 */
	private List<ScreenData> manList;
	/**
	 * Filled only by initData's callback, so both stay null until the first successful response; a
	 * translator whose sex is neither "1" nor "2" lands in neither list.
	 */
	private List<ScreenData> womanList;
	/**
	 * 下拉刷新控件ListView
	 */
	private PullToRefreshListView listView;

	/**
	 * Filter and booking values copied from the Intent in onCreate and sent unchanged in the list,
	 * state and insert requests; type holds the state code from the last confirm check.
	 */
	private String provinceid, countryid, cityid, level, languageid, specialtyid, remarkMessage, beginDate, overDate, surplusHour, type = "", beginAddress;

	/**
	 * 翻译列表中所有用户的Id，以","分割，提交时去掉最后的","
	 */
	private String userId;

	/**
	 * The "0" default is replaced in onCreate by the act_to_tip extra, which is sent as the tip in
	 * the insert request.
	 */
	private String tip = "0";

	/**
	 * 记录服务器返回数据的列表大小
	 */
	private int translateNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		provinceid = getIntent().getStringExtra("act_to_screen_for_province");
		countryid = getIntent().getStringExtra("act_to_screen_for_country");
		cityid = getIntent().getStringExtra("act_to_screen_for_city");
		level = getIntent().getStringExtra("act_to_screen_for_level");
		languageid = getIntent().getStringExtra("act_to_screen_for_language");
		// When the specialty or remark extra is absent, the field is set to null and passed as
		// null in the requests.
		if (getIntent().hasExtra("act_to_screen_for_specialty")) {
			specialtyid = getIntent().getStringExtra("act_to_screen_for_specialty");// 专业的ID
		} else {
			specialtyid = null;
		}

		beginDate = getIntent().getStringExtra("act_to_begin_date");
		overDate = getIntent().getStringExtra("act_to_over_date");
		surplusHour = getIntent().getStringExtra("act_to_surplus_hour");
		beginAddress = getIntent().getStringExtra("act_to_begin_address");

		tip = getIntent().getStringExtra("act_to_tip"); //小费

		if (getIntent().hasExtra("act_to_remark_message")) {
			remarkMessage = getIntent().getStringExtra("act_to_remark_message");//备注
		} else {
			remarkMessage = null;
		}

		// initWidget must run before initData so that listView exists when the list callback sets
		// its adapter.
		initWidget();
		initData();
	}

	@SuppressWarnings("deprecation")
	private void initWidget() {
		radioGroup = (RadioGroup) findViewById(R.id.activity_screen_radio_group);
		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.activity_screen_button).setOnClickListener(this);
		RadioButton radioButton = (RadioButton) findViewById(R.id.activity_screen_radio_man);
		listView = (PullToRefreshListView) findViewById(R.id.fragment_screen_list);
		// Checking the man button fires onCheckedChanged at once, while manList is still unset;
		// the filled man list is shown later, when initData's callback installs its adapter.
		radioButton.setChecked(true);
	}

	private void initData() {
		// Reset so that the id string holds only ids from this response.
		userId = "";
		HttpService.findTranslationList(ScreenActivity.this, new ShowData<FindTranslationListBean>() {

			@Override
			public void showData(FindTranslationListBean findTranslationListBean) {
				if (findTranslationListBean.isSuccess()) {
					manList = new ArrayList<>();
					womanList = new ArrayList<>();
					if (findTranslationListBean.getData() != null) {
						// Stored so that insertMake can refuse to submit when no translator
						// matched.
						translateNum = findTranslationListBean.getData().size();
						if (translateNum == 0) {
							Toast.makeText(ScreenActivity.this, "对不起，没有找到符合您要求的翻译，请返回重新筛选。", Toast.LENGTH_SHORT).show();
						}
						for (int i = 0; i < findTranslationListBean.getData().size(); i++) {
							ScreenData data = new ScreenData();
							data.setUserPic(findTranslationListBean.getData().get(i).getHeadurl());
							data.setUserName(findTranslationListBean.getData().get(i).getName());
							data.setUserLevel(findTranslationListBean.getData().get(i).getStarlevel());
							data.setUserSchool(findTranslationListBean.getData().get(i).getSchool());
							data.setUserMajor(findTranslationListBean.getData().get(i).getSpecialtyname());
							data.setUserLanguage(findTranslationListBean.getData().get(i).getLanguagename());
							data.setUserId(findTranslationListBean.getData().get(i).getUserid() + "");
							// Every translator's id is appended whatever the sex, so the booking
							// covers both tabs; ids 5 and 9 give "5,9,", which the submit trims to
							// "5,9".
							userId = userId + (findTranslationListBean.getData().get(i).getUserid() + ",");
							if ("1".equals(findTranslationListBean.getData().get(i).getSex())) {
								manList.add(data);
							} else if ("2".equals(findTranslationListBean.getData().get(i).getSex())) {
								womanList.add(data);
							}
							Log.e("翻译列表中的每个userid", findTranslationListBean.getData().get(i).getUserid() + "");
						}
						// The man list is shown first, which matches the tab checked in
						// initWidget.
						adapter = new ScreenAdapter(ScreenActivity.this, manList);
						listView.setAdapter(adapter);
					}
				} else {
					Toast.makeText(ScreenActivity.this, findTranslationListBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindTranslationListPostBean(pelbetecApp.getApp().getUserID(), "", provinceid, countryid, level, languageid, specialtyid));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new adapter is built on each switch, on whichever list the callback has stored.
		switch (checkedId) {
			case R.id.activity_screen_radio_man:
				adapter = new ScreenAdapter(this, manList);
				listView.setAdapter(adapter);
				break;
			case R.id.activity_screen_radio_women:
				adapter = new ScreenAdapter(this, womanList);
				listView.setAdapter(adapter);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_screen_button:// 确认

				HttpService.findTranslaState(ScreenActivity.this, new ShowData<FindTranslaStateBean>() {

					@Override
					public void showData(FindTranslaStateBean findTranslaStateBean) {
						if (findTranslaStateBean.isSuccess()) {
							// Only the first entry of the state data is read.
							type = findTranslaStateBean.getData().get(0).getType();
							Log.e("--------->", type);
							if (type.equals("3")) { // 可下单
								insertMake(translateNum);
							} else if (type.equals("2")) { // 需确认替换预约单
								dialog();
							} else if (type.equals("1")) { // 不能下单
								Toast.makeText(ScreenActivity.this, getResources().getString(R.string.have_order), Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(ScreenActivity.this, findTranslaStateBean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}, new FindTranslaStatePostBean(beginDate, overDate, pelbetecApp.getApp().getUserID(), "0"));
				break;
		}
	}

	private void dialogShow() {
		dialog = new IOSDialog(ScreenActivity.this);
		// Because the dialog is cancelable, the user can dismiss it without pressing confirm, and
		// then this screen stays open.
		dialog.builder().setMsg("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。").setCancelable(true).setRightButton("确认", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				pelbetecApp.destroyActivity("MakeAnAppointmentActivity");
			}
		}).show();

	}


	private void insertMake(int num) {
		// A count of at least one means userId holds at least one id followed by a comma, so
		// dropping its last character below leaves the plain comma-separated list.
		if (num < 1) {
			Toast.makeText(ScreenActivity.this, "对不起，没有找到符合您要求的翻译，请返回重新筛选。", Toast.LENGTH_SHORT).show();
		} else {
			HttpService.insertMake(ScreenActivity.this, new ShowData<InsertMakeBean>() {

				@Override
				public void showData(InsertMakeBean insertMakeBean) {
					if (insertMakeBean.isSuccess()) {
						// Only a successful insert shows the notice, whose confirm button closes
						// this screen.
						dialogShow();
					} else {
						Toast.makeText(ScreenActivity.this, insertMakeBean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}, new InsertMakePostBean(surplusHour, beginDate, overDate, provinceid, countryid, level, languageid, specialtyid, beginAddress, remarkMessage, userId.substring(0, userId.length() - 1), pelbetecApp.getApp().getUserID(), tip, "0", ""));
		}
	}


	/**
	 * 确认替换预约单
	 */
	private void dialog() {
		orderDialog = new IOSDialog(ScreenActivity.this);
		orderDialog.builder().setMsg("确定要替换预约单吗？").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the count from the last list load, so the same no-match check applies here
				// as for a direct submit.
				insertMake(translateNum);
				orderDialog.dismiss();
			}
		}).setRightButton("取消", null).show();
	}
}
