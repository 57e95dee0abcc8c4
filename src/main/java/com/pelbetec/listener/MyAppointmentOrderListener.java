/*
 * Handles two kinds of click on one appointment order row: a tap on the row opens its details, and
 * a tap on its button starts a cancel flow made of chained confirmation dialogs. An order whose
 * status is 0 gets a single confirm step that deletes it; any other order gets a first confirm and
 * then a second dialog that either asks the server to place the order again or deletes it. Each
 * server reply comes through a ShowData callback that shows the server message on failure, or on
 * success dismisses the dialog and, for deletes, reports the row position through
 * CallBackForDelete.
 */
package com.pelbetec.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.CallBackForDelete;
import com.pelbetec.R;
import com.pelbetec.activity.AppointmentDetailsActivity;
import com.pelbetec.activity.MyAppointmentOrderActivity;
import com.pelbetec.data.MyAppointmentOrderData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.DeleteMakeTransBean;
import com.pelbetec.http.bean.UpdateMakeTranBean;
import com.pelbetec.http.postbean.DeleteMakeTransPostBean;
import com.pelbetec.http.postbean.UpdateMakeTranPostBean;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class MyAppointmentOrderListener implements View.OnClickListener {
	private MyAppointmentOrderActivity activity;
	private MyAppointmentOrderData data;
	/**
	 * Row index handed unchanged to CallBackForDelete after a successful delete.
	 */
	private int position;

	private CallBackForDelete callback;

	/**
	 * Sets only data, leaving activity, callback and position unset; the row-tap branch of onClick
	 * reads only data and the clicked view's context.
	 */
	public MyAppointmentOrderListener(MyAppointmentOrderData data) {
		this.data = data;
	}

	private Intent intent;
	/**
	 * The dialogs live in fields so the anonymous button listeners and server callbacks can
	 * dismiss the same instance that was shown.
	 */
	private IOSDialog dialog;
	private IOSDialog dialogSecond;
	private IOSDialog dialogNoPay;

	public MyAppointmentOrderListener(MyAppointmentOrderActivity activity,
			MyAppointmentOrderData data, CallBackForDelete callback,
			int position) {
		this.activity = activity;
		this.data = data;
		this.callback = callback;
		this.position = position;
	}

	private void dialogShow() {
		dialog = new IOSDialog(activity);
		dialog.builder().setMsg("您是否确认取消该预约单？").setCancelable(true)
				.setLeftButton("确认", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The second dialog is built and shown before this one is dismissed, so
						// the user goes straight from the first question to the next.
						dialogShowSecond();
						dialog.dismiss();
					}
				}).setRightButton("取消", null).show();

	}

	private void dialogShowSecond() {
		dialogSecond = new IOSDialog(activity);
		dialogSecond.builder().setMsg("您是否需要系统自动为您重下该预约单？").setCancelable(true)
				.setLeftButton("确认", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 尝试重新发预约单
						HttpService.updateMakeTran(activity,
								new ShowData<UpdateMakeTranBean>() {

									@Override
									public void showData(
											UpdateMakeTranBean updateMakeTranBean) {
										// Reissues the order under the same order id; the dialog
										// is dismissed only on success, and on failure it stays
										// open with the server message shown as a toast.
										if (updateMakeTranBean.isSuccess()) {
											Toast.makeText(activity, "您的预约单已重新提交！",
													Toast.LENGTH_SHORT).show();
											dialogSecond.dismiss();
											// Only the first data entry is read, and its
											// tranuserid picks the private chat to clean up. For
											// example, 57 becomes "57", and any conversation whose
											// target id is "57" is cleared and removed. A value of
											// 0 skips the cleanup.
											int transid = updateMakeTranBean
													.getData().get(0)
													.getTranuserid();
											if (transid != 0) {
												final String userId = "" + transid;
												// A null conversation list skips the scan entirely.
												if (RongIM
														.getInstance()
														.getRongIMClient()
														.getConversationList() != null) {
													for (Conversation conversation : RongIM
															.getInstance()
															.getRongIMClient()
															.getConversationList()) {
														if (userId
																.equals(conversation
																		.getTargetId())) {
															// Messages are cleared first and then the
															// conversation entry is removed, both as PRIVATE
															// conversations keyed by the same userId.
															RongIM
																	.getInstance()
																	.getRongIMClient()
																	.clearMessages(
																			Conversation.ConversationType.PRIVATE,
																			userId);
															RongIM
																	.getInstance()
																	.getRongIMClient()
																	.removeConversation(
																			Conversation.ConversationType.PRIVATE,
																			userId);
														}
													}
												}

											}

										} else {
											Toast.makeText(activity,
													updateMakeTranBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								},
								new UpdateMakeTranPostBean(data.getOrderId(),
										activity.getUserID()));
					}
				})
				.setRightButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从数据库中删除该订单
						HttpService.deleteMakeTrans(activity,
								new ShowData<DeleteMakeTransBean>() {

									@Override
									public void showData(
											DeleteMakeTransBean deleteMakeTransBean) {
										// This path is the second dialog's right button, which
										// deletes the order instead of reissuing it; false is sent
										// with the position, while dialogNoPayShow sends true.
										if (deleteMakeTransBean.isSuccess()) {
											callback.CallBackForDelete(position, false);
											dialogSecond.dismiss();

										} else {
											Toast.makeText(activity,
													deleteMakeTransBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								}, new DeleteMakeTransPostBean(data
										.getOrderId(), activity.getUserID()));
					}
				}).show();
	}

	private void dialogNoPayShow() {
		dialogNoPay = new IOSDialog(activity);
		dialogNoPay.builder().setMsg("预约单取消后将不能被翻译查看，您是否确认取消？").setCancelable(true)
				.setLeftButton("确认", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletes right after one confirmation, so a status 0 order never sees the
						// reissue question.
						HttpService.deleteMakeTrans(activity,
								new ShowData<DeleteMakeTransBean>() {

									@Override
									public void showData(
											DeleteMakeTransBean deleteMakeTransBean) {
										if (deleteMakeTransBean.isSuccess()) {
											// true marks a delete that came from the status 0
											// path.
											callback.CallBackForDelete(position, true);
											dialogNoPay.dismiss();

										} else {
											Toast.makeText(activity,
													deleteMakeTransBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								}, new DeleteMakeTransPostBean(data
										.getOrderId(), activity.getUserID()));
					}
				}).setRightButton("取消", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_appoint_order_layout:
			// Sends the order id and its istimely value as the extras act_to_appoint_order and
			// istime.
			intent = new Intent(v.getContext(), AppointmentDetailsActivity.class);
			intent.putExtra("act_to_appoint_order", data.getOrderId());
			intent.putExtra("istime",data.getIstimely());
			v.getContext().startActivity(intent);
			break;
		case R.id.item_appoint_order_button:
			// Status 0 picks the one-step delete dialog; any other status goes through the
			// two-step dialog that can also reissue the order.
			if (data.getStatues() == 0) {
				dialogNoPayShow();
			} else {
				dialogShow();
			}
			break;
		default:
			break;
		}
	}

}
