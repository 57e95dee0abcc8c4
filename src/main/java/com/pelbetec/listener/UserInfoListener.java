/*
 * Supplies RongIM with user details on request: each call starts a getUserById lookup and returns
 * a UserInfo holding only the id. If the lookup succeeds, the first returned user's name and head
 * URL are saved through pelbetecApp and pushed into RongIM's cache with refreshUserInfoCache.
 */
package com.pelbetec.listener;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetUserByIdBean;
import com.pelbetec.http.bean.GetUserByIdDataBean;
import com.pelbetec.http.postbean.GetUserByIdPostBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class UserInfoListener implements RongIM.UserInfoProvider{

	private Context context = null;
	
	public UserInfoListener(Context context) {
		this.context = context;
	}
	
	@Override
	public UserInfo getUserInfo(final String userId) {
		
		// Integer.parseInt throws NumberFormatException when userId is not a decimal integer,
		// before any request is made.
		HttpService.getUserById(new ShowData<GetUserByIdBean>() {

			@Override
			public void showData(GetUserByIdBean getUserByIdBean) {
				if(getUserByIdBean.isSuccess()){
					GetUserByIdDataBean user = getUserByIdBean.getData().get(0);
					pelbetecApp.getApp().saveRYUserInfo(userId, user.getName(), user.getHeadurl());
					RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, user.getName(), Uri.parse(user.getHeadurl())));
					
				}else{
					Log.e("获取用户信息：", "失败");
				}
			}
		}, new GetUserByIdPostBean(Integer.parseInt(userId)));
				
		// Returned without using the lookup's result; the name and portrait are empty strings.
		return new UserInfo(userId, "", Uri.parse(""));
	}

}
