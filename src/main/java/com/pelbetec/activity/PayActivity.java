/*
 * Pays for one order, whose id comes from the launching intent. On creation it fetches the order
 * and shows its number, times, place with hours, and bond money. Tapping a method row sets `flag`
 * and shows that row's check mark; the pay button then branches on `flag`. "3" fetches a notify
 * URL and then starts the Alipay helper, "2" hands off to the WeChat helper, and "1" sends a
 * balance payment and on success returns to `MainActivity`. `monkey`, filled from the order fetch,
 * is the amount sent by the Alipay and balance paths.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.alipay.Payzf;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.AliPayNotifyUrlBean;
import com.pelbetec.http.bean.AliPayNotifyUrlDataBean;
import com.pelbetec.http.bean.FindPaymentOrderBean;
import com.pelbetec.http.bean.FindPaymentOrderDataBean;
import com.pelbetec.http.bean.GetBalancePayBean;
import com.pelbetec.http.postbean.AliPayNotifyUrlBeanPostBean;
import com.pelbetec.http.postbean.FindPaymentOrderPostBean;
import com.pelbetec.http.postbean.GetBalancePayPostBean;
import com.pelbetec.weixin.WeiXinPay;

public class PayActivity extends BaseActivity implements View.OnClickListener {
	private ImageView walletImageView;
	private ImageView messageImageView;
	private ImageView balanceImageView;
	private TextView orderTextView;
	private TextView beginTextView;
	private TextView overTextView;
	private TextView timeTextView;
	private TextView moneyTextView;
	/**
	 * Read once from the "act_to_order_number" extra. It is used by the order fetch and by all
	 * three payment paths.
	 */
	private String orderId;
	private View walletView;
	private View messageView;
	private View balanceView;
	private String pay_url;
	Payzf payzf;

	private Button payButton;
	/**
	 * Defaults to "1", so pressing pay without choosing a row takes the balance-payment path.
	 */
	private String flag = "1";// 1,余额2,微信3,支付宝
	/**
	 * Bond money from the order fetch; it stays null until that request succeeds.
	 */
	private String monkey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		orderId = getIntent().getStringExtra("act_to_order_number");
		initUI();
		initData();
		monitor();
	}

	private void initUI() {
		orderTextView = (TextView) findViewById(R.id.activity_pay_order_number_textView);
		beginTextView = (TextView) findViewById(R.id.activity_pay_begin_time_textView);
		overTextView = (TextView) findViewById(R.id.activity_pay_over_time_textView);
		timeTextView = (TextView) findViewById(R.id.activity_pay_time_textView);
		moneyTextView = (TextView) findViewById(R.id.activity_pay_money_textView);
		walletView = findViewById(R.id.activity_pay_wallet_relativeLayout);
		messageView = findViewById(R.id.activity_pay_message_relativeLayout);
		balanceView = findViewById(R.id.activity_pay_balance_relativeLayout);
		payButton = (Button) findViewById(R.id.activity_pay_confirm_pay_button);
		walletImageView = (ImageView) findViewById(R.id.activity_pay_wallet_identification_imageView);
		messageImageView = (ImageView) findViewById(R.id.activity_pay_message_identification_imageView);
		balanceImageView = (ImageView) findViewById(R.id.activity_pay_balance_identification_imageView);
	}

	private void initData() {
		setTitle(getResources().getString(R.string.pay));
		HttpService.findPaymentOrder(this,
				new ShowData<FindPaymentOrderBean>() {
					@Override
					public void showData(
							FindPaymentOrderBean findPaymentOrderBean) {
						if (findPaymentOrderBean.isSuccess()) {
							orderTextView.setText(findPaymentOrderBean
									.getData().get(0).getOrderid());
							beginTextView.setText(setTransition(findPaymentOrderBean.getData().get(0).getBegintime()));
							// The end time is optional: a null value hides its view instead of
							// being formatted, since `setTransition` would fail on null.
							if (findPaymentOrderBean.getData().get(0).getEndtime()!=null) {
								overTextView.setText(setTransition(findPaymentOrderBean.getData().get(0).getEndtime()));
							}else {
								overTextView.setVisibility(View.GONE);
							}
							timeTextView
									.setText(findPaymentOrderBean.getData()
											.get(0).getCityidn()
											+ findPaymentOrderBean.getData()
													.get(0).getHours()
											+ getResources().getString(
													R.string.hour_translate));
							// The amount is kept as text and sent as is; it is not parsed here.
							monkey = findPaymentOrderBean.getData().get(0)
									.getBondmoney();
							setMoney(findPaymentOrderBean.getData().get(0)
									.getBondmoney());
						} else {
							Toast.makeText(PayActivity.this,
									findPaymentOrderBean.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new FindPaymentOrderPostBean(orderId, getUserID()));
	}

	private void monitor() {
		walletView.setOnClickListener(this);
		messageView.setOnClickListener(this);
		balanceView.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	private void setMoney(String money) {
		String payMoney = getResources().getString(R.string.all_guaranteed)+getResources().getString(R.string.montage_money)+money;
		SpannableString msp = new SpannableString(payMoney);
		// Characters 0–3 are drawn at 14dip and characters 5 to the end at 18dip; character 4 gets
		// neither span. These fixed offsets assume the two label strings keep their current
		// length.
		msp.setSpan(new AbsoluteSizeSpan(14,true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(18,true), 5, payMoney.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		moneyTextView.setText(msp);
	}

	@Override
	public void onClick(View v) {
		// Each method row shows only its own check image and hides the other two. A row's flag
		// value decides which payment branch the pay button runs.
		switch (v.getId()) {
		case R.id.activity_pay_message_relativeLayout:
			balanceImageView.setVisibility(View.GONE);
			messageImageView.setVisibility(View.VISIBLE);
			walletImageView.setVisibility(View.GONE);
			flag = "1";
			break;
		case R.id.activity_pay_balance_relativeLayout:
			balanceImageView.setVisibility(View.VISIBLE);
			walletImageView.setVisibility(View.GONE);
			messageImageView.setVisibility(View.GONE);
			flag = "2";
			break;
		case R.id.activity_pay_wallet_relativeLayout:
			balanceImageView.setVisibility(View.GONE);
			messageImageView.setVisibility(View.GONE);
			walletImageView.setVisibility(View.VISIBLE);
			flag = "3";
			break;
		case R.id.activity_pay_confirm_pay_button:// 支付按钮
			if ("3".equals(flag)) {
				// Alipay needs two steps: the server first returns the notify URL, and only then
				// does `Payzf` start with the order id, the amount and that URL.
				HttpService.aliPayOrderId(this, new ShowData<AliPayNotifyUrlBean>() {
					@Override
					public void showData(AliPayNotifyUrlBean aliPayOrderIdBean) {
						if (aliPayOrderIdBean.isSuccess()) {
							pay_url = aliPayOrderIdBean.getData().get(0).getNotifyurl();
							payzf = new Payzf(PayActivity.this);
							payzf.pay("E翻译订单", "3", orderId, monkey, pay_url);
						}
					}
				}, new AliPayNotifyUrlBeanPostBean(pelbetecApp.getApp().getUserID(),orderId));

			} else if ("2".equals(flag)) {// 微信支付
				Log.e("微信支付", "flag值:"+flag);
 				WeiXinPay pay = new WeiXinPay(this);
				pay.pay(getUserID(), orderId);
			} else if ("1".equals(flag)) {// 余额支付
				HttpService.getBalancePay(this, new ShowData<GetBalancePayBean>() {
							@Override
							public void showData(GetBalancePayBean getBalancePayBean) {
								if (getBalancePayBean.isSuccess()) {
									Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
									// Closes the two booking screens by name, then brings up
									// `MainActivity`. `FLAG_ACTIVITY_CLEAR_TOP` removes whatever
									// sits above an existing `MainActivity` in the task.
									pelbetecApp.destroyActivity("ConfirmAppointmentActivity");
									pelbetecApp.destroyActivity("AppointmentActivity");
									Intent intent = new Intent(PayActivity.this,MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								} else {
									Toast.makeText(PayActivity.this, getBalancePayBean.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}
						}, new GetBalancePayPostBean(orderId, monkey,
								getUserID()));
			}
			break;
		}
	}
	
	/**
	 * Expects "yyyy-MM-dd HH:mm…" and reads fixed positions: 0–4 year, 5–7 month, 8–10 day, 11–16
	 * HH:mm. The result is "yyyy年MM月dd日 HH:mm", and input shorter than 16 characters throws.
	 */
	private String setTransition(String timeStr){
		String year = timeStr.substring(0,4);
		String month = timeStr.substring(5,7);
		String day = timeStr.substring(8,10);
		String time = timeStr.substring(11,16);
		return year+"年"+month+"月"+day+"日 "+time;
	}
}
