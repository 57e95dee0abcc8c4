/*
 * Runs the home screen: a WebView map centred on the device's location, with markers for nearby
 * translators fetched from the server. Baidu location drives the sequence. The first GPS or
 * network fix stops the client, stores the coordinates, loads the local map page and
 * reverse-geocodes the country. Page-load callbacks then run initMap, initMarker and moveToCenter
 * in turn, gated by three one-shot flags. onResume also refreshes the unread-message and
 * incomplete-profile red dots, resets the stored filter conditions and checks the first-login
 * flag, which may post a delayed dialog through mHandler; the buttons open screens that require
 * login.
 */
package com.pelbetec;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bm.base.interfaces.ShowData;
import com.pelbetec.activity.InformationRemindActivity;
import com.pelbetec.activity.LoginActivity;
import com.pelbetec.activity.MakeAnAppointmentActivity;
import com.pelbetec.activity.PersonalCenterActivity;
import com.pelbetec.activity.TimelyActivity;
import com.pelbetec.activity.TranslateDetailsActivity;
import com.pelbetec.data.CountyData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindLangBean;
import com.pelbetec.http.bean.FindLangDataBean;
import com.pelbetec.http.bean.FindTranFirstsignBean;
import com.pelbetec.http.bean.FindTranslatorBean;
import com.pelbetec.http.bean.FindTranslatorDataBean;
import com.pelbetec.http.bean.FindTranslatorMapBean;
import com.pelbetec.http.bean.FindTranslatorMapLocationBean;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.GetLoginUserInfoDataBean;
import com.pelbetec.http.bean.GetMessageCountBean;
import com.pelbetec.http.bean.UpdateTranFirstsignBean;
import com.pelbetec.http.postbean.FindLangPostBean;
import com.pelbetec.http.postbean.FindTranFirstsignPostBean;
import com.pelbetec.http.postbean.FindTranslatorPostBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.GetMessageCountPostBean;
import com.pelbetec.http.postbean.UpdateTranFirstsignPostBean;
import com.pelbetec.utils.ExampleUtil;
import com.pelbetec.view.IOSDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Hosts the local map page; all map drawing goes through JavaScript calls on it.
	 */
	private WebView mapWeb;
	private TextView personImage;//左边的“我”
	private ImageView hereImage;//右下角-定位
	private TextView msgImage;//右边的信息
	private Button appointButton;//立即预约的按钮
	private Button nowButton;//发起即时翻译的按钮
	
	private ImageView smallMyRed;//“我”右边的小红点
	private ImageView smallMsgRed;//消息右边的小红点
	
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;
	//百度定位
	public LocationClient mLocationClient = null;
    /**
     * Set in onCreate and cleared to null in onDestroy together with mLocationClient.
     */
    public BDLocationListener myListener = null;
    
    /**
     * Set when the map page is loaded after a fix; the next onPageFinished consumes it and calls
     * initMap.
     */
    private boolean isFirstLoadUrl = false;//第一次加载
    /**
     * Set by initMap. Because initMap runs inside onPageFinished just before this flag is checked,
     * initMarker runs in that same callback.
     */
    private boolean isSecondLoadUrl = false;//第二次加载
    /**
     * Set only after markers are sent to the page, so moveToCenter waits for a later
     * onPageFinished.
     */
    private boolean isMoveToCenter = false;//是否移动到中间
    
    /**
     * Filled by the location listener; both stay 0.0 until the first fix, and that is the value
     * TimelyActivity receives before then.
     */
    private double Latitude;//纬度
    private double Longitude;//经度
    
    private Activity activity;//弹框用
    
    /**
     * True when the server reports more than zero unread system messages; it drives smallMsgRed.
     */
    private boolean sysMsg;
    private boolean chatMsg;
    
    /**
     * Map options passed to the page's initMap; empty until a fix builds it.
     */
    private String optionStr = "";
    
    public static final String KEY_EXTRAS = "extras";

    public static final String KEY_MESSAGE = "message";

    /**
     * 消息广播的Action
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.pelbetec.MESSAGE_RECEIVED_ACTION";
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MessageReceiver mMessageReceiver;
	private static final int GO_HOME = 1000;
	 /**
     * 首次登录提示
     */
    private static final int GO_GUIDE = 1001;
    /**
     *延迟时间
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * sharedpreferences name
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    boolean isFirstIn = false;
    /**
     * 处理请求
     */
    private Handler mHandler = new Handler() {
        // Only GO_GUIDE is handled. It shows a non-cancelable dialog whose button first posts the
        // first-sign update. Only on server success does the personal center open and the dialog
        // close; otherwise the message is toasted and the dialog stays up.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GO_GUIDE:
                    final IOSDialog dialog=new IOSDialog(MainActivity.this.activity);
                    dialog.builder().setMsg("首次登录，请到个人中心完善资料").setLeftButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            HttpService.updateTranFirstsign(
                                    MainActivity.this,
                                    new ShowData<UpdateTranFirstsignBean>() {
                                        @Override
                                        public void showData(UpdateTranFirstsignBean data) {
                                            if (data.isSuccess()){
                                                goToNextActivity(PersonalCenterActivity.class);
                                                dialog.dismiss();
                                            }else {
                                                Toast.makeText(MainActivity.this,data.getMsg(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                            },new UpdateTranFirstsignPostBean(pelbetecApp.getApp().getUserID()));
                        }
                    }).setCancelable(false).show();
                    break;
            }
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Registered before anything else so push broadcasts arrive for the whole life of the
		// activity.
		registerMessageReceiver();
		activity=this;
		//百度定位使用
		mLocationClient = new LocationClient(getApplicationContext());////声明LocationClient类
		myListener = new MyLocationListener();//注册监听函数
		// Options must be set before the client is started in onResume.
		initLocation();
		mLocationClient.registerLocationListener(myListener);
		
		initWidget();
	}

    /**
     * 首次登陆检测
     */
    private void initFirst(){
        // Runs on every onResume. When the first record's firstsign is 0, the guide dialog is
        // posted SPLASH_DELAY_MILLIS (2000 ms) later. Removing any pending GO_GUIDE first means
        // two resumes within 2 s still show one dialog.
        HttpService.findTranFirstsign(MainActivity.this,
                new ShowData<FindTranFirstsignBean>() {
                    @Override
                    public void showData(FindTranFirstsignBean data) {
                        if (data.isSuccess()){
                            if(data.getData().get(0).getFirstsign()==0){
                                mHandler.removeMessages(GO_GUIDE);
                                mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
                            }
                        }else {
                            Toast.makeText(MainActivity.this,data.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                },new FindTranFirstsignPostBean(pelbetecApp.getApp().getUserID()));
    }
	
	@Override
	protected void onResume() {
		// JPush push限制使用
		JPushInterface.onResume(this);
		super.onResume();
		// Runs the red-dot checks only for a logged-in user; otherwise both dots keep their last
		// visibility.
		perfectUserInfo();
		// Called on each resume, so the WebView clients are reinstalled and the filter conditions
		// reset every time the screen comes back.
		initData();
		//百度定位使用
		if(!mLocationClient.isStarted()){
			// 启动定位
			mLocationClient.start();
		}
        initFirst();
	}
	
	
	
	/**
	 * 判断是否完善资料,消息获取
	 */
	private void perfectUserInfo() {
		if(pelbetecApp.getApp().isLogin()){
			HttpService.getMessageCount(MainActivity.this,
					new ShowData<GetMessageCountBean>() {

						@Override
						public void showData(GetMessageCountBean getMessageCountBean) {
							if(getMessageCountBean.isSuccess()){
								// A count above 0 shows the dot; a count of 0 or a failed request
								// hides it.
								if(getMessageCountBean.getData().get(0)>0){
									sysMsg = true;
								}else{
									sysMsg = false;
								}
							}else{
								sysMsg = false;
							}
							if(sysMsg){
								smallMsgRed.setVisibility(View.VISIBLE);
							}else{
								smallMsgRed.setVisibility(View.GONE);
							}
						}
					}, new GetMessageCountPostBean(getUserID()));
			HttpService.getLoginUserInfo(MainActivity.this, new ShowData<GetLoginUserInfoBean>() {

				@Override
				public void showData(GetLoginUserInfoBean getLoginUserInfoBean) {
					if (getLoginUserInfoBean.isSuccess()) {
						// Stores the fetched profile in the app before checking it. A missing
						// name, birthday or sex marks the profile incomplete and shows the dot
						// beside the "me" button.
						pelbetecApp.getApp().saveUserInfo(getLoginUserInfoBean.getData().get(0));
						if(getLoginUserInfoBean.getData().get(0).getName()==null
								||getLoginUserInfoBean.getData().get(0).getBirthday()==null
								||getLoginUserInfoBean.getData().get(0).getSex()==null){
							smallMyRed.setVisibility(View.VISIBLE);
						}else{
							smallMyRed.setVisibility(View.GONE);
						}
					}else{
						smallMyRed.setVisibility(View.GONE);
					}
				}
			}, new GetLoginUserInfoPostBean(getUserID()));
		}
	}
	
	private void initWidget() {
		mapWeb = (WebView) findViewById(R.id.activity_main_web_map);
		
		personImage = (TextView) findViewById(R.id.activity_main_my);
		hereImage = (ImageView) findViewById(R.id.activity_main_here);
		msgImage = (TextView) findViewById(R.id.activity_main_msg);
		appointButton = (Button) findViewById(R.id.activity_main_button);
		nowButton = (Button) findViewById(R.id.activity_main_now);
		
		smallMyRed = (ImageView) findViewById(R.id.activity_main_info_red);
		smallMsgRed = (ImageView) findViewById(R.id.activity_main_msg_red);
		// The message dot starts hidden until perfectUserInfo reports unread messages.
		smallMsgRed.setVisibility(View.GONE);
		
		personImage.setOnClickListener(this);
		hereImage.setOnClickListener(this);
		msgImage.setOnClickListener(this);
		appointButton.setOnClickListener(this);
		nowButton.setOnClickListener(this);
	}

	//设置Web属性
	private void initData() {
		WebSettings webSettings = mapWeb.getSettings();
		// JavaScript is required because initMap, addMakers and moveToCenter are page functions.
		webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); 
		webSettings.setBuiltInZoomControls(true);

		// 接收页面返回
		mapWeb.setWebViewClient(new WebViewClient() {
			// Every navigation the page attempts is treated as a marker tap and is not loaded. The
			// text after the first '#' is the translator ID; for example "...#25" gives 25, passed
			// on as the string "25". Returning true keeps the WebView on the map.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 链接中“#”后面是翻译人员的ID
				int userId = Integer.parseInt(url.substring(url.indexOf("#")+1));

				if(pelbetecApp.getApp().isLogin()){
					//已经登录了直接跳转
					Intent intent = new Intent(MainActivity.this, TranslateDetailsActivity.class);
		            intent.putExtra("act_to_translation_id", ""+userId);
		            intent.putExtra("act_to_translation_boolean", true);
		            startActivity(intent);
				}else{
					//没有登录，跳转登录页面
					goToNextActivity(LoginActivity.class);
				}
				
				return true;
			}
			
			// Drives map setup in stages through one-shot flags, each cleared before its step so a
			// later page event does not repeat it.
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(isFirstLoadUrl){
					isFirstLoadUrl = !isFirstLoadUrl;
					// 初始化地图，第一次 加载
					initMap();
				}
				if(isSecondLoadUrl){
					isSecondLoadUrl = !isSecondLoadUrl;
					// 第二次加载Marker
					initMarker();
				}
				if(isMoveToCenter){
					isMoveToCenter = !isMoveToCenter;
					moveToCenter();
				}
			}
		});

		//一般用于alert，prompt之类
		mapWeb.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// 初始化进去的时候默认是未筛选状态
		ScreeCondition.saveIsScree(false);
		// Blank strings stand for no condition, and tip "0" means no tip layer.
		ScreeCondition.saveCountyId("");
		ScreeCondition.saveProvinceId("");
		ScreeCondition.saveCityId("");
		ScreeCondition.saveBeginTime("");
		ScreeCondition.saveTime("");
		ScreeCondition.saveEndTime("");
		ScreeCondition.saveAddress("");
		ScreeCondition.saveRemark("");
		ScreeCondition.saveTip("0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_main_my:
			if(pelbetecApp.getApp().isLogin()){
				goToNextActivity(PersonalCenterActivity.class);
			}else{
				goToNextActivity(LoginActivity.class);
			}
			break;
		// The listener stops the client after a usable fix, so pressing this restarts location;
		// the next fix reloads the map page and markers. While a request is still running, a toast
		// is shown instead.
		case R.id.activity_main_here://定位按钮
			if(!mLocationClient.isStarted()){
				// 启动定位
				mLocationClient.start();
			}else{
				Toast.makeText(this, "上次定位还没结束", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.activity_main_msg:
			if(pelbetecApp.getApp().isLogin()){
				goToNextActivity(InformationRemindActivity.class);
			}else{
				goToNextActivity(LoginActivity.class);
			}
			break;
		case R.id.activity_main_now:
			if(pelbetecApp.getApp().isLogin()){
				Intent intent = new Intent(MainActivity.this, TimelyActivity.class);
				// Coordinates are sent as strings, for example "31.2"; before any fix they are
				// "0.0".
				intent.putExtra("send_lat", ""+Latitude);
				intent.putExtra("send_lng", ""+Longitude);
				startActivity(intent);
			}else{
				goToNextActivity(LoginActivity.class);
			}
			break;
		case R.id.activity_main_button:
			if(pelbetecApp.getApp().isLogin()){
				goToNextActivity(MakeAnAppointmentActivity.class);
			}else{
				goToNextActivity(LoginActivity.class);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press within 4000 ms of the toast finishes the activity. Presses at 10
			// s and 12 s exit; presses at 10 s and 15 s show the toast again.
			if ((System.currentTimeMillis() - exitTime) > 4000) {
				Toast.makeText(this,
						this.getString(R.string.toast_exit)
						+ this.getString(R.string.app_name),
						Toast.LENGTH_LONG).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Back is consumed in both branches.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 极光推送使用的消息广播注册
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		//JPush  push限制使用
		JPushInterface.onPause(this);
	}
	
  //百度定位结束
	@Override
	protected void onDestroy() {
		// Drops the pending guide dialog so it is not shown after the activity is gone.
		unregisterReceiver(mMessageReceiver);
		mHandler.removeMessages(GO_GUIDE);
		super.onDestroy();
		if(mLocationClient.isStarted()){
			//停止定位
			mLocationClient.stop();
		}
		
		if (myListener != null) {
			//注销注册监听函数
			mLocationClient.unRegisterLocationListener(myListener);
		}
		// References are cleared only after the client is stopped and the listener removed.
		myListener = null;
		mLocationClient = null;
	}
	
	/**
	 * 根据国家简称获取国家ID并保存
	 */
	private void loadLangByCountry(String short_county){
		// Looks up the language record for a country short name and stores the first record's
		// areaid in the app-wide countryid. On failure only a toast is shown, and countryid keeps
		// its previous value.
		HttpService.findLang(MainActivity.this, new ShowData<FindLangBean>() {
			@Override
			public void showData(FindLangBean findLangBean) {
				if(findLangBean.isSuccess()){
					pelbetecApp.countryid = findLangBean.getData().get(0).getAreaid()+"";
					
				}else{
					Toast.makeText(MainActivity.this, findLangBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindLangPostBean(short_county));
	}

	
	

	
	//-------------------------------地图的实现---------------------------------
	/**
	 * 初始化地图,移动到自己当前的位置
	 */
	private void initMap(){
		//移动到当前所在位置
		mapWeb.loadUrl("javascript:initMap('"+ optionStr +"')");
		// Setting this here lets the same onPageFinished call go on to initMarker, since that flag
		// is checked right after initMap returns.
		isSecondLoadUrl = true;
	}
	
	/**
	 * 获取翻译人员的位置标志数据,并设置标志
	 */
	private void initMarker(){
		// Sends the device position as "lng,lat", longitude first, to find nearby translators.
		HttpService.findTranslator(new ShowData<FindTranslatorBean>() {

			@Override
			public void showData(FindTranslatorBean findTranslatorBean) {
				
				if(findTranslatorBean.isSuccess()){
					// A null or empty list only shows a toast; no markers are sent and the map is
					// not recentred.
					if(findTranslatorBean.getData() == null || findTranslatorBean.getData().size()==0){
						Toast.makeText(MainActivity.this, "没有找到附近的翻译人员", Toast.LENGTH_SHORT).show();
					}else{
						// 将用户信息转换为地图标志信息
						List<FindTranslatorMapBean> findTranslatorMapBeans = new ArrayList<FindTranslatorMapBean>();
						for (FindTranslatorDataBean findTranslatorDataBean : findTranslatorBean.getData()) {
							FindTranslatorMapBean findTranslatorMapBean = new FindTranslatorMapBean();
							findTranslatorMapBean.setUserid(findTranslatorDataBean.getUserid());
							findTranslatorMapBean.setName(findTranslatorDataBean.getUsername());
							findTranslatorMapBean.setUrl(findTranslatorDataBean.getHeadurl());
							findTranslatorMapBean.setLevel(findTranslatorDataBean.getStarlevel());
							
							FindTranslatorMapLocationBean findTranslatorMapLocationBean = new FindTranslatorMapLocationBean();
							// Each translator's location list holds longitude at index 0 and
							// latitude at index 1, matching the longitude-first order of the
							// request.
							findTranslatorMapLocationBean.setLat(Double.parseDouble(findTranslatorDataBean.getLocation().get(1)));
							findTranslatorMapLocationBean.setLng(Double.parseDouble(findTranslatorDataBean.getLocation().get(0)));
							
							findTranslatorMapBean.setLocation(findTranslatorMapLocationBean);
							
							findTranslatorMapBeans.add(findTranslatorMapBean);
						}
						Gson gson = new Gson();
						// The JSON array is placed inside a single-quoted JavaScript string
						// literal and handed to the page's addMakers.
						String parameter = gson.toJson(findTranslatorMapBeans);
						Log.e("parameter 的信息", parameter);
						String script = "addMakers('" + parameter + "')";
						// evaluateJavascript exists from API 19 (KITKAT); older versions run the
						// script through a javascript: URL.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							mapWeb.evaluateJavascript(script, null);
						} else {
							mapWeb.loadUrl("javascript:" + script);
						}
						// moveToCenter then runs on the next onPageFinished, after the markers
						// have been added.
						isMoveToCenter = true;
					}
						
				}else{
					Toast.makeText(MainActivity.this, findTranslatorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}, new FindTranslatorPostBean(Longitude+ "," +Latitude));
	}
	
	/**
	 * 移动到中心点
	 */
	private void moveToCenter(){
		mapWeb.loadUrl("javascript:moveToCenter()");
	}
	
	
	//-----------百度定位的实现-------------------
	
	public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
        	//Receive Location
        	if (location == null){
        		// A null result stops the client without updating the map.
        		mLocationClient.stop();
        	}
        	else{
        		int locType = location.getLocType();
        		// Only GPS or network fixes are used. Other result types leave the client running,
        		// so it keeps requesting every 5 s scan span.
        		if(locType==BDLocation.TypeGpsLocation || locType==BDLocation.TypeNetWorkLocation){
        			//停止定位
        			mLocationClient.stop();
        			// Builds the options object for the page; a fix at 31.2, 121.5 gives
        			// {center:{lat:31.2,lng:121.5},zoom:12,...}.
        			optionStr = "{center:{lat:" + location.getLatitude() + ",lng:" +
        					location.getLongitude() + "},zoom:12,mapTypeControl:true,streetViewControl:false,zoomControl:true}";
        			// The flag set just after this makes the next onPageFinished start initMap
        			// with these options.
        			mapWeb.loadUrl("file:///android_asset/map/MapView.html");
					isFirstLoadUrl = true;
					
        			Longitude = location.getLongitude();
					Latitude = location.getLatitude();
					// Reverse-geocodes "lat,lng" (latitude first here). For each result whose
					// first type is "country", every address component whose first type is
					// "country" is passed to loadLangByCountry, which stores the matching country
					// ID.
					HttpService.getCountry(new ShowData<CountyData>() {

						@Override
						public void showData(CountyData countyData) {
							if("OK".equals(countyData.getStatus())){
								for(CountyData.ResultsEntity resultsEntity :countyData.getResults()){
									if("country".equals(resultsEntity.getTypes().get(0))){
										for(CountyData.ResultsEntity.AddressComponentsEntity addressComponentsEntity : resultsEntity.getAddress_components()){
											if("country".equals(addressComponentsEntity.getTypes().get(0))){
												loadLangByCountry(addressComponentsEntity.getShort_name());
											}
										}
									}
								}
								
							}else{
								Toast.makeText(MainActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
							}
						}
					}, Latitude+","+Longitude);
					Log.e("地址信息:", location.getLongitude()+","+
							location.getLatitude());
        		}
        	}
        }
    }
	
	private void initLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
		// With a 5000 ms span the client repeats requests while started; the listener stops it
		// after the first usable fix.
		int span=5000;
		option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		mLocationClient.setLocOption(option);
	}
}
