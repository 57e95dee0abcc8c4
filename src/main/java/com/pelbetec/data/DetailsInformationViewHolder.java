/*
 * Caches the views of one details-information row: title, time, read-state point, content, arrow
 * icon, and the SwipeView with its delete label, so a recycled row skips lookups.
 */
package com.pelbetec.data;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbetec.view.SwipeView;

public class DetailsInformationViewHolder {
	public TextView titleTextView;// 标题
	public TextView timeTextView;// 时间
	public ImageView pointImageView;// 是否已读
	public TextView typeCommentTextView;// 内容
	public RelativeLayout relativeLayout;
	public ImageView orderImageView;// 箭头图标
	public TextView deleteTextView;// 删除
	public SwipeView swipeView;
}
