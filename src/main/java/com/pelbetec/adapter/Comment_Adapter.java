package com.pelbetec.adapter;

import com.pelbetec.http.ServerSetting;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.beans.ComentBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;
import com.pelbetec.views.CircleImageView;

import java.util.List;

/**
 * 评论
 */
public class Comment_Adapter extends BaseQuickAdapter<ComentBean, BaseViewHolder> {
    Context context;
    public Comment_Adapter(List<ComentBean> data, Context context) {
        super(R.layout.comment_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ComentBean data) {

        // Every field is set on every bind (an empty one blank), so a reused row keeps nothing of
        // the comment it showed before.
        holder.setRaing(R.id.lowerRatingBar,data.getStarlevel());
        if (!TextUtils.isEmpty(data.getTranname())){
            holder.setText(R.id.comment_name, data.getTranname());
        }else {
            holder.setText(R.id.comment_name, "");
        }

        if (!TextUtils.isEmpty(data.getContent())){
            holder.setText(R.id.parent_page_remark, data.getContent());
        }else {
            holder.setText(R.id.parent_page_remark, "");
        }

        if (!TextUtils.isEmpty(data.getCreatetime())){
            holder.setText(R.id.time, data.getCreatetime());
        }else {
            holder.setText(R.id.time, "");
        }

        // The head path is relative and is appended to a fixed server base before Glide loads it;
        // with no path the view shows the default head.
        if (!TextUtils.isEmpty(data.getTran_headurl())){
            Glide.with(context).load(ServerSetting.url("http://203.0.113.1:8081/")+ data.getTran_headurl()).into((CircleImageView) holder.getView(R.id.parent_page_head_pic));

        }else {
            Glide.clear((CircleImageView) holder.getView(R.id.parent_page_head_pic));
            ((CircleImageView) holder.getView(R.id.parent_page_head_pic)).setImageResource(R.drawable.head_b);
        }

    }
}
