package com.pelbetec.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head photo of the drawer and translator screens: the same view as
 * com.pelbetec.view.CircleImageView.
 */
public class CircleImageView extends com.pelbetec.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
