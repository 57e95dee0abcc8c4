/*
 * Holds the avatar, name, comment, time and rating views of one item_no_rob_order row;
 * NoRobOrderAdapter fills it and stores it as the row's tag.
 */
package com.pelbetec.data;

import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbetec.view.CircleImageView;

public class NoRobOrderViewHolder {
	public CircleImageView avatarImageView;//头像
	public TextView nameTextView;//用户名
	public TextView commentTextView;//评价内容
	public TextView commentTimeTextView;//服务时间
	public RatingBar ratingBar;//评分
}
