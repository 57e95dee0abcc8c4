/*
 * Shows one of several text pages chosen by the integer extra "personal_protocol", which defaults
 * to 2 when absent. onCreate binds the views through initUI, sets the title and requests the page
 * text through HttpService.findword. Each findword callback writes the first entry of the response
 * data into the shared textView. Page 4 also requests billing rules and builds one price table per
 * area in linearLayout, each followed by a text view that getCityTime fills later. Page 7 shows
 * the container re, and onClick hands the agree or disagree choice back to the caller as a result
 * code before finishing.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.FindHourDataBean;
import com.pelbetec.http.bean.FindRuRuleAppBean;
import com.pelbetec.http.bean.FindRuRuleAppDataBean;
import com.pelbetec.http.bean.FindWordBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.FindRuRuleAppPostBean;
import com.pelbetec.http.postbean.FindWordPostBean;

/**
 * 注册协议界面
 */
public class RegistrationProtocolActivity extends BaseActivity implements View.OnClickListener{
    private LayoutInflater layoutInflater;
	private Button agreeButton,disagreeButton;
    private TextView textView;
    private LinearLayout linearLayout;
    /**
     * Overwritten in onCreate from the intent extra before the switch reads it, so this initial
     * value is never used for a page.
     */
    private int tab = 1;
    /**
     * Made visible only for page 7, the registration agreement.
     */
    private RelativeLayout re;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_registration_protocol);
        super.onCreate(savedInstanceState);
        // A missing extra gives 2, so the help page is shown.
        tab = getIntent().getIntExtra("personal_protocol", 2);
        layoutInflater=LayoutInflater.from(this);
        // Views must be bound before the switch, because every case touches the buttons or the
        // text views.
        initUI();
        switch (tab) {
		case 1:
			agreeButton.setVisibility(View.GONE);
			disagreeButton.setVisibility(View.GONE);
			setTitle("平台介绍");
			HttpService.findword(this, new ShowData<FindWordBean>() {	
				@Override
				public void showData(FindWordBean t) {
					// Only the first string in the response data is displayed.
					textView.setText(t.getData().get(0));
				}
			}, new FindWordPostBean(tab));
			agreeButton.setOnClickListener(this);
            disagreeButton.setOnClickListener(this);
			break;
		case 2:
			agreeButton.setVisibility(View.GONE);
			disagreeButton.setVisibility(View.GONE);
			setTitle("使用帮助");
			HttpService.findword(this, new ShowData<FindWordBean>() {
				
				@Override
				public void showData(FindWordBean t) {
					textView.setText(t.getData().get(0));
				}
			}, new FindWordPostBean(tab));
			agreeButton.setOnClickListener(this);
            disagreeButton.setOnClickListener(this);
			break;
		case 3:
			agreeButton.setVisibility(View.GONE);
			disagreeButton.setVisibility(View.GONE);
			setTitle("服务条款");
			HttpService.findword(this, new ShowData<FindWordBean>() {
				
				@Override
				public void showData(FindWordBean t) {
					textView.setText(t.getData().get(0));
				}
			}, new FindWordPostBean(8));
			agreeButton.setOnClickListener(this);
            disagreeButton.setOnClickListener(this);
			break;
		case 4:
			agreeButton.setVisibility(View.GONE);
			disagreeButton.setVisibility(View.GONE);
			setTitle("计费规则");
			// The rules container is made visible only on this page.
			linearLayout.setVisibility(View.VISIBLE);
			HttpService.findRuRuleApp(RegistrationProtocolActivity.this, new ShowData<FindRuRuleAppBean>() {
				@Override
				public void showData(FindRuRuleAppBean t) {
					if (t.isSuccess()){
						// Each area in the response yields an area label, a price table and a
						// start-price text, appended in that order.
						for(int i = 0; i < t.getData().size();i++){
							TextView textview = new TextView(RegistrationProtocolActivity.this);
							textview.setText("\t\t\t"+ t.getData().get(i).getAreaname() + ":");

							LinearLayout lay = (LinearLayout) layoutInflater.inflate(R.layout.item_layout, null);
							lay.setPadding(0,0,0,10);
							// The header row reuses the same three-column layout as the price
							// rows, so the column headings sit above their values.
							LinearLayout headerLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_text_layout, null);
							TextView tv1 = (TextView) headerLayout.findViewById(R.id.item_text_layout_text1);
							TextView tv2 = (TextView) headerLayout.findViewById(R.id.item_text_layout_text2);
							TextView tv3 = (TextView) headerLayout.findViewById(R.id.item_text_layout_text3);
							tv1.setText("服务时间");
							tv2.setText("口译员(通用)");
							tv3.setText("高级口译员(通用)或商务");
							lay.addView(headerLayout);
							// Adds one row per price entry. Column two is price plus unit plus
							// "/小时", and column three is lprice with the same unit, so price 200
							// with unit U reads "200U/小时".
							for (int j = 0; j < t.getData().get(i).getPricelist().size();j ++){
								LinearLayout linearLayout2 = (LinearLayout) layoutInflater.inflate(R.layout.item_text_layout, null);
								TextView tv4 = (TextView) linearLayout2.findViewById(R.id.item_text_layout_text1);
								TextView tv5 = (TextView) linearLayout2.findViewById(R.id.item_text_layout_text2);
								TextView tv6= (TextView) linearLayout2.findViewById(R.id.item_text_layout_text3);
								tv4.setText(t.getData().get(i).getPricelist().get(j).getName());
								tv5.setText(t.getData().get(i).getPricelist().get(j).getPrice()+t.getData().get(i).getPricelist().get(j).getUnit()+"/小时");
								tv6.setText(t.getData().get(i).getPricelist().get(j).getLprice()+t.getData().get(i).getPricelist().get(j).getUnit()+"/小时");

								lay.addView(linearLayout2);
							}

							// This view is added right away, while its text arrives later from
							// getCityTime. Each area therefore keeps its place in the list
							// whatever order the hour replies return in.
							TextView hourTextView = new TextView(RegistrationProtocolActivity.this);
							// with a country id given, only that area is listed
							if(getIntent().getIntExtra("COUNTRY_ID",-1) != -1){
								// Areas whose id differs from the extra are still built but are
								// never added or queried for hours.
								if (t.getData().get(i).getAreaid() == getIntent().getIntExtra("COUNTRY_ID",-1)){
									getCityTime(t.getData().get(i).getAreaid()+"",hourTextView);
									linearLayout.addView(textview);
									linearLayout.addView(lay);
									linearLayout.addView(hourTextView);
								}
							}else {
								getCityTime(t.getData().get(i).getAreaid()+"",hourTextView);
								linearLayout.addView(textview);
								linearLayout.addView(lay);
								linearLayout.addView(hourTextView);
							}

						}
					}else {
						// When the rules request fails, the server message is shown and no tables
						// are added.
						Toast.makeText(RegistrationProtocolActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}, new FindRuRuleAppPostBean());
			// The page's descriptive text is fetched independently of the rules request and its
			// outcome.
			HttpService.findword(RegistrationProtocolActivity.this, new ShowData<FindWordBean>() {
				@Override
				public void showData(FindWordBean findWordBean) {
					textView.setText(findWordBean.getData().get(0));
				}
			}, new FindWordPostBean(tab));
			agreeButton.setOnClickListener(this);
			disagreeButton.setOnClickListener(this);
			break;
			case 7:
				re.setVisibility(View.VISIBLE);
				setTitle("注册协议");
				HttpService.findword(this, new ShowData<FindWordBean>() {

					@Override
					public void showData(FindWordBean t) {
						textView.setText(t.getData().get(0));
					}
				}, new FindWordPostBean(tab));
				agreeButton.setOnClickListener(this);
				disagreeButton.setOnClickListener(this);
				break;
		}
    }

	/**
	 * Requests the minimum service hours for one area, passing the area id as a string and the
	 * current user id. It then writes the start-price and waiting-fee wording into the view it is
	 * given, using only the hour from the first data entry.
	 */
	private void getCityTime(String tellcode, final TextView textView) {
		HttpService.findHour(RegistrationProtocolActivity.this, new ShowData<FindHourBean>() {
			@Override
			public void showData(FindHourBean findHourBean) {
				if (findHourBean.isSuccess()){
					// An hour of 2 reads as a minimum of two hours, with any partial extra hour
					// charged as a full hour.
					textView.setText("\t起步价：起步服务至少为"+findHourBean.getData().get(0).getHour()
						+"个小时，超出服务时间不足1小时，按1小时计算。\n"+
						"等候费：按约定时间起，等候时间等于服务时间。\n");
				}else {
					Toast.makeText(RegistrationProtocolActivity.this, findHourBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindHourPostBean(tellcode,getUserID()));
	}

	public void initUI() {
		linearLayout = (LinearLayout) findViewById(R.id.activity_registration_linearLayout);
        agreeButton = (Button) findViewById(R.id.activity_registration_protocol_right_button);
        disagreeButton = (Button) findViewById(R.id.activity_registration_protocol_left_button);
        textView = findViewById(R.id.activity_registration_protocol_textView);
		re = findViewById(R.id.re);
	}

	@Override
	public void onClick(View v) {
		// The intent carries no extras and only serves as the result data.
		Intent  intent=new Intent(this,RegisterActivity.class);
        switch (v.getId()) {
            case R.id.activity_registration_protocol_left_button:
                // The left button returns result code 2 and the right button returns 1. Both
                // buttons finish the screen.
                setResult(2, intent);
                finish();
                break;
            case R.id.activity_registration_protocol_right_button:
                setResult(1, intent);
                finish();
                break;
        }
	}
}
