/*
 * Builds five star TextViews in the constructor, each with a click handler that sets its own count
 * as the rating, then calls setRating so that all of them start lit. setRating keeps the rating
 * within 0 to 5 and recolours every star from it.
 */
package com.pelbetec.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars, all lit at first: a tap on a star rates that many (1 to 5); getRating gives the rating.
 */
public class ProperRatingBarmath extends LinearLayout {

    private static final int TICKS = 5;
    private static final int ON = 0xFFF3CE31;
    private static final int OFF = Color.LTGRAY;

    private int rating;

    public ProperRatingBarmath(Context context) {
        this(context, null);
    }

    public ProperRatingBarmath(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICKS; i++) {
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(stars);
                }
            });
            addView(star);
        }
        setRating(TICKS);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Out-of-range values are clamped: 7 becomes 5 and -2 becomes 0, which leaves every star
        // grey.
        this.rating = Math.max(0, Math.min(TICKS, rating));
        // Stars below the rating are lit: a rating of 3 lights the first three stars and greys the
        // last two.
        for (int i = 0; i < TICKS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? ON : OFF);
        }
    }
}
