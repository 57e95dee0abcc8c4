/*
 * Shows an unpaid order for confirmation, lets the user re-pick its start or end time on a date
 * picker screen, sends each change to the server, and then opens the payment screen with the order
 * id. onCreate reads the order id and starts the order-details request. That request's callback
 * fills the views and, using the order's country, starts a second request for the hour count that
 * sets the end when a new start is chosen. Times are kept in beginDate and overDate as display
 * strings of the form yyyy年MM月dd日 HH:mm. The helpers slice these strings at fixed positions into
 * yyyy-MM-dd HH:mm to compare them, count hours or build request values. The select fields are
 * shared between the picker launch in onClick and its result in onActivityResult.
 */
package com.pelbetec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.ScreeCondition;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.FindPaymentOrderBean;
import com.pelbetec.http.bean.UpdatePaymentOrderBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.FindPaymentOrderPostBean;
import com.pelbetec.http.postbean.UpdatePaymentOrderPostBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 确认预约页面
 * 
 */
public class ConfirmAppointmentActivity extends BaseActivity implements
		View.OnClickListener {

	// 解冻日期
	private String thawData;
	/**
	 * Order id passed in under "act_to_order_number"; it is sent in every request and handed on to
	 * the payment screen.
	 */
	private String orderId;
	// 订单编号
	private TextView orderTextView;
	// 时间
	private TextView timeTextView;
	// 译员姓名
	private TextView interpreterTextView;
	// 学校-校区
	private TextView schoolTextView;
	// 目的地
	private TextView objectiveTextView;
	// 难度级别
	private TextView levelTextView;
	// 开始时间
	private TextView beginTextView;
	//开始日期
	private String beginDate;
	// 结束时间
	private TextView overTextView;
	//结束日期
	private String overDate;
	// 编辑开始
	private ImageView beginImageView;
	// 编辑结束
	private ImageView overImageView;
	// 提示
	private TextView promptTextView;
	// 总金额
	private TextView moneyTextView;
	// 支付
	private Button payButton;
	
	/**
	 * Request codes for startActivityForResult, which tell onActivityResult whether the picker
	 * returned a start or an end time.
	 */
	private int startCode = 1;
	private int endCode = 2;
	/**
	 * Year, 1-based month, day and hour that seed the date picker. They are set to now plus one
	 * hour on create, to now before a start is picked, and to the chosen start after the picker
	 * returns.
	 */
	private int selectYear;
	private int selectMouth;
	private int selectDay;
	private int selectHour;
	// 选择开始时间
	private boolean isStartFirst;
	private Intent intent;
	// 差小时
	private String surplusHours;
	// 总金额
	private String totalMoney;
	//第一次选择时间的钟点数;
	private int findHour = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_appointment);
		setTitle(getResources().getString(R.string.confirm_appointment));
		// Read before initData, which sends this id in its request.
		orderId = getIntent().getStringExtra("act_to_order_number");
		// 初始化UI
		initUI();
		// 初始化数据
		initData();
		// Runs right after initData has only started its request; it seeds the picker fields and
		// does not touch the displayed order times.
		setBeginDate();
		// 监听事件
		monitor();
		
		// Clears the values stored through ScreeCondition: the flag becomes false and each text
		// value becomes an empty string.
		ScreeCondition.saveIsScree(false);
		ScreeCondition.saveCountyId("");
		ScreeCondition.saveProvinceId("");
		ScreeCondition.saveCityId("");
		ScreeCondition.saveBeginTime("");
		ScreeCondition.saveTime("");
		ScreeCondition.saveEndTime("");
		ScreeCondition.saveAddress("");
		ScreeCondition.saveRemark("");
	}
	
	/**
	 * 获取第一次(选择时间)钟点数;
	 */
	private void getFindHour(String countryId){
		// Called once, from the order-details callback, with the order's country id.
		HttpService.findHour(ConfirmAppointmentActivity.this, new ShowData<FindHourBean>() {
			
			@Override
			public void showData(FindHourBean t) {
				if(t.isSuccess()){
					// Only the first entry is read. Its hour is text that may have a fraction, and
					// ceil rounds it up, so 2.5 becomes 3 and 2.0 stays 2. Until this succeeds,
					// findHour stays 0.
					double hour = Double.parseDouble(t.getData().get(0).getHour());
					findHour = (int) Math.ceil(hour);
				}else{
					Toast.makeText(ConfirmAppointmentActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindHourPostBean(countryId, getUserID()));
	}

	// 初始化UI
	private void initUI() {
		// 订单编号
		orderTextView = (TextView) findViewById(R.id.activity_confirm_appointment_number_textView);
		// 时间
		timeTextView = (TextView) findViewById(R.id.activity_confirm_appointment_time_textView);
		// 译员姓名
		interpreterTextView = (TextView) findViewById(R.id.activity_confirm_appointment_interpreter_value_textView);
		// 学校-校区
		schoolTextView = (TextView) findViewById(R.id.activity_confirm_appointment_school_value_textView);
		// 目的地
		objectiveTextView = (TextView) findViewById(R.id.activity_confirm_appointment_objective_value_textView);
		// 难度级别
		levelTextView = (TextView) findViewById(R.id.activity_confirm_appointment_level_value_textView);
		// 开始时间
		beginTextView = (TextView) findViewById(R.id.activity_confirm_appointment_begin_value_textView);
		// 结束时间
		overTextView = (TextView) findViewById(R.id.activity_confirm_appointment_over_value_textView);
		// 编辑开始
		beginImageView = (ImageView) findViewById(R.id.activity_confirm_appointment_edit_begin_imageView);
		// 编辑结束
		overImageView = (ImageView) findViewById(R.id.activity_confirm_appointment_edit_over_imageView);
		// 提示
		promptTextView = (TextView) findViewById(R.id.activity_confirm_appointment_prompt_textView);
		// 总金额
		moneyTextView = (TextView) findViewById(R.id.activity_confirm_appointment_money_textView);
		// 支付
		payButton = (Button) findViewById(R.id.activity_confirm_appointment_pay_button);
	}

	// 初始化数据
	private void initData() {
		//查询未支付订单详情
		HttpService.findPaymentOrder(this, new ShowData<FindPaymentOrderBean>() {
			
			@Override
			public void showData(FindPaymentOrderBean t) {
				if(t.isSuccess()){
					// Starts the hour-count request for the order's country; that request runs
					// alongside the filling of the views below.
					getFindHour(t.getData().get(0).getCountryid());
					//订单编号
					orderTextView.setText(t.getData().get(0).getOrderid());
					//译员姓名
					interpreterTextView.setText(t.getData().get(0).getName());
					//译员学校
					schoolTextView.setText(t.getData().get(0).getSchool());
					//难度级别
					if(t.getData().get(0).getLevel().equals("1")){
						// Any level other than "1" falls to the else branch and is shown as the
						// advanced level.
						levelTextView.setText(getResources().getString(R.string.primary_translate));
					}else{
						levelTextView.setText(getResources().getString(R.string.advanced_translate));
					}
					//开始日期
					beginDate = setTransition(t.getData().get(0).getBegintime());
					// setTransition has turned the server time into the display form yyyy年MM月dd日
					// HH:mm, which every later helper expects in beginDate and overDate.
					beginTextView.setText(beginDate);
					//结束日期
					overDate = setTransition(t.getData().get(0).getEndtime());
					overTextView.setText(overDate);
					//总时间
					surplusHours = t.getData().get(0).getHours();
					setHour(surplusHours);
					//目的地
					String address;
					// The city name is appended only when the order has one; otherwise the
					// destination is the country and province.
					if(t.getData().get(0).getCityidn()!=null){
						address = t.getData().get(0).getCountryidn() + " " +t.getData().get(0).getProvinceidn() + " " +t.getData().get(0).getCityidn();
					}else{
						address = t.getData().get(0).getCountryidn() + " " +t.getData().get(0).getProvinceidn();
					}
					objectiveTextView.setText(address);
					//总定金
					totalMoney = t.getData().get(0).getBondmoney();
					setTotalMoney(totalMoney);
					//提示
					setPrompt(totalMoney, setThawData(overDate));
				}else{
					Toast.makeText(ConfirmAppointmentActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindPaymentOrderPostBean(orderId, getUserID()));
	}
	
	// 监听事件
	private void monitor() {
		//开始
		beginImageView.setOnClickListener(this);
		//结束
		overImageView.setOnClickListener(this);
		//支付
		payButton.setOnClickListener(this);
	}

	// 获取当前时间(用以初始化数据选择数据)
	private void clearDateInfo() {
		// Unlike setBeginDate, no hour is added, so the picker for a new start opens at the
		// current hour. The positions follow the pattern: 0-4 year, 5-7 month, 8-10 day, 11-13
		// hour.
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String nowDate = String.valueOf(df.format(date));
		selectYear = Integer.parseInt(nowDate.substring(0, 4));
		selectMouth = Integer.parseInt(nowDate.substring(5, 7));
		selectDay = Integer.parseInt(nowDate.substring(8, 10));
		selectHour = Integer.parseInt(nowDate.substring(11, 13));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_confirm_appointment_edit_begin_imageView:
			// 重新选择日期-开始日期
			clearDateInfo();
			intent = new Intent(this, DateSelectActivity.class);
			intent.putExtra("act_date_year", selectYear);
			intent.putExtra("act_date_mouth", selectMouth);
			intent.putExtra("act_date_day", selectDay);
			intent.putExtra("act_date_time", selectHour);
			intent.putExtra("act_date_is_start", true);
			startActivityForResult(intent, startCode);
			break;
		case R.id.activity_confirm_appointment_edit_over_imageView:
			// 重新选择日期-结束日期
			intent = new Intent(this, DateSelectActivity.class);
			// No reset happens here. The end picker opens at whatever the select fields hold: the
			// last chosen start, or now plus one hour if no start has been picked.
			intent.putExtra("act_date_year", selectYear);
			intent.putExtra("act_date_mouth", selectMouth);
			intent.putExtra("act_date_day", selectDay);
			intent.putExtra("act_date_time", selectHour);
			intent.putExtra("act_date_is_start", false);
			startActivityForResult(intent, endCode);
			break;
		case R.id.activity_confirm_appointment_pay_button:
			// 支付
			pelbetecApp.addDestroyActivity(this, "ConfirmAppointmentActivity");
			intent = new Intent(this, PayActivity.class);
			intent.putExtra("act_to_order_number", orderId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == startCode && resultCode == RESULT_OK) {
			// 选择开始时间的返回
			selectYear = data.getIntExtra("year", 0);
			// The picker returns a 0-based month, so one is added to get the 1-based value
			// getDateTime expects.
			selectMouth = data.getIntExtra("month", 0) + 1;
			selectDay = data.getIntExtra("day", 0);
			selectHour = data.getIntExtra("time", 0);
			//选择的开始日期
			beginDate = getDateTime(selectYear, selectMouth, selectDay, selectHour);
			// The new end is the start plus findHour hours. For example, start hour 22 with
			// findHour 3 gives hour 25, which getDateTime rolls to hour 1 of the next day. While
			// findHour is still 0, the end equals the start.
			overDate = getDateTime(selectYear, selectMouth, selectDay, selectHour+findHour);
			
			// Both fields change before the request is sent, but the views change only when the
			// server reports success. The request values, including the hour count from
			// setDateDifference, are computed now from the new fields, in yyyy-MM-dd HH:mm:00
			// form.
			HttpService.updatePaymentOrder(ConfirmAppointmentActivity.this, new ShowData<UpdatePaymentOrderBean>() {
				
				@Override
				public void showData(UpdatePaymentOrderBean t) {
					if(t.isSuccess()){
						//开始日期
						beginTextView.setText(beginDate);
						//结束日期
						overTextView.setText(overDate);
						//总时间
						setHour(setDateDifference());
						//提示
						setPrompt(totalMoney, setThawData(overDate));
					}else{
						Toast.makeText(ConfirmAppointmentActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}, new UpdatePaymentOrderPostBean(orderId, setSystemDate(beginDate), setSystemDate(overDate), setDateDifference(),getUserID()));
		}
		if (requestCode == endCode && resultCode == RESULT_OK) { 
			int overYear = data.getIntExtra("year", 0);
			int overMonth = data.getIntExtra("month", 0) + 1;
			int overDay = data.getIntExtra("day", 0);
			int overTime = data.getIntExtra("time", 0);
			// Only the end changes here; beginDate keeps its current value for the request. An end
			// not after the start moves to a day after the start.
			overDate = dateCompare(beginDate, getDateTime(overYear, overMonth, overDay, overTime));
			HttpService.updatePaymentOrder(ConfirmAppointmentActivity.this, new ShowData<UpdatePaymentOrderBean>() {
				
				@Override
				public void showData(UpdatePaymentOrderBean t) {
					if(t.isSuccess()){
						
						//结束日期
						overTextView.setText(overDate);
						//总时间
						setHour(setDateDifference());
						//提示
						setPrompt(totalMoney, setThawData(overDate));
					}else{
						
						Toast.makeText(ConfirmAppointmentActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}, new UpdatePaymentOrderPostBean(orderId, setSystemDate(beginDate), setSystemDate(overDate), setDateDifference(),getUserID()));
		}
	}
	
	//总时间
	private void setHour(String hour){
		// The hour count is placed between the two localized strings.
		timeTextView.setText(getResources().getString(R.string.total) + hour + getResources().getString(R.string.hour));
	}
	
	//总金额
	private void setTotalMoney(String money){
		moneyTextView.setText(getResources().getString(R.string.total_money) + money);
	}
	
	//提示
	private void setPrompt(String money, String data){
		// The notice text is fixed; it says the deposit is refunded within 24 hours after the
		// order is confirmed.
		promptTextView.setText("提示：您的定金将在您确认订单完成后的24小时内退还您的支付账户，定金不抵扣您的服务费用。");
	}
	
	/**
	 * 转换形式
	 * date:转换的日期
	 * **/
	private String setTransition(String date){
		// Needs at least 16 characters laid out as yyyy-MM-dd HH:mm. Anything after position 16,
		// such as seconds, is dropped.
		String year = date.substring(0, 4);
		String month = date.substring(5, 7);
		String day = date.substring(8,10);
		String time = date.substring(11,16);
		
		return year + "年" +month + "月" + day + "日 "+ time;
	}
	
	/**
	 * 转换形式
	 * date:转换的日期
	 * **/
	private String setSystemDate(String date){
		// Reads the display form yyyy年MM月dd日 HH:mm: year at 0-4, month at 5-7, day at 8-10, and
		// HH:mm from position 12, after the space. The result is yyyy-MM-dd HH:mm:00, the form
		// sent in update requests.
		String year = date.substring(0, 4);
		String month = date.substring(5, 7);
		String day = date.substring(8, 10);
		String time = date.substring(12,date.length());
		
		return year + "-" + month + "-" + day + " "+ time+":00";
	}
	
	//日期选择初始时间(日期为当前日期向后偏移一小时)
	@SuppressLint("SimpleDateFormat")
	private void setBeginDate(){
		// Formatting and then parsing back drops the seconds before one hour is added. A current
		// time of 09:41 therefore seeds hour 10, and after 23:00 the Calendar rolls into the next
		// day.
		Long today = System.currentTimeMillis(); 
		Date date = new Date(today); 
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String nowDate = String.valueOf(df.format(date));
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(df.parse(nowDate));
			c.add(Calendar.HOUR, 1);
			nowDate = df.format(c.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		selectYear = Integer.parseInt(nowDate.substring(0, 4));
		selectMouth = Integer.parseInt(nowDate.substring(5, 7));
		selectDay = Integer.parseInt(nowDate.substring(8, 10));
		selectHour = Integer.parseInt(nowDate.substring(11, 13));
	}

	//日期比较
	@SuppressLint("SimpleDateFormat")
	private String dateCompare(String beginDate, String overDate){
		//判断日期
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Stays empty if parsing fails, and is then returned as is.
		String s = "";
		//日期
		String beginYear = beginDate.substring(0, 4);
		String beginMonth = beginDate.substring(5, 7);
		String beginDay = beginDate.substring(8,10);
		// Position 12 onward is the HH:mm part of the display form. Both strings are rebuilt as
		// yyyy-MM-dd HH:mm so df can parse them.
		String beginTime = beginDate.substring(12, beginDate.length());
		//判断时间
		String nowDate = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;
		//日期
		String overYear = overDate.substring(0, 4);
		String overMonth = overDate.substring(5, 7);
		String overDay = overDate.substring(8, 10);
		String overTime = overDate.substring(12,overDate.length());
		//日期时间
		String lateDate = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
		Date dt1;
		try {
			dt1 = df.parse(lateDate);
			Date dt2 = df.parse(nowDate);
	        // Equal times fail the later-than test, so an end equal to the start is also moved.
	        if (dt1.getTime() <= dt2.getTime()){
	        	//如果两个日期相等，或者结束日期早于开始日期，结束日期改为开始日期后一天
	        	Calendar c = Calendar.getInstance();
				c.setTime(df.parse(nowDate));
				c.add(Calendar.DATE, 1);
				nowDate = df.format(c.getTime());
				String addYear = nowDate.substring(0, 4);
				String addMonth = nowDate.substring(5, 7);
				String addDay = nowDate.substring(8,10);
				String addTime = nowDate.substring(11,13);
				// The moved end keeps only the hour and sets the minutes to 00, so a start at
				// 10:30 gives an end at 10:00 the next day.
				overDate = addYear + "年" + addMonth + "月" + addDay + "日 " + addTime + ":00";
	        }
	        // An end that is already later than the start is returned unchanged, minutes included.
	        s =overDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	//日期选择解冻
	@SuppressLint("SimpleDateFormat")
	private String setThawData(String overDate){
		//判断日期
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//日期
		String overYear = overDate.substring(0, 4);
		String overMonth = overDate.substring(5, 7);
		String overDay = overDate.substring(8, 10);
		// Same slicing as dateCompare: the display-form end is rebuilt as yyyy-MM-dd HH:mm.
		String overTime = overDate.substring(12,overDate.length());

		//日期时间
		String lateDate = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
		try {
        	//解冻日期为结束日期后一天
        	Calendar c = Calendar.getInstance();
			c.setTime(df.parse(lateDate));
			// The thaw day is one calendar day after the end, shown as MM月dd日 only. For example,
			// an end on the 31st of a 31-day month gives the 1st of the next month.
			c.add(Calendar.DATE, 1);
			lateDate = df.format(c.getTime());
			String addMonth = lateDate.substring(5, 7);
			String addDay = lateDate.substring(8,10);
			thawData = addMonth + "月" + addDay + "日";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Also stored in thawData; if parsing fails, the previous value is returned, which is null
		// before the first success.
		return thawData;
	}
	
	//计算两个日期相差时间
	@SuppressLint("SimpleDateFormat")
	private String setDateDifference(){
		//判断日期
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//日期
		String beginYear = beginDate.substring(0, 4);
		String beginMonth = beginDate.substring(5, 7);
		String beginDay = beginDate.substring(8,10);
		// Works on the beginDate and overDate fields rather than on arguments, so callers must set
		// both first.
		String beginTime = beginDate.substring(12, beginDate.length());
		//判断时间
		String nowDate = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;
		//日期
		String overYear = overDate.substring(0, 4);
		String overMonth = overDate.substring(5, 7);
		String overDay = overDate.substring(8, 10);
		String overTime = overDate.substring(12,overDate.length());
		//日期时间
		String lateDate = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
		try {

			Date d1 = df.parse(lateDate);
			Date d2 = df.parse(nowDate);
			// Whole hours by integer division, truncated: 90 minutes gives 1, and an end before
			// the start gives a negative count. The result is also kept in surplusHours.
			surplusHours = String.valueOf((d1.getTime() - d2.getTime())/3600000);
		}catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, the previous surplusHours is returned unchanged.
		return surplusHours;
	}
	
	/**
	 * 获取指定日期时间
	 */
	private String getDateTime(int getYear, int getMouth, int getDay, int getHour) {
		// Only hours above 23 go through the lenient Calendar; other values are formatted as
		// given.
		if(getHour>23){
			// Hours past 23 run into the next day.
			Calendar c = Calendar.getInstance();
			// Calendar months are 0-based, hence getMouth - 1. The lenient set carries the extra
			// hours into the day, month and year.
			c.set(getYear, getMouth - 1, getDay, getHour, 0);
			getYear = c.get(Calendar.YEAR);
			getMouth = c.get(Calendar.MONTH) + 1;
			getDay = c.get(Calendar.DAY_OF_MONTH);
			getHour = c.get(Calendar.HOUR_OF_DAY);
		}
		String mouth;
		// Month, day and hour are padded to two digits so the fixed substring positions used by
		// the other helpers stay valid.
		if (getMouth < 10) {
			mouth = "0" + getMouth;
		} else {
			mouth = "" + getMouth;
		}
		String day;
		if (getDay < 10) {
			day = "0" + getDay;
		} else {
			day = "" + getDay;
		}
		String hour;
		if (getHour < 10) {
			hour = "0" + getHour;
		} else {
			hour = "" + getHour;
		}
		// Minutes are always 00, so month 3, day 7 and hour 9 give yyyy年03月07日 09:00.
		return getYear + "年" + mouth + "月" + day + "日 " +hour + ":00";
	}
}
