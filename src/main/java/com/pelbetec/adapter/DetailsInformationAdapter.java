/*
 * Backs the message list in MyOrderFragment, where each row is a SwipeView whose delete action
 * sits behind the content. The fragment is registered as each row's swipe-status listener and
 * shares the unClosedSwipeViews list with this adapter. A row shows an unread dot while its isRead
 * is "0". Tapping a row with no swipes open sends updateRead, and on success hides the dot and
 * sets isRead to "1"; with swipes open the tap only closes them. Delete sends deleteMsg with the
 * user id and the message id, and changes the list only after the server reports success.
 */
package com.pelbetec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.R;
import com.pelbetec.data.DetailsInformationData;
import com.pelbetec.data.DetailsInformationViewHolder;
import com.pelbetec.pelbetecApp;
import com.pelbetec.fragment.MyOrderFragment;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.DeleteMsgBean;
import com.pelbetec.http.bean.UpdateReadBean;
import com.pelbetec.http.postbean.DeleteMsgPostBean;
import com.pelbetec.http.postbean.UpdateReadPostBean;
import com.pelbetec.view.SwipeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情信息适配器
 */
public class DetailsInformationAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<DetailsInformationData> list;
    private MyOrderFragment fragment;
    /**
     * Shared with the fragment; here it is only read, its views closed, and a deleted row's view
     * removed.
     */
    private ArrayList<SwipeView> unClosedSwipeViews;


    public DetailsInformationAdapter(MyOrderFragment fragment, List<DetailsInformationData> list, ArrayList<SwipeView> unClosedSwipeViews) {
        this.fragment=fragment;
        this.list=list;
        this.unClosedSwipeViews = unClosedSwipeViews;
        inflater=LayoutInflater.from(fragment.getActivity());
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
        final DetailsInformationViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_details_with_delete, parent, false);
            holder = new DetailsInformationViewHolder();
            holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
            // Registered once when the row is created, since every row reports to the same
            // fragment.
            holder.swipeView.setOnSwipeStatusChangeListener(fragment);
            holder.orderImageView = (ImageView) convertView.findViewById(R.id.item_list_details_order);
            holder.pointImageView = (ImageView) convertView.findViewById(R.id.item_list_details_point);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.item_list_details_time);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.item_list_details_title);
            holder.typeCommentTextView = (TextView) convertView.findViewById(R.id.item_list_details_type_comment_textView);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_list_details_relative);
            holder.deleteTextView = (TextView) convertView.findViewById(R.id.item_fragment_consult_delete);
            convertView.setTag(holder);
        } else {
            holder = (DetailsInformationViewHolder) convertView.getTag();
        }
        holder.typeCommentTextView.setText(list.get(position).getTypeComment());
        holder.titleTextView.setText(list.get(position).getTitle());
        holder.timeTextView.setText(list.get(position).getTime());
        // Comparing from the literal keeps a null isRead from throwing, and null counts as read.
        if ("0".equals(list.get(position).getIsRead())) {
            holder.pointImageView.setVisibility(View.VISIBLE);
        }else {
            holder.pointImageView.setVisibility(View.GONE);
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unClosedSwipeViews.size() == 0) {
                    // The item is captured before the request, so the callback marks this exact
                    // object even if the list changes meanwhile.
                    final DetailsInformationData item = list.get(position);
                    //点击详情时标记为已读
                    HttpService.updateRead(fragment.getActivity(), new ShowData<UpdateReadBean>() {
                        @Override
                        public void showData(UpdateReadBean updateReadBean) {
                            if (updateReadBean.isSuccess()) {
                                // INVISIBLE keeps the dot's space until the next bind, which then
                                // applies GONE because isRead is now "1".
                                holder.pointImageView.setVisibility(View.INVISIBLE);
                                item.setIsRead("1");
                            }else {
                                Toast.makeText(fragment.getActivity(), updateReadBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    },new UpdateReadPostBean(item.getId()));

                } else {
                    closeAllSwipeView();
                }
            }
        });

        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured, and the callback removes it by object, so a shift in
                // positions during the request still removes the right entry.
                final DetailsInformationData item = list.get(position);
                HttpService.deleteMsg(fragment.getActivity(), new ShowData<DeleteMsgBean>() {
                    @Override
                    public void showData(DeleteMsgBean deleteMsgBean) {
                        if (deleteMsgBean.isSuccess()) {
                            list.remove(item);
                            closeAllSwipeView();
                            // The deleted row's SwipeView is closed and then dropped from the
                            // shared list, so it is no longer counted as open.
                            unClosedSwipeViews.remove(holder.swipeView);
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(fragment.getActivity(), deleteMsgBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },new DeleteMsgPostBean(pelbetecApp.getApp().getUserID(),item.getId()));
            }
        });

        return convertView;
    }

    /**
     * 将全部SwipeView置位关闭状态
     */
    private void closeAllSwipeView() {
        // Closes each tracked view but leaves it in the list.
        for (SwipeView swipeView : unClosedSwipeViews) {
            swipeView.close();
        }
    }
}
