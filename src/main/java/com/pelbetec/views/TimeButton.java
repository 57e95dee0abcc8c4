package com.pelbetec.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get the code" button: setRun(true) disables it and counts 60 seconds down on it, then it
 * shows its own text again and can be pressed; setRun(false) ends the count at once.
 */
public class TimeButton extends Button {

    private static final long LENGTH = 60 * 1000;

    private CharSequence text;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRun(boolean run) {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(text);
            setEnabled(true);
        }
        if (!run) {
            return;
        }
        text = getText();
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(text);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
