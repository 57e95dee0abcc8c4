/*
 * Lets the user pick a calendar day and one of 24 hour buttons, then returns that choice to the
 * calling activity through setResult. The caller passes a reference date and hour in the Intent;
 * the defaults are the calendar's current selection and the next hour. The calendar is paged to
 * that reference month, and the choice is accepted only if it falls after the reference, or on the
 * same day at a later hour. Listeners on the calendar keep selectYear, selectMouth and selectDay
 * current, and each hour button passes its own label to returnTime. The result carries year, a
 * 0-based month, day and hour.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.view.IOSDialog;
import com.pelbetec.view.MyRadioGroup;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateSelectActivity extends BaseActivity implements View.OnClickListener {

	private MyRadioGroup radioGroup;
	private FlexibleCalendarView calendarView;
	private TextView monthTextView;

	/**
	 * The intent* fields hold the reference date with a 1-based month and the reference hour; the
	 * select* fields hold the user's choice with the calendar's 0-based month.
	 */
	private int intentYear, intentMouth, intentDay, intentHour, selectYear,
			selectMouth, selectDay, selectHour;
	private Intent intent;
	/**
	 * Label of the last hour button pressed; returnDateInfo reads its first two characters as the
	 * hour.
	 */
	private String time;

	// 是否是开始时间
	private boolean isStart;

	/**
	 * Each of the 24 buttons is wired to onClick, which hands that button to returnTime.
	 */
	private Button timeButton1, timeButton2, timeButton3, timeButton4,
			timeButton5, timeButton6, timeButton7, timeButton8, timeButton9,
			timeButton10, timeButton11, timeButton12, timeButton13,
			timeButton14, timeButton15, timeButton16, timeButton17,
			timeButton18, timeButton19, timeButton20, timeButton21,
			timeButton22, timeButton23, timeButton24;

	//对话框
	private IOSDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_select);
		// The empty Intent is filled with the chosen values only when a selection passes
		// validation.
		intent = new Intent();
		setTitle(R.string.activity_date_select_title);
		// initDateView runs first; it reads the reference date and sets up the calendar before the
		// hour buttons can be tapped.
		initDateView();
		initWidget();
	}

	private void initWidget() {
		timeButton1 = (Button) findViewById(R.id.activity_date_select_time_1);
		timeButton2 = (Button) findViewById(R.id.activity_date_select_time_2);
		timeButton3 = (Button) findViewById(R.id.activity_date_select_time_3);
		timeButton4 = (Button) findViewById(R.id.activity_date_select_time_4);
		timeButton5 = (Button) findViewById(R.id.activity_date_select_time_5);
		timeButton6 = (Button) findViewById(R.id.activity_date_select_time_6);
		timeButton7 = (Button) findViewById(R.id.activity_date_select_time_7);
		timeButton8 = (Button) findViewById(R.id.activity_date_select_time_8);
		timeButton9 = (Button) findViewById(R.id.activity_date_select_time_9);
		timeButton10 = (Button) findViewById(R.id.activity_date_select_time_10);
		timeButton11 = (Button) findViewById(R.id.activity_date_select_time_11);
		timeButton12 = (Button) findViewById(R.id.activity_date_select_time_12);
		timeButton13 = (Button) findViewById(R.id.activity_date_select_time_13);
		timeButton14 = (Button) findViewById(R.id.activity_date_select_time_14);
		timeButton15 = (Button) findViewById(R.id.activity_date_select_time_15);
		timeButton16 = (Button) findViewById(R.id.activity_date_select_time_16);
		timeButton17 = (Button) findViewById(R.id.activity_date_select_time_17);
		timeButton18 = (Button) findViewById(R.id.activity_date_select_time_18);
		timeButton19 = (Button) findViewById(R.id.activity_date_select_time_19);
		timeButton20 = (Button) findViewById(R.id.activity_date_select_time_20);
		timeButton21 = (Button) findViewById(R.id.activity_date_select_time_21);
		timeButton22 = (Button) findViewById(R.id.activity_date_select_time_22);
		timeButton23 = (Button) findViewById(R.id.activity_date_select_time_23);
		timeButton24 = (Button) findViewById(R.id.activity_date_select_time_24);

		timeButton1.setOnClickListener(this);
		timeButton2.setOnClickListener(this);
		timeButton3.setOnClickListener(this);
		timeButton4.setOnClickListener(this);
		timeButton5.setOnClickListener(this);
		timeButton6.setOnClickListener(this);
		timeButton7.setOnClickListener(this);
		timeButton8.setOnClickListener(this);
		timeButton9.setOnClickListener(this);
		timeButton10.setOnClickListener(this);
		timeButton11.setOnClickListener(this);
		timeButton12.setOnClickListener(this);
		timeButton13.setOnClickListener(this);
		timeButton14.setOnClickListener(this);
		timeButton15.setOnClickListener(this);
		timeButton16.setOnClickListener(this);
		timeButton17.setOnClickListener(this);
		timeButton18.setOnClickListener(this);
		timeButton19.setOnClickListener(this);
		timeButton20.setOnClickListener(this);
		timeButton21.setOnClickListener(this);
		timeButton22.setOnClickListener(this);
		timeButton23.setOnClickListener(this);
		timeButton24.setOnClickListener(this);
	}

	private void initDateView() {
		calendarView = (FlexibleCalendarView) findViewById(R.id.activity_date_select_calendar_view);
		ImageView leftArrow = (ImageView) findViewById(R.id.activity_date_select_left);
		ImageView rightArrow = (ImageView) findViewById(R.id.activity_date_select_right);
		monthTextView = (TextView) findViewById(R.id.activity_date_select_month_text_view);

		// 从上一个Activity得到要选择的日期
		intentYear = getIntent().getIntExtra("act_date_year",
				calendarView.getSelectedDateItem().getYear());
		// act_date_mouth is treated as 1-based: setSelectDate and the later comparisons both
		// adjust by 1, so the calendar's 0-based month is raised by 1 for the default.
		intentMouth = getIntent().getIntExtra("act_date_mouth",
				calendarView.getSelectedDateItem().getMonth() + 1);
		intentDay = getIntent().getIntExtra("act_date_day",
				calendarView.getSelectedDateItem().getDay());
		// The default is getHour(), the hour after the current one, so for this default an hour is
		// accepted on the reference day only if it is later than that.
		intentHour = getIntent().getIntExtra("act_date_time", getHour());

		// Read but handled the same way either way: returnTime sends both cases to returnDateInfo.
		isStart = getIntent().getBooleanExtra("act_date_is_start", false);

		// 设置CalendarView选择的时间
		setSelectDate();

		// These are read after setSelectDate, so the starting selection is the reference day
		// whenever the calendar was paged to its month.
		selectYear = calendarView.getSelectedDateItem().getYear();
		selectMouth = calendarView.getSelectedDateItem().getMonth();
		selectDay = calendarView.getSelectedDateItem().getDay();

		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		calendarView
				.setOnMonthChangeListener(new FlexibleCalendarView.OnMonthChangeListener() {
					@Override
					public void onMonthChange(int year, int month, int direction) {
						// The calendar is set to the first of the new month only to get its month
						// name in Chinese for the header.
						Calendar cal = Calendar.getInstance();
						// 设置当前年月
						cal.set(year, month, 1);

						monthTextView.setText(cal.getDisplayName(
								Calendar.MONTH, Calendar.LONG, Locale.CHINA)
								+ " " + year);
						selectYear = year;
						selectMouth = month;
						// Changing month resets the chosen day to 1, so a month change without a
						// date tap selects the 1st of that month.
						selectDay = 1;
					}
				});
		calendarView
				.setCalendarView(new FlexibleCalendarView.ICalendarView() {
					@Override
					public BaseCellView getCellView(int position,
							View convertView, ViewGroup parent,
							boolean isWithinCurrentMonth) {
						// A convertView is reused if one is given; otherwise a new day cell is
						// inflated from calendar1_date_cell_view.
						BaseCellView cellView = (BaseCellView) convertView;
						if (cellView == null) {
							LayoutInflater inflater = LayoutInflater
									.from(DateSelectActivity.this);
							cellView = (BaseCellView) inflater.inflate(
									R.layout.calendar1_date_cell_view, null);
						}
						return cellView;
					}

					@Override
					public BaseCellView getWeekdayCellView(int position,
							View convertView, ViewGroup parent) {
						BaseCellView cellView = (BaseCellView) convertView;
						if (cellView == null) {
							LayoutInflater inflater = LayoutInflater
									.from(DateSelectActivity.this);
							cellView = (BaseCellView) inflater.inflate(
									R.layout.calendar3_week_cell_view, null);
							cellView.setBackgroundColor(getResources()
									.getColor(R.color.background_white));
							cellView.setTextColor(getResources().getColor(
									R.color.font_fixed_color));
							cellView.setTextSize(15);

						}
						return cellView;
					}

					@Override
					public String getDayOfWeekDisplayValue(int dayOfWeek,
							String defaultValue) {
						return null;
					}
				});
		calendarView
				.setOnDateClickListener(new FlexibleCalendarView.OnDateClickListener() {
					@Override
					public void onDateClick(int year, int month, int day) {
						selectYear = year;
						selectMouth = month;
						selectDay = day;
					}
				});
	}

	/**
	 * 选择Intent中初始化的日期
	 */
	private void setSelectDate() {
		// The move count is the month distance from the calendar's current selection to the
		// reference month; for example, from November 2023 (month 10) to reference 2024/2 it is 2
		// - 1 + 1 * 12 - 10 = 3 forward moves. With a negative count, selectMouth moves zero
		// times.
		Calendar cal = Calendar.getInstance();
		cal.set(intentYear, (intentMouth - 1), intentDay);
		cal.add(Calendar.DATE, 0);

		// 如果选择的月份和初始的月份不同，就要移动到选择的月份
		if (calendarView.getSelectedDateItem().getMonth() != cal
				.get(Calendar.MONTH)) {
			// 如果选择的年份和初始的年份不是同一年
			if (calendarView.getSelectedDateItem().getYear() != cal
					.get(Calendar.YEAR)) {
				// 移动多年+多月
				selectMouth(intentMouth
						- 1
						+ (intentYear - calendarView.getSelectedDateItem()
								.getYear()) * 12
						- calendarView.getSelectedDateItem().getMonth());
			} else {
				// 只移动多月
				selectMouth(intentMouth - 1
						- calendarView.getSelectedDateItem().getMonth());
			}
		}
		// The selected item is overwritten from cal, and the adapter is updated, whether or not
		// any paging happened.
		calendarView.getSelectedDateItem().setDay(cal.get(Calendar.DATE));
		calendarView.getSelectedDateItem().setMonth(cal.get(Calendar.MONTH));
		calendarView.getSelectedDateItem().setYear(cal.get(Calendar.YEAR));
		// 更新适配器中的选中项
		calendarView.monthViewPagerAdapter
				.setSelectedItem(calendarView.getSelectedDateItem());

		// The header shows cal's month name in Chinese followed by the selected year.
		monthTextView.setText(cal.getDisplayName(Calendar.MONTH,
				Calendar.LONG, Locale.CHINA)
				+ " "
				+ calendarView.getSelectedDateItem().getYear());
	}

	/**
	 * 日期选中移动月份
	 * 
	 * @param num
	 *            移动的距离
	 */
	private void selectMouth(int num) {
		// Each step calls moveToPosition(1); the loop body never runs for zero or negative num.
		for (int i = 0; i < num; i++) {
			calendarView.moveToPosition(1);
		}
	}

	/**
	 * 判断选择的时间是否在指定的时间之后,注意比较的时候一定要把月份+1，因为自带的月份从0开始
	 */
	private boolean isAfterNow(int year, int mouth, int day) {
		// Compares (year, 1-based month, day) in order; with reference 2024/3/10, 2024/3/11 and
		// 2024/4/1 give true, while 2024/3/10 gives false and is left to isEqual.
		return (year > intentYear || (year == intentYear && (mouth > intentMouth
				|| (mouth == intentMouth && day > intentDay))));
	}

	/**
	 * 判断选择的时间是否等于指定的时间
	 */
	private boolean isEqual(int year, int mouth, int day) {
		// Callers pass the month already raised by 1, matching intentMouth's 1-based convention.
		return (year == intentYear && mouth == intentMouth && day == intentDay);
	}

	/**
	 * 确认时间,如果时间不行，弹出提示
	 */
	private void returnDateInfo() {
		/**
		 * 返回的年月日，要注意selectMouth要从0到11，但是比较的时候要+1
		 */
		if (isAfterNow(selectYear, (selectMouth + 1), selectDay)) {
			// A later day accepts any hour, for example "09:00" gives 9; the returned month stays
			// 0-based.
			selectHour = Integer.parseInt(time.substring(0, 2));
			intent.putExtra("year", selectYear);
			intent.putExtra("month", selectMouth);
			intent.putExtra("day", selectDay);
			intent.putExtra("time", selectHour);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (isEqual(selectYear, (selectMouth + 1), selectDay)
				&& (Integer.parseInt(time.substring(0, 2)) > intentHour)) {
			// For the reference day, an hour less than 3 past the reference only triggers the
			// 3-hour billing notice; with reference 14 and "16:00" the notice shows and the choice
			// is still returned.
			if (Integer.parseInt(time.substring(0, 2)) - intentHour < 3) {
				//如果服务时间低于三个小时
				Toast.makeText(DateSelectActivity.this,
						"服务时间低于3个小时按3小时计费", Toast.LENGTH_SHORT).show();
			} 
			// Same result extras as the later-day branch: the year, the 0-based month, the day and
			// the parsed hour.
			selectHour = Integer.parseInt(time.substring(0, 2));
			intent.putExtra("year", selectYear);
			intent.putExtra("month", selectMouth);
			intent.putExtra("day", selectDay);
			intent.putExtra("time", selectHour);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// Reached for an earlier day, or for the reference day at or before the reference
			// hour.
			Toast.makeText(DateSelectActivity.this, "时间不得早于现在",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 返回时间给上一个Activity
	 * 
	 * @param button
	 */
	public void returnTime(Button button) {
		// The button label becomes the candidate hour; start and end selections are validated the
		// same way.
		time = button.getText().toString();
		// 如果时间为空，提示“请选择时间”

		if (time != null) {
			if (isStart) {
				// 如果是开始时间
				returnDateInfo();
			} else {
				// 如果是结束时间
				returnDateInfo();
			}
		} else {
			Toast.makeText(DateSelectActivity.this, "请选择时间",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// The arrow ids page the calendar one month at a time; each time id maps to its own button
		// for returnTime.
		switch (v.getId()) {
		case R.id.activity_date_select_left:
			calendarView.moveToPreviousMonth();
			break;
		case R.id.activity_date_select_right:
			calendarView.moveToNextMonth();
			break;
		// Each case passes the button whose label holds the hour for that slot.
		case R.id.activity_date_select_time_1:
			returnTime(timeButton1);
			break;
		case R.id.activity_date_select_time_2:
			returnTime(timeButton2);
			break;
		case R.id.activity_date_select_time_3:
			returnTime(timeButton3);
			break;
		case R.id.activity_date_select_time_4:
			returnTime(timeButton4);
			break;
		case R.id.activity_date_select_time_5:
			returnTime(timeButton5);
			break;
		case R.id.activity_date_select_time_6:
			returnTime(timeButton6);
			break;
		case R.id.activity_date_select_time_7:
			returnTime(timeButton7);
			break;
		case R.id.activity_date_select_time_8:
			returnTime(timeButton8);
			break;
		case R.id.activity_date_select_time_9:
			returnTime(timeButton9);
			break;
		case R.id.activity_date_select_time_10:
			returnTime(timeButton10);
			break;
		case R.id.activity_date_select_time_11:
			returnTime(timeButton11);
			break;
		case R.id.activity_date_select_time_12:
			returnTime(timeButton12);
			break;
		case R.id.activity_date_select_time_13:
			returnTime(timeButton13);
			break;
		case R.id.activity_date_select_time_14:
			returnTime(timeButton14);
			break;
		case R.id.activity_date_select_time_15:
			returnTime(timeButton15);
			break;
		case R.id.activity_date_select_time_16:
			returnTime(timeButton16);
			break;
		case R.id.activity_date_select_time_17:
			returnTime(timeButton17);
			break;
		case R.id.activity_date_select_time_18:
			returnTime(timeButton18);
			break;
		case R.id.activity_date_select_time_19:
			returnTime(timeButton19);
			break;
		case R.id.activity_date_select_time_20:
			returnTime(timeButton20);
			break;
		case R.id.activity_date_select_time_21:
			returnTime(timeButton21);
			break;
		case R.id.activity_date_select_time_22:
			returnTime(timeButton22);
			break;
		case R.id.activity_date_select_time_23:
			returnTime(timeButton23);
			break;
		case R.id.activity_date_select_time_24:
			returnTime(timeButton24);
			break;
		default:
			break;
		}
	
	}

	/**
	 * Builds a one-button notice that suggests booking within a single day and placing a separate
	 * order for service across days.
	 */
	private void dialogShow(){
		dialog = new IOSDialog(DateSelectActivity.this);
		dialog.builder()
				.setMsg("为提高下单灵活性，为您节省跨天闲置时间的费用，建议您按一天下单。如需跨天服务，请另下一单。")
				.setCancelable(true).setRightButton("确认", null)
				.show();
	}
	
	/**
	 * 当前小时 + 1
	 */
	private int getHour() {
		// Formatting to minutes and parsing back drops the seconds before the hour is added.
		Long today = System.currentTimeMillis();
		/* 毫秒转换成Date */
		Date date = new Date(today);
		/* 创建SimpleDateFormat并定义格式 */
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		/*
		 * 创建一个String，接受转换后的date，转换后的date格式是df所定义的格式 ，是一一对应把date转换问String
		 */
		String nowDate = String.valueOf(df.format(date));
		Calendar c;
		// 获取下一个小时
		try {
			c = Calendar.getInstance();
			c.setTime(df.parse(nowDate));
			// Adding one hour can cross midnight: 23:40 becomes 00:40 of the next day, so the
			// result is 0.
			c.add(Calendar.HOUR, 1);
			// 得到下一个小时
			nowDate = df.format(c.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Characters 11 to 13 of "yyyy-MM-dd HH:mm" are the 24-hour HH, so the result is always
		// from 0 to 23.
		return Integer.parseInt(nowDate.substring(11, 13));
	}
}
