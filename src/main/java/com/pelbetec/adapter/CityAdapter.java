/*
 * Shows each city record's area name in the coutry_item text of a row built from the layout id the
 * caller passes; an empty name leaves that text as it was.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.CityBean;

import java.util.List;

/**
 * 城市
 */
public class CityAdapter extends CommonAdapter<CityBean> {

    public CityAdapter(List<CityBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CityBean data) {

        if (!TextUtils.isEmpty(data.getAreaname())) {
           holder.setText(R.id.coutry_item,data.getAreaname());
        }

    }
}
