/*
 * Caches the views of one my-order row (avatar, names, times, status, the cancel and confirm
 * buttons, and their surrounding layouts) so an adapter can rebind a recycled row without lookups.
 */
package com.pelbetec.data;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentMyOrderViewHolder {
	public ImageView avatar;//头像
	public TextView peopleNameTextView;// 人名
	public TextView appointmentTimeTextView;//预计时效
	public TextView grabTimeTextView;// 抢单时间
	public TextView confirmedTextView;// 订单状态
	public Button cancelButton;//取消按钮
	public Button makeSureButton;//确认按钮
	public LinearLayout itemMyOrderLinearLayout;
	
	public TextView isTimelyText;
	public LinearLayout itemMyOrderCommentLinearLayout;
	public ImageView gotoBackImageView;
}
