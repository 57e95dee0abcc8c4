/*
 * Shows a chat conversation with one target user and lets the current user turn that consultation
 * into an order. onCreate reads the target and conversation type from the launching Intent's data
 * URI, embeds a ConversationFragment for them, sets the title from a user lookup, and starts a
 * findMakeTran request whose callback stores state and makeTransId. Tapping the header's right
 * text runs dialogShow, which reads those stored fields. Depending on state and the screening
 * conditions, it either inserts an order and opens ConfirmAppointmentActivity with the new order
 * id, or opens AppointmentActivity. All server calls are asynchronous, so nothing orders the
 * findMakeTran reply against a tap.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseFragmentActivity;
import com.pelbetec.R;
import com.pelbetec.ScreeCondition;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.FindMakeTranBean;
import com.pelbetec.http.bean.GetUserByIdBean;
import com.pelbetec.http.bean.InsertOrderBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.FindMakeTranPostBean;
import com.pelbetec.http.postbean.GetUserByIdPostBean;
import com.pelbetec.http.postbean.InsertOrderPostBean;
import com.pelbetec.utils.DateUtils;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConsultActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Numeric user id of the chat partner, taken from the data URI's targetId parameter; it is
	 * used for the title lookup, the fragment URI and every order request.
	 */
	private String mTargetId;
	private String mTargetIds;
	/**
	 * Parsed from the data URI's last path segment, for example "private" becomes PRIVATE.
	 */
	private Conversation.ConversationType mConversationType;
	
	/**
	 * Set from the first record of a successful findMakeTran reply; "1" sends dialogShow down the
	 * deposit-confirmation path.
	 */
	private String state;
	// 创建订单的MakeTransId
	private String makeTransId;
	// OrderId
	private String orderId;
	
	private Intent intent;

	/**
	 * 服务时间
	 */
	private int findHour = 0;
	
	// 弹出的对话框
	private IOSDialog dialog;
	private String statues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before setRightText and initWidget, since both reach views in
		// this layout; getIntentDate must run before initData, because initData sends mTargetId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult);
		if (pelbetecApp.isShow) {
			setRightText(R.string.activity_screen_button);
		}
		getIntentDate(getIntent());
		initWidget();
		initData();
	}

	/**
	 * On success it parses the first record's hour string as a double and rounds it up into
	 * findHour, so "2.5" gives 3 and "3" stays 3; on failure it shows the server message.
	 */
	private void getFindHour(String countryId) {
		FindHourPostBean postBean = new FindHourPostBean(countryId,
				getUserID());
		HttpService.findHour(this, new ShowData<FindHourBean>() {

			@Override
			public void showData(FindHourBean data) {
				if (data.isSuccess()) {
					double hour = Double
							.parseDouble(data.getData().get(0).getHour());
					findHour = (int) Math.ceil(hour);
				} else {
					Toast.makeText(ConsultActivity.this, data.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}, postBean);
	}

	private void dialogShow() {
		// State "1" reuses the makeTransId from initData and sends only the target, makeTransId
		// and user. State is read from whatever findMakeTran last stored (none yet: the else branch).
		if("1".equals(state)){
			// Every order detail except target, makeTransId and user is null here, because this
			// branch continues an existing transaction rather than describing a new one.
			InsertOrderPostBean postBean = new InsertOrderPostBean(null, null, null, null, mTargetId, null, makeTransId, null, null, null, null, null, getUserID());
			HttpService.insertOrder(this, new ShowData<InsertOrderBean>() {
				@Override
				public void showData(InsertOrderBean data) {
					if(data.isSuccess()){
						// A successful reply is read as holding at least one record, whose order
						// id is kept for the confirmation screen.
						orderId = data.getData().get(0).getOrderid();
						dialog = new IOSDialog(ConsultActivity.this);
						dialog.builder()
						.setMsg("请确认是否支付定金？")
						.setCancelable(true)
						.setLeftButton("确认", new View.OnClickListener() {
		
							@Override
							public void onClick(View v) {
								// Only the left button has a listener: it closes the dialog and
								// opens the confirmation screen for the stored orderId.
								dialog.dismiss();
								//确认
								intent = new Intent(ConsultActivity.this,
										ConfirmAppointmentActivity.class);
								intent.putExtra("act_to_order_number", orderId);
								startActivity(intent);
							}
						}).setRightButton("取消", null).show();
					}else{
						Toast.makeText(ConsultActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}, postBean);
		}else{
			// With screening conditions set, an order is built directly from them; without them,
			// the user is sent to AppointmentActivity to choose details.
			if (ScreeCondition.getIsScree()) {
				// 是否筛选,筛选过
				long time = DateUtils.getStringToDate(
						ScreeCondition.getBeginTime(), "yyyy-MM-dd hh:mm:ss");
				// A begin time earlier than the current time is rejected with a toast before any
				// request is sent.
				if (time - DateUtils.getCurrentDate() < 0) {
					Toast.makeText(this, "您的开始时间早于现在的时间，请重新选择",
							Toast.LENGTH_SHORT).show();
				} else {
	
					// Every order field comes from ScreeCondition except the target and user; the
					// makeTransId slot is null and a literal "0" fills the twelfth argument.
					InsertOrderPostBean postBean = new InsertOrderPostBean(
							ScreeCondition.getTime(),
							ScreeCondition.getAddress(),
							ScreeCondition.getEndTime(),
							ScreeCondition.getRemark(), mTargetId,
							ScreeCondition.getBeginTime(), null,
							ScreeCondition.getCountyId(),
							ScreeCondition.getProvinceId(),
							ScreeCondition.getCityId(), ScreeCondition.getTip(),
							"0", getUserID());
	
					HttpService.insertOrder(this,
							new ShowData<InsertOrderBean>() {
	
								@Override
								public void showData(InsertOrderBean data) {
									if (data.isSuccess()) {
										Log.e("insertOrder", "我在启动");
										orderId = data.getData().get(0).getOrderid();
										intent = new Intent(ConsultActivity.this,
												ConfirmAppointmentActivity.class);
										intent.putExtra("act_to_order_number",
												orderId);
										startActivity(intent);
									} else {
										Toast.makeText(ConsultActivity.this,
												data.getMsg(), Toast.LENGTH_SHORT)
												.show();
									}
								}
							}, postBean);
				}
			} else {
				// Only the target id is passed, so AppointmentActivity builds the order details
				// itself.
				intent = new Intent(this, AppointmentActivity.class);
				intent.putExtra("act_to_translation_id", mTargetId);
				startActivity(intent);
			}
		}
	}

	/**
	 * 展示如何从Intent中得到 Conversation相关的数据
	 */
	private void getIntentDate(Intent intent) {

		// intent.getData() must be non-null and carry a targetId; Integer.parseInt below throws
		// NumberFormatException if that id is missing or not numeric.
		mTargetId = intent.getData().getQueryParameter("targetId");
		mTargetIds = intent.getData().getQueryParameter("targetIds");

		// 获得当前会话类型
		mConversationType = Conversation.ConversationType.valueOf(intent.getData()
				.getLastPathSegment().toUpperCase(Locale.getDefault()));

		// The title is set only when the lookup succeeds; on failure the title is left unchanged.
		HttpService.getUserById(new ShowData<GetUserByIdBean>() {
        	@Override
        	public void showData(GetUserByIdBean data) {
        		if(data.isSuccess()){
        			setTitle(data.getData().get(0).getName());
        		}
        	}
        }, new GetUserByIdPostBean(Integer.parseInt(mTargetId)));
		enterFragment(mConversationType, mTargetId);
	}

	private void enterFragment(Conversation.ConversationType mConversationType,
			String mTargetId) {

		ConversationFragment fragment = new ConversationFragment();

		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
				.buildUpon()
				.appendPath("conversation")
				.appendPath(mConversationType.getName().toLowerCase())
				.appendQueryParameter("targetId", mTargetId).build();

		fragment.setUri(uri);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replaces the fragment a recreated activity restores, so one conversation shows.
		transaction.replace(R.id.activity_consult_fragment, fragment);
		transaction.commit();
	}

	private void initWidget() {
		findViewById(R.id.head_right_text).setOnClickListener(this);
	}

	private void initData() {
		// The reply fills state and makeTransId; until it arrives, dialogShow sees null state and
		// takes the non-"1" branch.
		FindMakeTranPostBean postBean = new FindMakeTranPostBean(mTargetId, getUserID());
		HttpService.findMakeTran(this, new ShowData<FindMakeTranBean>() {
			@Override
			public void showData(FindMakeTranBean data) {
				if(data.isSuccess()){
					state = data.getData().get(0).getState();
					makeTransId = data.getData().get(0).getMaketransid();
				}else{
					Toast.makeText(ConsultActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, postBean );
	}

	@Override
	public void onClick(View v) {
		// Only the header's right text is handled; other ids fall through to default.
		switch (v.getId()) {
		case R.id.head_right_text:
			dialogShow();
			break;
		default:
			break;
		}

	}
}
