package com.pelbetec.views.shimmer;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a band of light that a Shimmer moves across it.
 */
public class ShimmerTextView extends TextView {

    private final Matrix matrix = new Matrix();
    private LinearGradient gradient;
    private float gradientX;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the band of light is, from 0 (left of the text) to 1 (right of it). */
    void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int color = getCurrentTextColor();
        gradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, 0xFFFFFFFF, color},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (gradient != null) {
            matrix.setTranslate(gradientX * getWidth() * 2, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
