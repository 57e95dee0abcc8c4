/*
 * Shows each hot entry's city name in the city text of a row built from the caller's layout id; an
 * empty name leaves the text unchanged.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.HotBean;

import java.util.List;

public class HotAdapter extends CommonAdapter<HotBean> {

    public HotAdapter(List<HotBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HotBean data) {

        if (!TextUtils.isEmpty(data.getCityname())) {
           holder.setText(R.id.city,data.getCityname());
        }


    }
}
