/*
 * Turns a list of NoRobOrderData entries into item_no_rob_order rows that show a rating, avatar,
 * name, time and comment. getView inflates a row only when none is recycled, caches its child
 * views in a NoRobOrderViewHolder kept as the row's tag, and then binds the entry at that
 * position. The adapter keeps the caller's list reference, so edits to that list appear once the
 * owner calls notifyDataSetChanged.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.data.NoRobOrderData;
import com.pelbetec.data.NoRobOrderViewHolder;
import com.pelbetec.utils.ImageLoader;
import com.pelbetec.view.CircleImageView;

import java.util.List;

public class NoRobOrderAdapter extends BaseAdapter{
	List<NoRobOrderData> list;
	Context context;
	LayoutInflater inflater;
	
	public NoRobOrderAdapter(List<NoRobOrderData> list,Context context){
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows at all.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever entries are inserted or removed.
		return list == null ? 0L : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoRobOrderViewHolder holder;
		// With no recycled row, inflate against parent for its layout params but leave attaching
		// to the list view.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_no_rob_order, parent, false);
			holder = new NoRobOrderViewHolder();
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.item_no_rob_order_rating_bar);
			holder.avatarImageView=(CircleImageView) convertView.findViewById(R.id.item_no_rob_order_avatar);
			holder.commentTextView=(TextView) convertView.findViewById(R.id.item_no_rob_order_comment_textView);
			holder.commentTimeTextView=(TextView) convertView.findViewById(R.id.item_no_rob_order_time);
			holder.nameTextView=(TextView) convertView.findViewById(R.id.item_no_rob_order_title_TextView);
			convertView.setTag(holder);
		} else {
			holder = (NoRobOrderViewHolder) convertView
					.getTag();
		}
		NoRobOrderData data = list.get(position);
		holder.ratingBar.setRating(data.getRatingBar());
		// The project's ImageLoader is initialised with the application context and
		// demo_head_image before every avatar load in this adapter.
		ImageLoader.init(context.getApplicationContext(), R.drawable.demo_head_image);
		ImageLoader.displayImage(data.getAvatar(), holder.avatarImageView);
		holder.nameTextView.setText(data.getName());
		holder.commentTimeTextView.setText(data.getCommentTime());
		holder.commentTextView.setText(data.getComment());
		return convertView;
	}

}
