/*
 * Lets the user turn push messages on or off with a toggle and saves the choice through the app
 * object. On first run, when initFirstSetting returns false, the preference is saved as enabled
 * before the toggle reads it, so the switch starts on.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private ToggleButton switchToggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		if (!pelbetecApp.getApp().initFirstSetting()) {
			Log.e("app isFirst", "true");
			pelbetecApp.getApp().saveIsPushMsg(true);
		}
		initUI();
		// The listener is attached before initData calls setChecked, so the initial state fires
		// onCheckedChanged, which saves the same value again.
		monitor();
		initData();
	}

	private void initUI() {
		switchToggleButton = (ToggleButton) findViewById(R.id.activity_setting_message_toggleButton);
	}

	private void initData() {
		setTitle(getResources().getString(R.string.setting));
		// Reads the saved preference, which onCreate has already set to true on first run.
		switchToggleButton.setChecked(pelbetecApp.getApp().isPushMsg());
	}

	private void monitor() {
		switchToggleButton.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.activity_setting_message_toggleButton:
			// Each toggle change is saved at once, with no separate save step.
			pelbetecApp.getApp().saveIsPushMsg(isChecked);
			break;
		}
	}
}
