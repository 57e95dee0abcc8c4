/*
 * Lets the user change their password by submitting three fields with the header's right-hand
 * text, labelled "完成". onClick checks that no field is empty and that the two new entries match,
 * then sends the user id, the current password and the new password. On success the new password
 * is saved through the app object and the screen closes; otherwise the server message is toasted.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.ResetPasswordBean;
import com.pelbetec.http.postbean.ResetPasswordPostBean;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText presentPassWord, newPassWord, againPassWord;
	private TextView finishTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		setTitle("密码修改");
		setRightText("完成");
		init();
		// The listener is registered after init because finishTextView is bound only there; its
		// target is the header text that setRightText labelled.
		finishTextView.setOnClickListener(this);
	}

	private void init() {
		presentPassWord = (EditText) findViewById(R.id.activity_change_password_present_editText);
		newPassWord = (EditText) findViewById(R.id.activity_change_password_new_editText);
		againPassWord = (EditText) findViewById(R.id.activity_change_password_again_editText);
		finishTextView = (TextView) findViewById(R.id.head_right_text);
	}

	@Override
	public void onClick(View v) {
		if (presentPassWord.getText().toString().isEmpty()||newPassWord.getText().toString().isEmpty()||againPassWord.getText().toString().isEmpty()) {
			Toast.makeText(ChangePasswordActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
		}else {
			
			// Only the two new entries are compared here; the current password is only passed
			// along in the request.
			if (!againPassWord.getText().toString().equals(newPassWord.getText().toString())) {
				Toast.makeText(this, "两次密码不一样", Toast.LENGTH_SHORT).show();
			}else {
				HttpService.resetPassword(this, new ShowData<ResetPasswordBean>() {

					@Override
					public void showData(ResetPasswordBean result) {
						if (result.isSuccess()) {
							// The value saved is read from the field when the response arrives,
							// and it is saved only after the server reports success.
							pelbetecApp.getApp().savePassword(newPassWord.getText().toString());
							Toast.makeText(ChangePasswordActivity.this, R.string.modification_success, Toast.LENGTH_SHORT).show();
							finish();
						}else {
							Toast.makeText(ChangePasswordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}

					}
				}, new ResetPasswordPostBean(getUserID(),  presentPassWord.getText().toString(), newPassWord.getText().toString()));
			}
		}
	}
}
