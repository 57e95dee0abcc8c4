// Stand-in for the FlexibleCalendar library: a day or weekday cell; a chosen day is drawn on a filled circle, today in bold.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BaseCellView extends TextView {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        selectedPaint.setColor(0xFFFFB300);
    }

    /** Marks the cell; also sets the View's selected state, for a selector background. */
    public void setDayState(boolean today, boolean selected) {
        setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            float radius = Math.min(getWidth(), getHeight()) / 2f - 2 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, selectedPaint);
        }
        super.onDraw(canvas);
    }
}
