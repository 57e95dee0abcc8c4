/*
 * Backs a list of consultation conversations in InformationRemindActivity, where each row sits in
 * a SwipeView with a delete action behind it. The caller passes in the unClosedSwipeViews list and
 * shares it with the adapter. While that list holds any views, tapping a row only closes them;
 * when it is empty, the tap opens ConsultActivity on a RongIM private conversation URI. Delete
 * removes the entry from the list passed in, closes the open swipes and redraws.
 */
package com.pelbetec.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.activity.ConsultActivity;
import com.pelbetec.activity.InformationRemindActivity;
import com.pelbetec.data.ConsultInformationData;
import com.pelbetec.data.ConsultInformationViewHolder;
import com.pelbetec.view.SwipeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询信息适配器
 */
public class ConsultInformationAdapter extends BaseAdapter {
    List<ConsultInformationData> list;
    LayoutInflater inflater;
    InformationRemindActivity context;
    /**
     * Shared with the caller; the adapter only reads it, closes its views and removes the deleted
     * row's view from it.
     */
    private ArrayList<SwipeView> unClosedSwipeViews;
    private InformationRemindActivity activity;

    /**
     * The inflater is built from context, while activity is used to start ConsultActivity; both
     * have the same type.
     */
    public ConsultInformationAdapter(InformationRemindActivity activity, List<ConsultInformationData> list, InformationRemindActivity context, ArrayList<SwipeView> unClosedSwipeViews) {
        this.activity=activity;
        this.list = list;
        this.context=context;
        this.unClosedSwipeViews = unClosedSwipeViews;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ConsultInformationViewHolder holder;
        // A new row inflates the layout and caches its child views in a holder on the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fragment_consult_with_delete, parent, false);
            holder = new ConsultInformationViewHolder();
            holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeview);
            holder.contentView = convertView.findViewById(R.id.item_fragment_consult_);
            holder.deleteTextView = (TextView) convertView.findViewById(R.id.item_fragment_consult_delete);
            holder.avatarImageView = (ImageView) convertView.findViewById(R.id.item_fragment_avatar_imageView);
            holder.matterTextView = (TextView) convertView.findViewById(R.id.item_fragment_matter);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.item_fragment_name);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.item_fragment_time);
            holder.msgNumber = (TextView) convertView.findViewById(R.id.item_fragment_msg_number);
            convertView.setTag(holder);
        } else {
            holder = (ConsultInformationViewHolder) convertView.getTag();
        }
        holder.avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.avatarImageView.setImageResource(list.get(position).getAvatar());
        holder.nameTextView.setText(list.get(position).getName());
        holder.timeTextView.setText(list.get(position).getTime());
        holder.matterTextView.setText(list.get(position).getMatter());
        // Both branches set visibility because a recycled row keeps the previous item's badge
        // state; a count of 0 hides the badge.
        if (list.get(position).getMsgNumber() == 0) {
            holder.msgNumber.setVisibility(View.GONE);
        }else {
            holder.msgNumber.setVisibility(View.VISIBLE);
            holder.msgNumber.setText("" + list.get(position).getMsgNumber());
        }
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while any swipe is open only closes the swipes and does not navigate.
                if (unClosedSwipeViews.size() == 0) {
                    Intent intent = new Intent(activity, ConsultActivity.class);
                    // The URI is built from the app's package name and the item's targetId in the
                    // form that RongIM uses for private conversations.
                    intent.setData(Uri.parse("rong://" + activity.getApplicationInfo().packageName + "/conversation/private?targetId=" + list.get(position).getTargetId()));
                    activity.startActivity(intent);
                } else {
                    closeAllSwipeView();
                }
            }
        });

        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when the row was bound, which changes the
                // caller's list directly.
                list.remove(position);
                closeAllSwipeView();
                // The deleted row's SwipeView is closed and then dropped from the shared list, so
                // it is no longer treated as open.
                unClosedSwipeViews.remove(holder.swipeView);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 将全部SwipeView置位关闭状态
     */
    private void closeAllSwipeView() {
        // Closes each tracked view but does not remove it from the list.
        for (SwipeView swipeView : unClosedSwipeViews) {
            swipeView.close();
        }
    }
}
