/*
 * Lists help entries by title. A tap opens Help_detailActivity with the whole HelpBean in the
 * "data" extra.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.activity.Help_detailActivity;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.HelpBean;

import java.util.List;

/**
 * 帮助
 */
public class HeleAdapter extends CommonAdapter<HelpBean> {

    public HeleAdapter(List<HelpBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HelpBean data) {

        // A null or empty title leaves the name text as the view last had it.
        if (!TextUtils.isEmpty(data.getTitle())) {
           holder.setText(R.id.name,data.getTitle());
        }

        // The listener keeps this bind's entry, so a reused row opens the entry it now shows.
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(context, Help_detailActivity.class);
                it.putExtra("data",data);
                context.startActivity(it);
            }
        });

    }
}
