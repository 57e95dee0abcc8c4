/*
 * Binds a list of order records to rows of MyOrderActivity's list, and picks each row's main
 * button label, style and click action from the order's numeric state. A click opens the detail,
 * payment or comment screen, or sends an HttpService request whose ShowData callback changes the
 * shared list, calls notifyDataSetChanged and then the CallBack. A cancel first asks the server
 * for the order, and the state it returns picks one of three confirmation dialogs. The single
 * dialog field holds the IOSDialog built last, so a success callback can dismiss it. After a
 * confirm or cancel succeeds, a private RongIM conversation with the returned translator id is
 * cleared and removed.
 */
package com.pelbetec.adapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.CallBack;
import com.pelbetec.R;
import com.pelbetec.activity.CommentActivity;
import com.pelbetec.activity.DetermineOrderDetailsActivity;
import com.pelbetec.activity.MyOrderActivity;
import com.pelbetec.activity.PayActivity;
import com.pelbetec.data.FragmentMyOrderData;
import com.pelbetec.data.FragmentMyOrderViewHolder;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.DeleteOrderAppBean;
import com.pelbetec.http.bean.FindOrderFyAppBean;
import com.pelbetec.http.bean.UpdateOrderCancelAppBean;
import com.pelbetec.http.bean.UpdateOrderConfirmAppBean;
import com.pelbetec.http.bean.UpdateOrderTranslaAppBean;
import com.pelbetec.http.postbean.DeleteOrderAppPostBean;
import com.pelbetec.http.postbean.FindOrderFyAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderCancelAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderConfirmAppPostBean;
import com.pelbetec.http.postbean.UpdateOrderTranslaAppPostBean;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class FragmentMyOrderAdapter extends BaseAdapter {
	/**
	 * Used as the context for inflating rows, starting screens, showing toasts and building
	 * dialogs, and finished from the state 7 dialog.
	 */
	MyOrderActivity activity;
	/**
	 * Holds the caller's list by reference, so the removals made after deletes and cancels also
	 * change the list the caller passed in.
	 */
	List<FragmentMyOrderData> list;
	LayoutInflater inflater;
	/**
	 * Each dialog method overwrites this field, and the success callbacks dismiss whatever dialog
	 * it holds when the response arrives.
	 */
	private IOSDialog dialog;
	/**
	 * Called after each local change to the list or to an item, once notifyDataSetChanged has run.
	 */
	private CallBack callBack;

	public FragmentMyOrderAdapter(List<FragmentMyOrderData> list,
			MyOrderActivity activity, CallBack callBack) {
		super();
		this.list = list;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.callBack = callBack;
	}

	@Override
	public int getCount() {

		// The row count follows the list, so a list.remove followed by notifyDataSetChanged drops
		// that row on the next layout.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the id, so ids shift when an earlier order is removed.
		return position;
	}

	/**
	 * View.setBackground, used in the state branches, needs API 16, which is why the method is
	 * marked for JELLY_BEAN.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FragmentMyOrderViewHolder holder;
		// Rows are inflated only when no recycled view is offered; the holder goes into the view's
		// tag so later calls can skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_order, parent,
					false);
			holder = new FragmentMyOrderViewHolder();
			holder.appointmentTimeTextView = (TextView) convertView
					.findViewById(R.id.item_my_order_appointment_time_textView);
			holder.isTimelyText = (TextView) convertView
					.findViewById(R.id.item_my_order_isTimely);
			holder.confirmedTextView = (TextView) convertView
					.findViewById(R.id.item_my_order_confirmed_textView);
			holder.gotoBackImageView = (ImageView) convertView
					.findViewById(R.id.item_my_order_goto_imageView);
			holder.grabTimeTextView = (TextView) convertView
					.findViewById(R.id.item_my_order_grab_time_textView);
			holder.makeSureButton = (Button) convertView
					.findViewById(R.id.item_my_order_make_sure_button);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.item_my_order_make_cancel_button);
			holder.peopleNameTextView = (TextView) convertView
					.findViewById(R.id.item_my_order_people_name_TextView);
			holder.itemMyOrderLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.item_my_order_linearLayout);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_my_order_people_imageView);

			convertView.setTag(holder);
		} else {
			holder = (FragmentMyOrderViewHolder) convertView.getTag();
		}
		// An istimely of "1" shows the timely label and the cancel button, but the state switch
		// below hides the cancel button again in every branch except state 3.
		if ("1".equals(list.get(position).getIstimely())) {
			holder.isTimelyText.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);
		} else {
			holder.isTimelyText.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
		}
		// Country, province and city names are joined with no separator, so "A", "B" and "C" show
		// as "ABC".
		holder.peopleNameTextView.setText(list.get(position).getCountryn()
				+ list.get(position).getProvincen()
				+ list.get(position).getCityn());
		// Each branch of the state switch below replaces this text, so the value from the data is
		// only seen until that switch runs.
		holder.makeSureButton.setText(list.get(position).getMakeSureButton());
		holder.grabTimeTextView.setText(list.get(position).getGrabTime());
		holder.confirmedTextView.setText(list.get(position).getConfirmed());
		holder.appointmentTimeTextView.setText(list.get(position)
				.getAppointmentTime());
		// The row click passes state, id, review, confirmation and timely flags to the detail
		// screen; "more_data" carries the int state.
		holder.itemMyOrderLinearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						DetermineOrderDetailsActivity.class);
				intent.putExtra("more_data", list.get(position).getState());
				intent.putExtra("orderid", list.get(position).getOrderId());
				intent.putExtra("usersay", list.get(position).getUsersay());
				intent.putExtra("userconfirm",
						list.get(position).getUserconfirm());
				intent.putExtra("istimely_order", list.get(position).getIstimely());
				intent.putExtra("tranconfirm", list.get(position).getTranconfirm());
				activity.startActivity(intent);
			}
		});
		// The listener reads the item at click time through the captured position. It then queries
		// the order with findOrderFyApp before any dialog is shown.
		holder.cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final FragmentMyOrderData item = list.get(position);
				HttpService.findOrderFyApp(activity,new ShowData<FindOrderFyAppBean>() {
							@Override
							public void showData(FindOrderFyAppBean findOrderFyAppBean) {
								// The response must hold at least one entry, since get(0) is read.
								// A returned state of "1" leads to the no-pay dialogs (the timely
								// one when istimely is "1"), and any other state leads to
								// dialogNotFinishPay.
								if (findOrderFyAppBean.isSuccess()) {
									if (findOrderFyAppBean.getData().get(0).getState()
											.equals("1")) {
										if ("1".equals(item.getIstimely())) {
											dialogNotFinishNotPayTimely(item);
										} else {
											dialogNotFinishNotPay(item);
										}
									} else {
										dialogNotFinishPay(item);
									}
								} else {
									Toast.makeText(activity,
											findOrderFyAppBean.getMsg(),
											Toast.LENGTH_SHORT).show();
								}
							}
						}, new FindOrderFyAppPostBean("1", item
						.getOrderId(), pelbetecApp.getApp().getUserID()));
			}
		});
		// This must run after setOnClickListener above, because setting a listener makes a view
		// clickable again. A tranconfirm of "1" greys the cancel button and disables it; any other
		// value makes it blue and clickable.
		if ("1".equals(list.get(position).getTranconfirm())) {
			holder.cancelButton.setClickable(false);
			holder.cancelButton.setBackgroundColor(Color.parseColor("#999999"));
		} else {
			holder.cancelButton.setClickable(true);
			holder.cancelButton.setBackgroundColor(Color.parseColor("#05a6ea"));
		}
		// The int state picks the main button's role. States without a case, such as 1 or 6, fall
		// to default and behave like state 5.
		switch (list.get(position).getState()) {
			// State 0: the main button opens PayActivity with the order id under
			// "act_to_order_number".
			case 0:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("支付定金");
				holder.makeSureButton.setTextColor(Color.parseColor("#05a6ea"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.order_details));
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,PayActivity.class);
						intent.putExtra("act_to_order_number", list.get(position).getOrderId());
						activity.startActivity(intent);
					}
				});
				break;
			// State 2: the main button runs the same lookup-then-dialog cancel flow as the cancel
			// button, and the cancel button itself is hidden.
			case 2:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("取消订单");
				holder.makeSureButton.setTextColor(Color.parseColor("#05a6ea"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.order_details));
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final FragmentMyOrderData item = list.get(position);
						HttpService.findOrderFyApp(activity,new ShowData<FindOrderFyAppBean>() {
									@Override
									public void showData(FindOrderFyAppBean findOrderFyAppBean) {
										if (findOrderFyAppBean.isSuccess()) {
											if (findOrderFyAppBean.getData().get(0).getState()
													.equals("1")) {
												if ("1".equals(item.getIstimely())) {
													dialogNotFinishNotPayTimely(item);
												} else {
													dialogNotFinishNotPay(item);
												}
											} else {
												dialogNotFinishPay(item);
											}
										} else {
											Toast.makeText(activity,
													findOrderFyAppBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								},new FindOrderFyAppPostBean("1", item
								.getOrderId(), pelbetecApp.getApp().getUserID()));
					}
				});
				break;
			// State 3 is the only branch that leaves the cancel button's visibility as the
			// istimely check set it. Once userconfirm is 1, both buttons get the btn_register
			// background.
			case 3:
				holder.makeSureButton.setText("确认完成订单");
				holder.makeSureButton.setTextColor(Color.parseColor("#ffffff"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_registration_protocol));
				if(list.get(position).getUserconfirm()==1){
					holder.makeSureButton.setBackground(activity.getResources()
							.getDrawable(R.drawable.btn_register));
					holder.makeSureButton.setClickable(false);
					holder.cancelButton.setBackground(activity.getResources()
							.getDrawable(R.drawable.btn_register));
					holder.cancelButton.setClickable(false);
				}
				// The listener itself checks userconfirm again when clicked, so an order that is
				// already confirmed only gets a toast instead of the dialog.
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(list.get(position).getUserconfirm()==1){
							Toast.makeText(activity,"您已经确认过了",Toast.LENGTH_SHORT).show();
						}else {
							dialogForSure(list.get(position));
						}
					}
				});

				break;
			// State 4: the review button gets the btn_register background once usersay is 1.
			case 4:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("评价");
				holder.makeSureButton.setTextColor(Color.parseColor("#ffffff"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.btn_registration_protocol));
				if(list.get(position).getUsersay()==1){
					holder.makeSureButton.setBackground(activity.getResources()
							.getDrawable(R.drawable.btn_register));
					holder.makeSureButton.setClickable(false);
				}
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only usersay 0 opens CommentActivity, with "comment" set to 1 and the
						// order id. Any other value, not just 1, shows the already-reviewed toast.
						if(list.get(position).getUsersay()==0){
							Intent intent = new Intent(activity,
									CommentActivity.class);
							intent.putExtra("comment", 1);
							intent.putExtra("orderid", list.get(position).getOrderId());
							activity.startActivity(intent);
						}else {
							Toast.makeText(activity,"亲！您已经评价过了哦！",Toast.LENGTH_SHORT).show();
						}
					}
				});

				break;
			// State 5: the main button deletes the order on the server, then removes it locally
			// and refreshes once the server reports success.
			case 5:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("删除");
				holder.makeSureButton.setTextColor(Color.parseColor("#ffffff"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.my_order_adapter));
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The item is captured before the request, and list.remove is given the
						// object rather than an index, so rows that shift while the request runs
						// don't change which entry is removed.
						final FragmentMyOrderData item = list.get(position);
						HttpService.deleteOrderApp(activity,new ShowData<DeleteOrderAppBean>() {
									@Override
									public void showData(
											DeleteOrderAppBean deleteOrderAppBean) {
										if (deleteOrderAppBean.isSuccess()) {
											list.remove(item);
											notifyDataSetChanged();
											callBack.CallBack();
										} else {
											Toast.makeText(
													activity,
													deleteOrderAppBean.getMsg(),
													Toast.LENGTH_SHORT)
													.show();
										}
									}
								},
								new DeleteOrderAppPostBean("1", item.getOrderId(), pelbetecApp.getApp().getUserID()));
					}
				});

				break;
			// State 7: the main button sends updateOrderTranslaApp with the order id and user id.
			case 7:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("确认取消");
				holder.makeSureButton.setTextColor(Color.parseColor("#05a6ea"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.order_details));
				holder.makeSureButton
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								final FragmentMyOrderData item = list.get(position);
								HttpService.updateOrderTranslaApp(activity,new ShowData<UpdateOrderTranslaAppBean>() {
									@Override
									public void showData(UpdateOrderTranslaAppBean updateOrderTranslaAppBean) {
										if (updateOrderTranslaAppBean.isSuccess()) {
											// On success, a dialog is shown whose left button
											// finishes the activity. The item is removed right
											// after show, without waiting for that button.
											dialog = new IOSDialog(activity);
											dialog.builder()
													.setMsg("抱歉，您预约的翻译员因个人原因无法继续为您提供服务，系统已为您重新下单，请至“个人中心”查看，谢谢！")
													.setCancelable(true)
													.setLeftButton("返回个人中心",
															new OnClickListener() {
																@Override
																public void onClick(View v) {
																	activity.finish();
																}
															}).show();
											list.remove(item);
											notifyDataSetChanged();
											callBack.CallBack();
										} else {
											Toast.makeText(activity,
													updateOrderTranslaAppBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								},new UpdateOrderTranslaAppPostBean(item
										.getOrderId(), pelbetecApp.getApp().getUserID()));
							}
						});
				break;
			// Any other state gets the same delete button and request as state 5.
			default:
				holder.cancelButton.setVisibility(View.GONE);
				holder.makeSureButton.setText("删除");
				holder.makeSureButton.setTextColor(Color.parseColor("#ffffff"));
				holder.makeSureButton.setBackground(activity.getResources()
						.getDrawable(R.drawable.my_order_adapter));
				holder.makeSureButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final FragmentMyOrderData item = list.get(position);
						HttpService.deleteOrderApp(activity,new ShowData<DeleteOrderAppBean>() {
									@Override
									public void showData(
											DeleteOrderAppBean deleteOrderAppBean) {
										if (deleteOrderAppBean.isSuccess()) {
											list.remove(item);
											notifyDataSetChanged();
											callBack.CallBack();
										} else {
											Toast.makeText(
													activity,
													deleteOrderAppBean.getMsg(),
													Toast.LENGTH_SHORT)
													.show();
										}
									}
								},
								new DeleteOrderAppPostBean("1", item.getOrderId(), pelbetecApp.getApp().getUserID()));
					}
				});
				break;
		}
		return convertView;
	}

	/**
	 * Asks the user to confirm that the order is finished and sends updateOrderConfirmApp with a
	 * confirm value of 1. On success the item is marked userconfirm 1 and stays in the list, so
	 * the row redraws with the state 3 confirmed styling. The translator id is read from the first
	 * response entry and turned into a string by concatenation. Unlike the cancel paths, no zero
	 * check is made before the chat cleanup.
	 */
	private void dialogForSure(final FragmentMyOrderData item) {

		dialog = new IOSDialog(activity);
		dialog.builder().setMsg("您是否确认订单已完成？")
				.setCancelable(true)
				.setLeftButton("确认完成", new OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpService.updateOrderConfirmApp(activity,new ShowData<UpdateOrderConfirmAppBean>() {
									@Override
									public void showData(
											UpdateOrderConfirmAppBean updateOrderConfirmAppBean) {
										if (updateOrderConfirmAppBean.isSuccess()) {
											item.setUserconfirm(1);
											notifyDataSetChanged();
											callBack.CallBack();
											dialog.dismiss();
											String transid = ""
													+ updateOrderConfirmAppBean
													.getData().get(0)
													.getTranuserid();
											// The conversation list is fetched once for the null
											// check and again for the loop.
											if(RongIM.getInstance().getRongIMClient().getConversationList()!=null) {
												List<Conversation> list = RongIM.getInstance().getRongIMClient().getConversationList();
												// For each private conversation whose target id
												// equals the translator id, its messages are cleared
												// before the conversation is removed.
												for (Conversation c : list) {
													if (transid.equals(c.getTargetId())) {
														RongIM.getInstance().getRongIMClient().
																clearMessages(Conversation.ConversationType.PRIVATE, transid);
														RongIM.getInstance().getRongIMClient().
																removeConversation(Conversation.ConversationType.PRIVATE, transid);
													}
												}
											}
										} else {
											Toast.makeText(activity,updateOrderConfirmAppBean.getMsg(),Toast.LENGTH_SHORT).show();
										}
									}
								},
								new UpdateOrderConfirmAppPostBean(item.getOrderId(), 1, pelbetecApp.getApp().getUserID()));
					}
				}).setRightButton("返回", null).show();
	}

	/**
	 * Shown when the server returns order state "1" and istimely isn't "1". On success the item is
	 * removed from the list, the list is refreshed, the CallBack runs and the dialog closes before
	 * the chat cleanup.
	 */
	private void dialogNotFinishNotPay(final FragmentMyOrderData item) {

		dialog = new IOSDialog(activity);
		dialog.builder()
				.setMsg("您是否确认取消该订单，若确认取消后，您的定金会在2-3个工作日内返回到您的帐户上。")
				.setCancelable(true)
				.setLeftButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpService.updateOrderCancelApp(activity,new ShowData<UpdateOrderCancelAppBean>() {
									@Override
									public void showData(UpdateOrderCancelAppBean updateOrderCancelAppBean) {
										if (updateOrderCancelAppBean.isSuccess()) {
											list.remove(item);
											notifyDataSetChanged();
											callBack.CallBack();
											dialog.dismiss();
											int transid = updateOrderCancelAppBean.getData().get(0).getTranuserid();
											// A translator id of 0 skips the RongIM cleanup, so no
											// conversation with target "0" is touched.
											if(transid!=0) {
												String userId = transid+ "";
												if(RongIM.getInstance().getRongIMClient().getConversationList()!=null) {
													List<Conversation> list = RongIM.getInstance().getRongIMClient().getConversationList();
													for (Conversation c : list) {
														if (userId.equals(c.getTargetId())) {
															RongIM.getInstance().getRongIMClient().
																	clearMessages(Conversation.ConversationType.PRIVATE, userId);
															RongIM.getInstance().getRongIMClient().
																	removeConversation(Conversation.ConversationType.PRIVATE, userId);
														}
													}
												}
											}
										} else {
											Toast.makeText(activity,updateOrderCancelAppBean.getMsg(),Toast.LENGTH_SHORT).show();
										}
									}
								}, new UpdateOrderCancelAppPostBean(item.getOrderId(),pelbetecApp.getApp().getUserID()));
					}
				}).setRightButton("取消", null).show();
	}
	/**
	 * Used for state "1" orders whose istimely is "1". It sends the same cancel request as
	 * dialogNotFinishNotPay and handles success the same way; only the message text differs.
	 */
	private void dialogNotFinishNotPayTimely(final FragmentMyOrderData item) {
		dialog = new IOSDialog(activity);
		dialog.builder()
				.setMsg("本次订单已被翻译接单，您是否确认取消本次订单")
				.setCancelable(true)
				.setLeftButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpService.updateOrderCancelApp(activity,new ShowData<UpdateOrderCancelAppBean>() {
									@Override
									public void showData(
											UpdateOrderCancelAppBean updateOrderCancelAppBean) {
										if (updateOrderCancelAppBean.isSuccess()) {
											list.remove(item);
											notifyDataSetChanged();
											callBack.CallBack();
											dialog.dismiss();
											int transid = updateOrderCancelAppBean.getData().get(0).getTranuserid();
											if(transid!=0) {
												String userId = transid+ "";
												if(RongIM.getInstance().getRongIMClient().getConversationList()!=null) {
													List<Conversation> list = RongIM.getInstance().getRongIMClient().getConversationList();
													for (Conversation c : list) {
														if (userId.equals(c.getTargetId())) {
															RongIM.getInstance().getRongIMClient().
																	clearMessages(Conversation.ConversationType.PRIVATE, userId);
															RongIM.getInstance().getRongIMClient().
																	removeConversation(Conversation.ConversationType.PRIVATE, userId);
														}
													}
												}
											}
										} else {
											Toast.makeText(activity,
															updateOrderCancelAppBean
																	.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								},
								new UpdateOrderCancelAppPostBean(item.getOrderId(), pelbetecApp.getApp()
										.getUserID()));
					}
				}).setRightButton("取消", null).show();
	}

	/**
	 * Shown for any returned order state other than "1". On success it only dismisses the dialog,
	 * shows the have_done toast and runs the chat cleanup, so the item stays in the list and the
	 * CallBack isn't called.
	 */
	private void dialogNotFinishPay(final FragmentMyOrderData item) {
		dialog = new IOSDialog(activity);
		dialog.builder()
				.setMsg("您好，您若取消本次订单，将会扣除您的本次定金，是否取消?")
				.setCancelable(true)
				.setLeftButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpService.updateOrderCancelApp(activity,new ShowData<UpdateOrderCancelAppBean>() {
									@Override
									public void showData(
											UpdateOrderCancelAppBean updateOrderCancelAppBean) {
										if (updateOrderCancelAppBean.isSuccess()) {
											dialog.dismiss();
											Toast.makeText(activity,R.string.have_done, Toast.LENGTH_SHORT).show();
											// The response must hold at least one entry, since
											// get(0) is read. As in the other cancel paths, a
											// translator id of 0 skips the RongIM cleanup.
											int transid = updateOrderCancelAppBean.getData().get(0).getTranuserid();
											if(transid!=0) {
												String userId = transid+ "";
												if(RongIM.getInstance().getRongIMClient().getConversationList()!=null) {
													List<Conversation> list = RongIM.getInstance().getRongIMClient().getConversationList();
													for (Conversation c : list) {
														if (userId.equals(c.getTargetId())) {
															RongIM.getInstance().getRongIMClient().
																	clearMessages(Conversation.ConversationType.PRIVATE, userId);
															RongIM.getInstance().getRongIMClient().
																	removeConversation(Conversation.ConversationType.PRIVATE, userId);
														}
													}
												}
											}
										} else {
											Toast.makeText(activity,
													updateOrderCancelAppBean.getMsg(),
													Toast.LENGTH_SHORT).show();
										}
									}
								},
								new UpdateOrderCancelAppPostBean(item.getOrderId(), pelbetecApp.getApp()
										.getUserID()));
					}
				}).setRightButton("返回", null).show();
	}
}
