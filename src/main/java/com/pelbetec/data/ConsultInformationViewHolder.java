/*
 * Holds the name, time, matter, message count, avatar, content and delete views of one
 * consult-information row, plus its SwipeView, so an adapter can cache them between binds.
 */
package com.pelbetec.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetec.view.SwipeView;

public class ConsultInformationViewHolder {
	public TextView nameTextView;// 标题
	public TextView timeTextView;
	public TextView matterTextView;
	public TextView msgNumber;
	public ImageView avatarImageView;
	public View contentView;
	public TextView deleteTextView;// 删除
	public SwipeView swipeView;
}
