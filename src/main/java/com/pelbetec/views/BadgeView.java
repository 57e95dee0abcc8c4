package com.pelbetec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small count shown over a tab or an icon.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
