/*
 * Shows each country record's area name in the coutry_item text of a row built from the caller's
 * layout id; a null or empty name leaves the view's text unchanged.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.CoutryBean;

import java.util.List;

/**
 * 城市
 */
public class CoutryAdapter extends CommonAdapter<CoutryBean> {

    public CoutryAdapter(List<CoutryBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CoutryBean data) {

        if (!TextUtils.isEmpty(data.getAreaname())) {
           holder.setText(R.id.coutry_item,data.getAreaname());
        }

    }
}
