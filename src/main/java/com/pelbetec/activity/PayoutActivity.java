/*
 * Withdrawal screen. Tapping a channel row moves the check image there and, for two of the rows,
 * sets `tag`. The next button checks the amount field and the cached balance, then sends the user
 * id, `tag` and the amount text to `applyExit`. A successful reply shows a non-cancelable dialog
 * whose button opens `PersonalCenterActivity`.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.ApplyExitBean;
import com.pelbetec.http.postbean.ApplyExitPostBean;
import com.pelbetec.view.IOSDialog;

public class PayoutActivity extends BaseActivity implements View.OnClickListener {
	private ImageView palImageView;
	private ImageView walletImageView;
	private ImageView messageImageView;
	private View palView;
	private View walletView;
	private View messageView;
	private EditText moneyEditText;// 提现金额
	private Button nextButton;// 下一步
	/**
	 * Starts at "2", so a withdrawal without any row tapped goes out with tag "2".
	 */
	private String tag = "2";// 1：代表支付宝 2:代表微信

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payout);
		initData();
		monitor();
	}

	private void initData() {
		palImageView = (ImageView) findViewById(R.id.activity_recharge_pal_imageView);
		walletImageView = (ImageView) findViewById(R.id.activity_recharge_wallet_identification_imageView);
		messageImageView = (ImageView) findViewById(R.id.activity_recharge_message_identification_imageView);
		palView = findViewById(R.id.activity_recharge_pay_relativeLayout);
		walletView = findViewById(R.id.activity_recharge_wallet_relativeLayout);
		messageView = findViewById(R.id.activity_recharge_message_relativeLayout);
		moneyEditText = (EditText) findViewById(R.id.activity_recharge_money_editText);
		nextButton = (Button) findViewById(R.id.activity_recharge_next_button);
		setTitle(getResources().getString(R.string.monkey));
	}

	private void monitor() {
		palView.setOnClickListener(this);
		walletView.setOnClickListener(this);
		messageView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_recharge_pay_relativeLayout:// 支付宝
			walletImageView.setVisibility(View.GONE);
			messageImageView.setVisibility(View.GONE);
			palImageView.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_recharge_wallet_relativeLayout:// 微信
			tag = "2";
			messageImageView.setVisibility(View.GONE);
			palImageView.setVisibility(View.GONE);
			walletImageView.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_recharge_message_relativeLayout:
			tag = "1";
			walletImageView.setVisibility(View.GONE);
			palImageView.setVisibility(View.GONE);
			messageImageView.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_recharge_next_button:// 确定
			String money = moneyEditText.getText().toString();
			// Checks run in order: empty text first, then the balance, and only then the network
			// call.
			if (money.isEmpty()) {
				Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
			} else if (pelbetecApp.getApp().getUserInfo().getBalance().floatValue() == 0.0f) {
				// Declared final so the button's listener can dismiss it. `setCancelable(false)`
				// leaves that button as the only way to close it.
				final IOSDialog dialog = new IOSDialog(PayoutActivity.this);
				dialog.builder()
					  .setMsg("余额不足以提现")
					  .setLeftButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
					    })
					   .setCancelable(false).show();
			} else {
				// The amount goes out as the raw text typed by the user and is not parsed on this
				// side.
				HttpService.applyExit(this, new ShowData<ApplyExitBean>() {
					@Override
					public void showData(ApplyExitBean applyExitBean) {
						if (applyExitBean.isSuccess()) {
							final IOSDialog dialog = new IOSDialog( PayoutActivity.this);
							dialog.builder()
							.setTitle("操作成功")
							.setMsg("您的账户余额将会退回到您所提供的账户，请注意查收，谢谢您的使用！")
							.setLeftButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Dismisses before navigating, then opens the personal
										// center. This activity is not finished, so it stays on
										// the back stack.
										dialog.dismiss();
										Intent i = new Intent(
												PayoutActivity.this,PersonalCenterActivity.class);
										startActivity(i);
									}
								})
							.setCancelable(false)
							.show();
						} else {
							Toast.makeText(PayoutActivity.this,
									applyExitBean.getMsg(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new ApplyExitPostBean(getUserID(), tag, money));
			}
			break;
		}
	}
}
