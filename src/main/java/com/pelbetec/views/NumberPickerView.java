/*
 * Declares only the two listener contracts and the plain View constructors. It draws nothing of
 * its own, and nothing in this class calls either listener.
 */
package com.pelbetec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scrolling number picker; the screens that hold one implement its listeners.
 */
public class NumberPickerView extends View {

    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
