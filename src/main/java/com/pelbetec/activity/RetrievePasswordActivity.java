/*
 * Resets a forgotten password in two server requests. The code button checks the phone number and
 * asks HttpService for a code with type 2. On success it starts a 120-second countdown on that
 * button and confirms with a dialog. The confirm button runs verification, then sends the phone,
 * both password fields and the code. A successful reply stores the new password through the
 * application object and closes the screen, and any failed request shows the server message as a
 * toast.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetCodeForUserBean;
import com.pelbetec.http.bean.UserUpdatePwdForFindPwdBean;
import com.pelbetec.http.postbean.GetCodeForUserPostBean;
import com.pelbetec.http.postbean.UserUpdatePwdForFindPwdPostBean;
import com.pelbetec.thread.TimeCount;
import com.pelbetec.view.IOSDialog;

/**
 * 找回密码 界面
 */
public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button getAuthCodeButton,sureButton;
    private EditText phoneNumberEditText,authCodeEditText,possWordEditText,possWordAgainEditText;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        setTitle("找回密码");
        initUI();
        // Listeners are attached after initUI, because the buttons are null until it has run.
        sureButton.setOnClickListener(this);
        getAuthCodeButton.setOnClickListener(this);
    }

    void initUI() {
        phoneNumberEditText = (EditText) findViewById(R.id.activity_retrieve_password_phone_number_editText);
        authCodeEditText = (EditText) findViewById(R.id.activity_retrieve_password_auth_code_editText);
        possWordEditText = (EditText) findViewById(R.id.activity_retrieve_password_editText);
        possWordAgainEditText = (EditText) findViewById(R.id.activity_retrieve_password_again_editText);
        getAuthCodeButton = (Button) findViewById(R.id.activity_retrieve_password_auth_code_button);
        sureButton = (Button) findViewById(R.id.activity_retrieve_password_sure);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_retrieve_password_auth_code_button:
                // String.valueOf turns the field's text into a String. No request is sent unless
                // isPhoneNumber accepts the number.
                if (isPhoneNumber(String.valueOf(phoneNumberEditText.getText()))) {
                    HttpService.getCodeForUser(this, new ShowData<GetCodeForUserBean>() {
                        @Override
                        public void showData(GetCodeForUserBean response) {
                                if (response.isSuccess()) {
                                    getAuthCodeButton.setBackgroundResource(R.drawable.btn_register);
                                    // TimeCount gets 120000 ms in total with a 1000 ms interval,
                                    // which matches the 120 seconds stated in the dialog.
                                    new TimeCount(120000, 1000, getAuthCodeButton,RetrievePasswordActivity.this).start();//倒计时
                                    final IOSDialog iosDialog = new IOSDialog(RetrievePasswordActivity.this);
                                    iosDialog.builder()
                                            .setTitle("提示").setMsg("验证码发送成功，请在120秒内输入验证码").setCancelable(true).
                                            setLeftButton("确认",new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    iosDialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    Toast.makeText(RetrievePasswordActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                    },new GetCodeForUserPostBean(phoneNumberEditText.getText().toString(),2));
                }else {
                    Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_retrieve_password_sure:
                // Nothing is sent when verification fails, since verification has already shown
                // its own toast.
                if (verification()){
                    HttpService.userUpdatePwdForFindPwd(this, new ShowData<UserUpdatePwdForFindPwdBean>() {
                        @Override
                        public void showData(UserUpdatePwdForFindPwdBean response) {
                            if (response.isSuccess()){
                                    // The password is saved locally only after the server confirms
                                    // the change, so a failed reset leaves the stored value as it
                                    // was.
                                    pelbetecApp.getApp().savePassword(possWordEditText.getText().toString());
                                    Toast.makeText(RetrievePasswordActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                                    finish();
                            }else {
                                Toast.makeText(RetrievePasswordActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }

                    },new UserUpdatePwdForFindPwdPostBean(phoneNumberEditText.getText().toString(),possWordEditText.getText().toString(),
                            possWordAgainEditText.getText().toString(),authCodeEditText.getText().toString()));
                }
            default:
                break;
        }

    }
    /**
     * 验证信息
     */
    public boolean verification(){
        // Checks run in this order: phone, password format, password length, then the match. The
        // first failure shows its toast and skips the rest, so at most one message appears per
        // tap.
        boolean valid=false;
        if(!isPhoneNumber(String.valueOf(phoneNumberEditText.getText()))){
            Toast.makeText(this,"手机号码有误",Toast.LENGTH_SHORT).show();
        }else{
            if(!isPassword(String.valueOf(possWordEditText.getText()))){
                Toast.makeText(this,"密码格式有误",Toast.LENGTH_SHORT).show();
            }else {
                // passwordIsLegal receives the EditText itself, whereas isPassword receives its
                // text.
                if(!passwordIsLegal(possWordEditText)){
                    Toast.makeText(this,"密码长度不符合标准",Toast.LENGTH_SHORT).show();
                }else {
                    // The repeated password is compared for exact equality only and is not
                    // format-checked on its own.
                    if(possWordEditText.getText().toString().equals(possWordAgainEditText.getText().toString())){
                        valid=true;
                    }else {
                        Toast.makeText(this,"两次密码不一样",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        return valid;
    }
}
