/*
 * Serves each page's fragment from one list and its tab title from a second, parallel list. The
 * page count follows the fragment list alone.
 */
package com.pelbetec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen: one fragment and one tab title each.
 */
public class Find_tab_Adapter extends FragmentPagerAdapter {

    private final List<Fragment> list_fragment;
    private final List<String> list_title;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps titles when there are fewer titles than fragments, e.g. 3 titles at
        // position 4 give title index 1. An empty title list makes the modulo throw
        // ArithmeticException.
        return list_title.get(position % list_title.size());
    }
}
