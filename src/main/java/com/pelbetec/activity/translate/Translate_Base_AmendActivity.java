/*
 * Provides a one-field edit screen. It shows the header and current text passed by the caller,
 * places the cursor at the end, opens the keyboard shortly after start, and on save returns the
 * edited text under "value". The "type" extra picks the result code the result carries, so one
 * screen serves several fields.
 */
package com.pelbetec.activity.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.utils.ActivityCollector;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述:修改译员信息基类
 */

public class Translate_Base_AmendActivity extends BaseActivity {
    private final static int TRANSLATE_NAME = 1;
    private final static int TRANSLATE_PHONE = 2;
    private final static int TRANSLATE_PROFESSION = 3;
    private final static int TRANSLATE_SCHOOL = 4;
    private final static int TRANSLATE_INTRO = 5;
    /**
     * Defaults to TRANSLATE_NAME when the caller passes no "type".
     */
    private int type = 1;
    @BindView(R.id.head_name)
    TextView head_name;

    @BindView(R.id.content)
    EditText content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_base_amend;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        Intent it = getIntent();
        head_name.setText(it.getStringExtra("head"));
        content.setText(it.getStringExtra("content"));
        // The caller must supply the "content" extra; getStringExtra returns null when it is
        // absent, and length() would then throw.
        content.setSelection(it.getStringExtra("content").length());
        type = it.getIntExtra("type", 1);
        openInputMethod(content);
    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @OnClick(R.id.save)
    void save() {
        Intent it = new Intent();
        it.putExtra("value", content.getText().toString());
        // The result code repeats the type for 1, 3, 4 and 5; for TRANSLATE_PHONE or any other
        // value no result is set before finishing.
        if (type == TRANSLATE_NAME) {
            setResult(TRANSLATE_NAME, it);
        } else if (type == TRANSLATE_PROFESSION) {
            setResult(TRANSLATE_PROFESSION, it);
        } else if (type == TRANSLATE_SCHOOL) {
            setResult(TRANSLATE_SCHOOL, it);
        } else if (type == TRANSLATE_INTRO) {
            setResult(TRANSLATE_INTRO, it);
        }
        finish();
    }

    public void openInputMethod(final EditText editText) {
// Timer是一个定时器，定时在指定的时间算丢一个异步线程去干某件事情
        final Timer timer = new Timer();
// TimerTask是一个实现了Runnable接口的抽象类，本身代表一个异步任务，需将其丢到Timer中去执行
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
// 延迟操作 用于自动弹出键盘
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        };
        // Runs once, 200 ms later, on the Timer's own thread rather than on the UI thread.
        timer.schedule(timerTask, 200);
    }
}
