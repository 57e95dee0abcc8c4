/*
 * Binds comment records to comment_item rows: star rating, commenter user name, content, creation
 * time and head picture. Every text is set on every bind, blank when empty. The head image is
 * either loaded through Universal Image Loader or reset to head_b, so a reused row keeps nothing
 * from its previous comment.
 */
package com.pelbetec.adapter;

import com.pelbetec.http.ServerSetting;
import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.beans.ComentBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;
import com.pelbetec.utils.LoadImage;
import com.pelbetec.views.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论
 */
public class Translate_Comment_Adapter extends BaseQuickAdapter<ComentBean, BaseViewHolder> {
    Context context;
    public Translate_Comment_Adapter(List<ComentBean> data, Context context) {
        super(R.layout.comment_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ComentBean data) {

        // Uses getUsername and getUser_headurl from ComentBean, where Comment_Adapter uses
        // getTranname and getTran_headurl from the same bean.
        holder.setRaing(R.id.lowerRatingBar,data.getStarlevel());
        if (!TextUtils.isEmpty(data.getUsername())){
            holder.setText(R.id.comment_name, data.getUsername());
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

        // The relative head path is joined to a fixed server base and loaded with the head-image
        // options; an empty path shows the default head.
        if (!TextUtils.isEmpty(data.getUser_headurl())){

            ImageLoader.getInstance()
                    .displayImage(ServerSetting.url("http://203.0.113.1:8081/") + data.getUser_headurl(), (CircleImageView) holder.getView(R.id.parent_page_head_pic), LoadImage.getHeadImgOptions());

        }else {
            // Cancelling first stops a load still running for this recycled view from an earlier
            // row, so that load cannot replace the default head set next.
            ImageLoader.getInstance().cancelDisplayTask((CircleImageView) holder.getView(R.id.parent_page_head_pic));
            ((CircleImageView) holder.getView(R.id.parent_page_head_pic)).setImageResource(R.drawable.head_b);
        }

    }
}
