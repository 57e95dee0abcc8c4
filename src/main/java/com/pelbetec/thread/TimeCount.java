/*
 * Drives a verification-code button through a countdown: each tick locks the button and shows the
 * whole seconds left, and the finish callback unlocks it, shows the retry label and restores its
 * background drawable.
 */
package com.pelbetec.thread;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.pelbetec.R;

/**
 * 计时器设置验证码发送后的计时
 */
public class TimeCount extends CountDownTimer {

    private Button button;

    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval,Button button,Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.btn_registers);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division truncates, so 4900 ms left shows as 4 seconds.
        button.setText("剩余" + millisUntilFinished / 1000 + "秒");
    }
}
