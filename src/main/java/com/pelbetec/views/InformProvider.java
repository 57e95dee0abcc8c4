package com.pelbetec.views;

import android.content.Context;

/**
 * The tool bar's notice icon, its count being the unread system messages.
 */
public class InformProvider extends BadgeActionProvider {

    public InformProvider(Context context) {
        super(context);
    }

    public static void setBadge(int count) {
        setBadge(InformProvider.class, count);
    }
}
