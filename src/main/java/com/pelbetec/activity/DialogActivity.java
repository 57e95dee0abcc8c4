/*
 * Shows a notice that a translator has taken the user's order; the button opens a private RongIM
 * chat with the user named in the launching intent, then closes this screen.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelbetec.BaseActivity;
import com.pelbetec.R;

import io.rong.imkit.RongIM;

public class DialogActivity extends BaseActivity {

    private Button rightButton;
    private String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        userId = getIntent().getStringExtra("MyReceiverUserId");
        rightButton = (Button) findViewById(R.id.btn_right);
        // A TYPE extra of 1 picks the instant-order text. Any other value, including the default 0
        // when the extra is absent, picks the appointment-order text.
        if(getIntent().getIntExtra("TYPE",0)==1){
            ((TextView)findViewById(R.id.txt_msg)).setText("您好，您的即时订单已有翻译员接单，翻译员需要与您联系");
        }else{
            ((TextView)findViewById(R.id.txt_msg)).setText("您好，您的预约订单已有翻译员接单，翻译员需要与您联系");
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the intent carried no user ID, the tap does nothing and the screen stays
                // open.
                if (userId != null) {
                   RongIM.getInstance().startPrivateChat(DialogActivity.this, userId,getIntent().getStringExtra("MyReceiverUserName"));
                   finish();
                }
            }
        });
    }
}
