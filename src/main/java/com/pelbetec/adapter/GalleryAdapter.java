/*
 * Feeds a fragment pager one ItemFragment per order, made from the order and its position. The
 * adapter works on the caller's list object itself: addNewDate replaces its contents and
 * deleteData empties it, and each then notifies the pager.
 */
package com.pelbetec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.pelbetec.beans.OrderBean;
import com.pelbetec.fragment.translate.ItemFragment;

import java.util.List;

/**
 * 即时翻译适配器
 *
 */
public  class GalleryAdapter extends FragmentStatePagerAdapter {

    List<OrderBean> orderBeen = null;
    int count = 0;

    public GalleryAdapter(FragmentManager fm, List<OrderBean> orderBeen) {
        super(fm);
        this.orderBeen = orderBeen;
    }

    /**
     * Both update methods do nothing when the constructor was given a null list.
     */
    public void addNewDate(List<OrderBean> newBeans) {
        if (orderBeen != null) {
            orderBeen.clear();
            orderBeen.addAll(newBeans);
            notifyDataSetChanged();
        }
    }

    public void deleteData() {
        if (orderBeen != null) {
            orderBeen.clear();
            orderBeen.removeAll(orderBeen);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
        // all pages are rebuilt from the current list and no fragment keeps an old order.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return ItemFragment.create(orderBeen.get(position), position);
    }


    @Override
    public int getCount() {
        return orderBeen.size();
    }


    public int getRealCount() {
        return orderBeen.size();
    }

    /**
     * Returns the same list object the pager pages over; changes to it show after the next
     * notifyDataSetChanged.
     */
    public List<OrderBean> getDataList() {
        return orderBeen;
    }
}
