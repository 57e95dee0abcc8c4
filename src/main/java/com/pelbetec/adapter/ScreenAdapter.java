package com.pelbetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.activity.ScreenActivity;
import com.pelbetec.data.ScreenData;
import com.pelbetec.listener.GotoTranslateDetailsListener;
import com.pelbetec.utils.DisplayImageOptionsUtils;
import com.pelbetec.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ScreenAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ScreenActivity activity;
	private List<ScreenData> list;
	private String userId;
	
	
	public ScreenAdapter(ScreenActivity activity,
			List<ScreenData> list) {
		super();
		this.activity=activity;
		this.list = list;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return list == null ? 0L : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_screen_list, null);
			holder.layout= convertView.findViewById(R.id.item_screen_list);
			holder.imageView=(CircleImageView) convertView.findViewById(R.id.item_screen_list_pic);
			holder.userName=(TextView) convertView.findViewById(R.id.item_screen_list_name);
			holder.userSchool=(TextView) convertView.findViewById(R.id.item_screen_list_school);
			holder.userMajor=(TextView) convertView.findViewById(R.id.item_screen_list_major);
			holder.userLanguage=(TextView) convertView.findViewById(R.id.item_screen_list_language);
			holder.userLevel=(RatingBar) convertView.findViewById(R.id.item_screen_list_rating);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ScreenData data= list.get(position);
		ImageLoader.getInstance().displayImage(data.getUserPic(), holder.imageView,DisplayImageOptionsUtils.DisplayImageOptions(R.drawable.demo_head_image));
		holder.userName.setText(data.getUserName());
		holder.userSchool.setText(data.getUserSchool());
		holder.userMajor.setText(data.getUserMajor());
		holder.userLanguage.setText(data.getUserLanguage());
		holder.userLevel.setRating(data.getUserLevel());
		// A new listener replaces the old one on every bind, so a recycled row always carries the
		// id of the entry now shown, not of the one it held before.
		holder.layout.setOnClickListener(new GotoTranslateDetailsListener(data.getUserId(), activity));
		return convertView;
	}
	
	/**
	 * Cached child views of one row; layout is the outer container that receives the click
	 * listener.
	 */
	public class Holder{
		public View layout;
		public CircleImageView imageView;
		public TextView userName;
		public TextView userSchool;
		public TextView userMajor;
		public TextView userLanguage;
		public RatingBar userLevel;
		
	}

}
