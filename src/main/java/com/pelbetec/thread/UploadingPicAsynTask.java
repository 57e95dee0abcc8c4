/*
 * Uploads a new portrait and then chains two server calls. doInBackground posts the stream as a
 * multipart request and yields the response body. onPostExecute parses that body into the shared
 * bean field and, on success, sends the new small-image path to updateMyInfo. When that update
 * succeeds, getUserInfo refreshes the locally saved user info and shows the uploaded image. The
 * bean field must already be set before getUserInfo runs, because its callback reads the image
 * address from it.
 */
package com.pelbetec.thread;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.R;
import com.pelbetec.activity.PersonalCenterActivity;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.UpdateMyInfoBean;
import com.pelbetec.http.bean.UploadImageBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.UpdateMyInfoPostBean;
import com.pelbetec.utils.DisplayImageOptionsUtils;
import com.pelbetec.view.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 异部上传头像
 **/
public class UploadingPicAsynTask extends AsyncTask<Integer, Integer, String> {

    private PersonalCenterActivity activity;

    /**
     * Image data that the upload request reads as its body.
     */
    private InputStream is;

    private CircleImageView portraitImageView;

    /**
     * Assigned in onPostExecute from the upload response and read later inside getUserInfo's
     * callback.
     */
    private UploadImageBean bean;

    public UploadingPicAsynTask(PersonalCenterActivity activity, CircleImageView portraitImageView, InputStream is) {
        this.activity = activity;
        this.portraitImageView = portraitImageView;
        this.is = is;
    }

    /**
     * 获取用户信息并保存到本地
     */
    private void getUserInfo() {
        // Requests the current user's info by the app-wide user ID.
        HttpService.getLoginUserInfo(activity, new ShowData<GetLoginUserInfoBean>() {
            @Override
            public void showData(GetLoginUserInfoBean getLoginUserInfoBean) {
                if (getLoginUserInfoBean.isSuccess()) {
                    // Only the first element of the returned data list is saved.
                    pelbetecApp.getApp().saveUserInfo(getLoginUserInfoBean.getData().get(0));
                    // The portrait address is built by joining site and imagemin of the first
                    // upload entry, with the demo head drawable shown for an empty or failed load.
                    ImageLoader.getInstance().displayImage(bean.getData().get(0).getSite() + bean.getData().get(0).getImagemin(), portraitImageView, DisplayImageOptionsUtils.DisplayImageOptions(R.drawable.demo_head_image));
                    Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("获取用户信息存到本地：", "失败");
                    Toast.makeText(activity, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetLoginUserInfoPostBean(pelbetecApp.getApp().getUserID()));
    }

    @Override
    protected String doInBackground(Integer... params) {
        // Runs on a background thread, so the blocking HTTP call stays off the UI thread.
        return uploadFilePOST(is);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        // A null result means a non-200 status or an exception during the upload.
        if (strResult != null) {
            Gson gson = new Gson();
            bean = gson.fromJson(strResult, UploadImageBean.class);
            if (bean.isSuccess()) {
                // The profile update carries the user ID and the uploaded imagemin path, with
                // null, null and 0 in the other slots.
                HttpService.updateMyInfo(activity, new ShowData<UpdateMyInfoBean>() {
                    @Override
                    public void showData(UpdateMyInfoBean updateMyInfoBean) {
                        if (updateMyInfoBean.isSuccess()) {
                            getUserInfo();
                        } else {
                            Toast.makeText(activity, updateMyInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new UpdateMyInfoPostBean(activity.getUserID(), null, null, 0, bean.getData().get(0).getImagemin()));

                // This log runs whenever the upload bean reports success, whatever the profile
                // update's outcome.
                Log.e("uploadFilePOST", "头像更新成功");
            } else {
                Log.e("uploadFilePOST", "头像更新失败");
            }

        } else {
            Log.e("uploadFilePOST", "uploadFilePOST error ");
        }

    }


    public String uploadFilePOST(InputStream is) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // The endpoint string is passed through ServerSetting.url before it is used.
        HttpPost httpRequest = new HttpPost(ServerSetting.url("http://203.0.113.10:8080/gate/app/user/uploadImage"));
        try {
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            multipartEntityBuilder.addBinaryBody("imagefile", is, ContentType.create("image/*"), "UserHead.jpg");
            HttpEntity httpEntity = multipartEntityBuilder.build();
            httpRequest.setEntity(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // Only exactly 200 counts; a 201 or a redirect status also yields null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String s = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                Log.e("uploadFilePOST", "uploadFilePOST :  " + s);
                return s;
            } else {
                Log.e("uploadFilePOST", "uploadFilePOST error ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
