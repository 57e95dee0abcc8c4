/*
 * Shows the signed-in user's profile (balance, avatar, name, birthday, sex) from the user info
 * held by pelbetecApp, and routes taps to profile edits, other screens or logout. Each edit (sex
 * button, name dialog, birthday picker) goes through updateUserInfo, which posts only the changed
 * field. On success, getUserInfo fetches the profile again, stores it on the app object and calls
 * initData to redraw. Avatar changes go through the media picker and onActivityResult, which hands
 * each cropped image to an upload task.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.TimePopupWindow;
import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.ScreeCondition;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.UpdateMyInfoBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.UpdateMyInfoPostBean;
import com.pelbetec.thread.UploadingPicAsynTask;
import com.pelbetec.utils.BitmapUtils;
import com.pelbetec.view.CircleImageView;
import com.pelbetec.view.IOSDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

// 个人中心
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
	// 头像设置
	private CircleImageView portraitImageView;
	// 余额
	private TextView balanceText;
	// 性别
	private RadioButton manButton, womenButton;
	// 姓名
	private View nameView;
	// 姓名、生日
	private TextView nameTextView, birthdayTextView;
	/**
	 * These rows are only click targets; their handling is in onClick.
	 */
	private View birthdayView, orderView,  appointView, commentView,
			passwordView, aboutView, quitButton;
	// 设置
	private View settingImageButton;
	/**
	 * Request code that onActivityResult checks so that it only handles results from the media
	 * picker.
	 */
	private static final int REQUEST_MEDIA = 100;
	private List<MediaItem> mMediaSelectedList;
	/**
	 * Kept as a field so the confirm listener inside onClick can dismiss the dialog it belongs to.
	 */
	private IOSDialog exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		setTitle(getResources().getString(R.string.mine_personal_center));
		// initUI must run before monitor, because monitor attaches listeners to the fields that
		// initUI assigns.
		initUI();
		monitor();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on every resume, with the avatar, so that coming back from a sub-screen shows
		// the latest stored user info.
		initData(true);
	}

	private void initUI() {
		settingImageButton = findViewById(R.id.head_setting);
		portraitImageView = (CircleImageView) findViewById(R.id.activity_personal_center_portrait_imageView);
		balanceText = (TextView) findViewById(R.id.activity_personal_center_balance_textView);
		manButton = (RadioButton) findViewById(R.id.activity_personal_center_man_radioButton);
		womenButton = (RadioButton) findViewById(R.id.activity_personal_center_woman_radioButton);
		nameView = findViewById(R.id.activity_personal_center_name_relativeLayout);
		nameTextView = (TextView) findViewById(R.id.activity_personal_center_name_edit_textView);
		birthdayView = findViewById(R.id.activity_personal_center_birthday_relativeLayout);
		birthdayTextView = (TextView) findViewById(R.id.activity_personal_center_birthday_edit_textView);
		orderView = findViewById(R.id.activity_personal_center_order_relativeLayout);
		appointView = findViewById(R.id.activity_personal_center_appointment_order_relativeLayout);
		commentView = findViewById(R.id.activity_personal_center_comment_relativeLayout);
		passwordView = findViewById(R.id.activity_personal_center_password_relativeLayout);
		aboutView = findViewById(R.id.activity_personal_center_about_relativeLayout);
		quitButton = findViewById(R.id.activity_personal_center_quit_button);
		// The back and withdrawal rows get their listeners here rather than in monitor, since they
		// are not kept as fields.
		findViewById(R.id.activity_personal_center_back_button).setOnClickListener(this);
		findViewById(R.id.activity_personal_center_getm_relativeLayout).setOnClickListener(this);
	}

	/**
	 * Reads every field from the app-wide user info. isPic decides whether the avatar is reloaded;
	 * edit callbacks pass false so the image already shown stays. If no user info is stored, only
	 * a toast appears and the views keep their old text.
	 */
	private void initData(boolean isPic) {
		if (pelbetecApp.getApp().getUserInfo() != null) {
			balanceText.setText("余额：" +pelbetecApp.getApp().getUserInfo().getBalance());
			if(isPic){
			String headurl = pelbetecApp.getApp().getUserInfo().getHeadurl();
			// An empty URL skips loading and leaves the current image in place.
			if (!TextUtils.isEmpty(headurl)) {
				ImageLoader.getInstance().displayImage(headurl, portraitImageView);
				
			}
			Log.e("头像地址：", "" + pelbetecApp.getApp().getUserInfo().getHeadurl());
		}
			if (pelbetecApp.getApp().getUserInfo().getName() != null) {
				nameTextView.setText(pelbetecApp.getApp().getUserInfo().getName());
			} else {
				nameTextView.setText("未设置");
			}
			if (pelbetecApp.getApp().getUserInfo().getBirthday() != null) {
				// Drops the last 8 characters, so a stored value such as "1990-05-12 00:00:00"
				// shows as "1990-05-12". The stored string must be at least 8 characters long.
				String birth = pelbetecApp.getApp().getUserInfo().getBirthday()
						.substring(0, pelbetecApp.getApp().getUserInfo().getBirthday().length() - 8);
				birthdayTextView.setText(birth);
			} else {
				birthdayTextView.setText("未设置");
			}
			// Sex "1" checks the man button and "2" checks the woman button. Any other value
			// leaves both buttons unchanged.
			if ("1".equals(pelbetecApp.getApp().getUserInfo().getSex())) {
				manButton.setChecked(true);
			} else if ("2".equals(pelbetecApp.getApp().getUserInfo().getSex())) {
				womenButton.setChecked(true);
			}
		} else {
			Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}

	}

	private void monitor() {
		settingImageButton.setOnClickListener(this);
		nameView.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		orderView.setOnClickListener(this);
		appointView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		passwordView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womenButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_personal_center_back_button:
			Intent intentBack = new Intent(this, MainActivity.class);
			// CLEAR_TOP reuses MainActivity if it is already in the task and finishes the
			// activities above it, including this one.
			intentBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentBack);
			break;
		case R.id.activity_personal_center_man_radioButton:
			// Only the sex is sent, as 1 or 2. The name and birthday edits pass 0 in this slot.
			updateUserInfo(null, null, 1, null, false);
			break;
		case R.id.activity_personal_center_woman_radioButton:
			updateUserInfo(null, null, 2, null, false);
			break;
		case R.id.activity_personal_center_name_relativeLayout:
			dialog();
			break;
		case R.id.activity_personal_center_birthday_relativeLayout:
			TimePopupWindow tpw = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
			// 时间选择后回调
			tpw.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

				@Override
				public void onTimeSelect(Date date) {

					Date nowDate = new Date(System.currentTimeMillis());
					// A future date is clamped to today. For example, picking a day next year
					// saves today's date as yyyy-MM-dd.
					if (date.before(nowDate)) {
						updateUserInfo(null, new SimpleDateFormat("yyyy-MM-dd").format(date), 0, null, false);
					}else{
						updateUserInfo(null, new SimpleDateFormat("yyyy-MM-dd").format(nowDate), 0, null, false);
					}
				}
			});

			// The picker opens on today's date, and its wheels do not wrap around.
			tpw.setTime(new Date());
			tpw.setCyclic(false);
			tpw.showAtLocation(birthdayView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.activity_personal_center_order_relativeLayout:
			goToNextActivity(MyOrderActivity.class);
			break;
		// 我的预约
		case R.id.activity_personal_center_appointment_order_relativeLayout:
			goToNextActivity(MyAppointmentOrderActivity.class);
			break;
		case R.id.activity_personal_center_comment_relativeLayout:
			goToNextActivity(AllCommentActivity.class);
			break;
		case R.id.activity_personal_center_password_relativeLayout:
			goToNextActivity(ChangePasswordActivity.class);
			break;
		case R.id.activity_personal_center_getm_relativeLayout:
			goToNextActivity(PayoutActivity.class);
			break;
		// 设置
		case R.id.head_setting:
			goToNextActivity(SettingActivity.class);
			break;
		case R.id.activity_personal_center_about_relativeLayout:
			goToNextActivity(AboutUsActivity.class);
			break;
		case R.id.activity_personal_center_quit_button:
			exitDialog = new IOSDialog(this);
			// On confirm, the stored filter conditions, login status and token are reset. The
			// login screen is then started with LOG=1, notifications are cleared, the chat session
			// is closed, and this activity is handed to addDestroyActivity.
			exitDialog.builder().setMsg("是否确认退出？").setCancelable(true).setLeftButton("确认", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					exitDialog.dismiss();
					// 初始筛单条件
					ScreeCondition.saveIsScree(false);
					ScreeCondition.saveCountyId("");
					ScreeCondition.saveProvinceId("");
					ScreeCondition.saveCityId("");
					ScreeCondition.saveBeginTime("");
					ScreeCondition.saveTime("");
					ScreeCondition.saveEndTime("");
					ScreeCondition.saveAddress("");
					ScreeCondition.saveRemark("");
					ScreeCondition.saveTip("0");
					// 恢复登出状态
					pelbetecApp.getApp().setLoginStatus(false);
					// 清空用户token
					pelbetecApp.getApp().saveAppToken("");
					// 跳转到登录
					Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("LOG", 1);
					startActivity(intent);
					JPushInterface.clearAllNotifications(PersonalCenterActivity.this);
					RongIM.getInstance().logout();
					RongIM.getInstance().disconnect();

					pelbetecApp.addDestroyActivity(PersonalCenterActivity.this, "PersonalCenterActivity");
					exitDialog.dismiss();
				}
			}).setRightButton("取消", null).show();

			break;
		default:
			break;
		}
	}

	/**
	 * Prompts for a new name. Empty input shows a toast and keeps the dialog open; only non-empty
	 * text is sent, and after sending the dialog closes.
	 */
	private void dialog() {
		final IOSDialog nameDialog = new IOSDialog(this);
		nameDialog.builder().setTitle("编辑姓名").setEdit("请输入您的姓名").setCancelable(true).setRightButton("取消", null)
				.setLeftButton("确认", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!"".equals(nameDialog.edit_msg.getText().toString())) {
							updateUserInfo(nameDialog.edit_msg.getText().toString(), null, 0, null, false);
							nameDialog.dismiss();
						} else {
							Toast.makeText(PersonalCenterActivity.this, "姓名不许为空", Toast.LENGTH_SHORT).show();

						}
					}
				}).show();
	}

	/**
	 * Posts the current user ID with the given fields; a caller passes null for each field it does
	 * not change. On success the profile is fetched again, and isPic is passed through to decide
	 * whether initData reloads the avatar. On failure the server's message is shown.
	 */
	private void updateUserInfo(String name, String birthday, int sex, String headurl, final boolean isPic) {
		HttpService.updateMyInfo(this, new ShowData<UpdateMyInfoBean>() {

			@Override
			public void showData(UpdateMyInfoBean updateMyInfoBean) {
				if (updateMyInfoBean.isSuccess()) {
					getUserInfo(isPic);
				} else {
					Toast.makeText(PersonalCenterActivity.this, updateMyInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new UpdateMyInfoPostBean(getUserID(), name, birthday, sex, headurl));
	}

	/**
	 * Takes the first entry of the returned data list as the current user and stores it app-wide
	 * before redrawing. The success toast for every edit is shown here, after the refresh, not in
	 * updateUserInfo.
	 */
	private void getUserInfo(final boolean isPic) {
		HttpService.getLoginUserInfo(this, new ShowData<GetLoginUserInfoBean>() {

			@Override
			public void showData(GetLoginUserInfoBean getLoginUserInfoBean) {
				if (getLoginUserInfoBean.isSuccess()) {
					pelbetecApp.getApp().saveUserInfo(getLoginUserInfoBean.getData().get(0));
					Toast.makeText(PersonalCenterActivity.this, R.string.modification_success, Toast.LENGTH_SHORT).show();
					initData(isPic);
				} else {
					Log.e("获取用户信息存到本地：", "失败");
					Toast.makeText(PersonalCenterActivity.this, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
				}
			}
		}, new GetLoginUserInfoPostBean(getUserID()));
	}

	public void userPicChange(View view) {
		// The crop is written under the app's external pictures directory with a random numeric
		// name. This means a new pick does not overwrite an earlier file name.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), new Random().nextLong() + ".jpg");
		MediaOptions.Builder builder = new MediaOptions.Builder();
		// Cropping is turned on with a fixed aspect ratio before the picker opens with
		// REQUEST_MEDIA.
		MediaOptions options = builder.setIsCropped(true).setFixAspectRatio(true).setCroppedFile(file).build();
		MediaPickerActivity.open(this, REQUEST_MEDIA, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores results from other requests and cancelled picks.
		if (requestCode == REQUEST_MEDIA && resultCode == Activity.RESULT_OK) {
			mMediaSelectedList = MediaPickerActivity.getMediaItemSelected(data);
			if (mMediaSelectedList != null) {
				for (MediaItem mediaItem : mMediaSelectedList) {
					String path = mediaItem.getPathCropped(this);//path 是裁剪之后的图片路劲
					// Each cropped file is decoded and re-encoded as PNG into memory. The quality
					// value of 100 has no effect for PNG.
					Bitmap bitmap = BitmapUtils.getBitmapFormPath(path);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					InputStream is = new ByteArrayInputStream(baos.toByteArray());
					// The bitmap is recycled once its bytes are held in the stream, which frees
					// its pixel memory before the upload runs.
					bitmap.recycle();
					// The upload task gets the image view so that it can show the new avatar.
					new UploadingPicAsynTask(this, portraitImageView, is).execute(0);
				}
			}
		}
	}

}
