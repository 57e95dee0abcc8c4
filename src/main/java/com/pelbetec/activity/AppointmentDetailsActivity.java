/*
 * Shows one interpreting order fetched by its id and lets the user cancel it. onCreate reads the
 * order id and an istime flag from the intent, binds the views, requests the details, and labels
 * the button and title as an instant order (istime 1) or an appointment order. The details
 * response fills the views and sets state, which onClick uses to choose a cancel path: a waiting
 * order gets one confirm dialog that deletes it, while a taken order gets a confirm dialog and
 * then a choice between resubmitting and deleting. Each successful delete or resubmit dismisses
 * its dialog and finishes the activity, and any failed request shows the server message in a
 * toast.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.DeleteMakeTransBean;
import com.pelbetec.http.bean.FindMakeBeanBean;
import com.pelbetec.http.bean.FindMakeBeanDataBean;
import com.pelbetec.http.bean.UpdateMakeTranBean;
import com.pelbetec.http.postbean.DeleteMakeTransPostBean;
import com.pelbetec.http.postbean.FindMakeBeanPostBean;
import com.pelbetec.http.postbean.UpdateMakeTranPostBean;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 预约详情界面
 * 
 */
public class AppointmentDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private View addressLayout, remarkLayout;
	private TextView titleTextView, destinationTextView, dateTextView,
			languageTextView, majorTextView, addressTextView, needPayTextView,
			remarkTextView;
	private Button cancelButton;
	/**
	 * Holds 0 (not yet taken) or 1 (taken), set from the details response. Until that response
	 * arrives it stays -1, so an early tap does nothing.
	 */
	private int state = -1;
	/**
	 * Each dialog is built anew every time its method runs; the fields let the response callbacks
	 * dismiss the instance that was shown last.
	 */
	private IOSDialog dialog,dialogSecond,dialogThird;
	private String maketransid;//预约的id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appoint_details);
		// The order id is read once here and is sent together with the user id in every request
		// this screen makes.
		maketransid = getIntent().getStringExtra("act_to_appoint_order");
		// initWidget must run before initData: the details callback writes into the views it
		// binds, and cancelButton must exist before the setText calls below.
		initWidget();
		initData();
		// istime 1 means an instant order; any other value, including a missing extra (default 0),
		// is treated as an appointment order. Each dialog method repeats this test to choose its
		// wording.
		if (getIntent().getIntExtra("istime", 0)==1) {
			cancelButton.setText("取消即时订单");
			setTitle("即时单详情");
		}else{
			cancelButton.setText("取消预约订单");
			setTitle("预约单详情");
		}
	}

	/**
	 * Asks before a waiting order (state 0) is cancelled: confirming deletes it and closes the
	 * screen, "取消" keeps it.
	 */
	private void dialogShow() {
		if (getIntent().getIntExtra("istime", 0)==1) {
			dialog = new IOSDialog(this);
			dialog.builder()
					.setMsg("即时单取消后将不能被翻译查看，您是否确认取消？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							deleteMake();
						}
					}).setRightButton("取消", null).show();
		}else{
			dialog = new IOSDialog(this);
			dialog.builder()
					.setMsg("预约单取消后将不能被翻译查看，您是否确认取消？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							deleteMake();
						}
					}).setRightButton("取消", null).show();
			
		}
		
	}
	/**
	 * Sends the delete request for maketransid. On success it dismisses the dialog built by
	 * dialogShow and closes the screen; otherwise it toasts the server message.
	 */
	private void deleteMake() {
		HttpService.deleteMakeTrans(this, new ShowData<DeleteMakeTransBean>() {

			@Override
			public void showData(DeleteMakeTransBean data) {
				if (data.isSuccess()) {
					dialog.dismiss();
					finish();
				}else{
					Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new DeleteMakeTransPostBean(maketransid, getUserID()));
	}
	/**
	 * First step for a taken order (state 1). Confirming only closes this dialog and opens
	 * dialogShowThird, so nothing is sent yet. "取消" passes a null listener, so the order is kept.
	 */
	private void dialogShowSecond() {
		if (getIntent().getIntExtra("istime", 0)==1) {
			dialogSecond = new IOSDialog(this);
			dialogSecond.builder()
					.setMsg("您是否确认取消该即时单？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogSecond.dismiss();
							dialogShowThird();
						}
					}).setRightButton("取消", null).show();
		}else{
			dialogSecond = new IOSDialog(this);
			dialogSecond.builder()
					.setMsg("您是否确认取消该预约单？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogSecond.dismiss();
							dialogShowThird();
						}
					}).setRightButton("取消", null).show();
		}
		
	}
	/**
	 * Second step for a taken order. "确认" asks the server to resubmit the same order through
	 * updateMakeTran, and "取消" deletes it, so either button ends the current order.
	 */
	private void dialogShowThird() {
		if (getIntent().getIntExtra("istime", 0)==1) {
			dialogThird = new IOSDialog(this);
			dialogThird.builder()
					.setMsg("您是否需要系统自动为您重下该即时单？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							HttpService.updateMakeTran(AppointmentDetailsActivity.this, new ShowData<UpdateMakeTranBean>() {
								
								@Override
								public void showData(UpdateMakeTranBean data) {
									if (data.isSuccess()) {
										Toast.makeText(AppointmentDetailsActivity.this, "您的即时单已重新提交！", Toast.LENGTH_SHORT).show();
										dialogThird.dismiss();
										finish();
										// This code still runs after finish(). It reads tranuserid
										// from the first returned record; a non-zero id names a
										// private chat whose messages are cleared and whose
										// conversation entry is removed.
										int uid=data.getData().get(0).getTranuserid();
										if (uid!=0) {
											// The id is matched as its decimal string, e.g. uid 42
											// matches a conversation whose target id is "42". The
											// list is null-checked before it is iterated.
											String targetId=""+uid;
											 if(RongIM.getInstance().getRongIMClient().getConversationList()!=null)
									         {
									             for(Conversation con : RongIM.getInstance().getRongIMClient().getConversationList()){
									                    if (targetId.equals(con.getTargetId())) {
									                    	RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, targetId);
									                    	RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
												 }
									             }
									         }
										}
									}else{
										Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
									}
								}
							}, new UpdateMakeTranPostBean(maketransid, getUserID()));
							
						}
					}).setRightButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Declining the resubmit deletes the order instead, as deleteMake
							// does, but it dismisses dialogThird.
							HttpService.deleteMakeTrans(AppointmentDetailsActivity.this, new ShowData<DeleteMakeTransBean>() {
								
								@Override
								public void showData(DeleteMakeTransBean data) {
									if (data.isSuccess()) {
										dialogThird.dismiss();
										finish();
									}else{
										Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
									}
									
								}
							}, new DeleteMakeTransPostBean(maketransid, getUserID()));
							
						}
					}).show();
		}else{
			// This branch follows the same flow as the instant branch above; only the texts
			// differ.
			dialogThird = new IOSDialog(this);
			dialogThird.builder()
					.setMsg("您是否需要系统自动为您重下该预约单？")
					.setCancelable(true)
					.setLeftButton("确认", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							HttpService.updateMakeTran(AppointmentDetailsActivity.this, new ShowData<UpdateMakeTranBean>() {
								
								@Override
								public void showData(UpdateMakeTranBean data) {
									if (data.isSuccess()) {
										Toast.makeText(AppointmentDetailsActivity.this, "您的预约单已重新提交！", Toast.LENGTH_SHORT).show();
										dialogThird.dismiss();
										finish();
										int uid=data.getData().get(0).getTranuserid();
										if (uid!=0) {
											String targetId=""+uid;
											 if(RongIM.getInstance().getRongIMClient().getConversationList()!=null)
									         {
									             for(Conversation con : RongIM.getInstance().getRongIMClient().getConversationList()){
									                    if (targetId.equals(con.getTargetId())) {
									                    	RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, targetId);
									                    	RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
												 }
									             }
									         }
										}
									}else{
										Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
									}
								}
							}, new UpdateMakeTranPostBean(maketransid, getUserID()));
							
						}
					}).setRightButton("取消", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							HttpService.deleteMakeTrans(AppointmentDetailsActivity.this, new ShowData<DeleteMakeTransBean>() {
								
								@Override
								public void showData(DeleteMakeTransBean data) {
									if (data.isSuccess()) {
										dialogThird.dismiss();
										finish();
									}else{
										Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
									}
									
								}
							}, new DeleteMakeTransPostBean(maketransid, getUserID()));
							
						}
					}).show();
		}
		
	}
	/**
	 * Binds every view and makes this activity the cancel button's click handler. The remaining
	 * content is filled in by initData's callback.
	 */
	private void initWidget() {
		addressLayout = findViewById(R.id.activity_appoint_details_address_layout);
		remarkLayout = findViewById(R.id.activity_appoint_details_remark_layout);
		titleTextView = (TextView) findViewById(R.id.activity_appoint_details_title);
		destinationTextView = (TextView) findViewById(R.id.activity_appoint_details_destination);
		dateTextView = (TextView) findViewById(R.id.activity_appoint_details_time);
		languageTextView = (TextView) findViewById(R.id.activity_appoint_details_language);
		majorTextView = (TextView) findViewById(R.id.activity_appoint_details_major);
		addressTextView = (TextView) findViewById(R.id.activity_appoint_details_address);
		remarkTextView = (TextView) findViewById(R.id.activity_appoint_details_remark);
		needPayTextView = (TextView) findViewById(R.id.activity_appoint_details_text);
		cancelButton = (Button) findViewById(R.id.activity_appoint_details_cancel);

		cancelButton.setOnClickListener(this);

	}

	/**
	 * Requests the order by maketransid and user id. On success it fills the views from the first
	 * element of the returned list only.
	 */
	private void initData() {
		HttpService.findMakeBean(this, new ShowData<FindMakeBeanBean>() {

			@Override
			public void showData(FindMakeBeanBean data) {
				if (data.isSuccess()) {
					// Any state other than 0 counts as taken (1), so the two-step cancel path is
					// used for it.
					if (data.getData().get(0).getState() == 0) {
						titleTextView.setText("待接单");
						state = 0;
					} else {
						state = 1;
						titleTextView.setText("已接单");
					}
					// Country and province are appended only when non-null, each followed by two
					// spaces; with neither present, the destination shows an empty string.
					StringBuilder s = new StringBuilder();

					if (data.getData().get(0).getCountryname() != null)
						s.append(data.getData().get(0).getCountryname() + "  ");
					if (data.getData().get(0).getProvincename() != null)
						s.append(data.getData().get(0).getProvincename() + "  ");
					destinationTextView.setText(s.toString());
					// The begin time drops its last three characters. The end time keeps only the
					// five characters that end three before its end; for a 19-character end time
					// these are indices 11 to 15. substring needs the begin time to have at least
					// 3 characters and the end time at least 8.
					dateTextView.setText(data.getData().get(0).getBegintime().substring(0,data.getData().get(0).getBegintime().length()-3)+ "~"
										+data.getData().get(0).getEndtime().substring(data.getData().get(0).getEndtime().length()-8,data.getData().get(0).getEndtime().length()-3));
					languageTextView.setText(data.getData().get(0)
							.getLanguagename());
					// An empty specialty name falls back to a label chosen by level: "2" and "3"
					// each map to an interpreter label, and any other level leaves the text
					// unchanged. A null name is not equal to "", so it takes the else branch.
					if ("".equals(data.getData().get(0).getSpecialtyname())) {
						if ("2".equals(data.getData().get(0).getLevel())) {
							majorTextView.setText("口译员");
						}else if ("3".equals(data.getData().get(0).getLevel())) {
							majorTextView.setText("高级口译员");
						}
					}else {
						majorTextView.setText(data.getData().get(0)
								.getSpecialtyname());
					}
					
					// equals is called on the literal, so a null address reaches the null check
					// without throwing. An empty or null address hides the whole address row.
					if (!"".equals(data.getData().get(0).getAddress())
							&& data.getData().get(0).getAddress() != null)
						addressTextView.setText(data.getData().get(0)
								.getAddress());
					else
						addressLayout.setVisibility(View.GONE);
					// The remark text is set only when it is non-empty and non-null; the remark
					// row is not hidden here.
					if (!"".equals(data.getData().get(0).getRemark())
							&& data.getData().get(0).getRemark() != null)
						remarkTextView.setText(data.getData().get(0)
								.getRemark());
					
					// The fee line appends money and unit to the label, joined by a single space.
					needPayTextView.setText("本次翻译服务费用为："
							+data.getData().get(0).getMoney()+" "+ data.getData().get(0).getUnit());
				}else{
					Toast.makeText(AppointmentDetailsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
				}

			}
		}, new FindMakeBeanPostBean(maketransid, getUserID()));
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.activity_appoint_details_cancel:
			// Both states ask for confirmation before any request is sent.
			if (state == 0) {
				dialogShow();
			} else if (state == 1) {
				dialogShowSecond();
			}
			break;
		}
	}
}
