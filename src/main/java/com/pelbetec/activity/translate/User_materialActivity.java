/*
 * Shows the signed-in user's profile: avatar, blurred background, personal details and
 * identification photos. It also lets the user replace the avatar, edit the name, or open the
 * material screen. On creation it prepares or restores two cache files, then setuser posts the
 * user id and fills the views from the first record returned. Replacing the avatar is a chain of
 * activity results: the camera or gallery yields an image, which goes to a cropper writing into
 * cropFile, and that file is uploaded. A successful upload calls setuser again to refresh the
 * screen. The cache file paths are saved in the instance state because the camera and crop steps
 * run in other activities, during which this one may be recreated.
 */
package com.pelbetec.activity.translate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.User_baseActivity;
import com.pelbetec.adapter.ArrayAdapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.ImageBean;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.imagecheck.ImageShowActivity;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.ActivityUtils;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.FastBlurUtil;
import com.pelbetec.utils.FileUtils;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.utils.MyProvider;
import com.pelbetec.views.ActionSheetDialog;
import com.pelbetec.views.CircleImageView;
import com.pelbetec.views.HorizontalListView;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Request codes 1, 2 and 3 drive the avatar chain in onActivityResult. TRANSLATE_NAME is used as a
 * request code when opening the name editor and is also compared against the result code when the
 * editor returns.
 */
public class User_materialActivity extends BaseActivity {
    /**
     * 背景图
     */
    @BindView(R.id.background_photo)
    ImageView background_photo;
    /**
     * 本地相片
     */
    private File takePhotFile;
    /**
     * 照相的标志
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * 选取图片的标志
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * 剪切图片的标志
     */
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * 大头贴
     */
    @BindView(R.id.user_photo)
    CircleImageView userPhoto;
    /**
     * 截取图片
     */
    private File cropFile;
    /**
     * 姓名
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * 修改姓名的请求码
     */
    private static final int TRANSLATE_NAME = 13;
    /**
     * 身份证照
     */
    @BindView(R.id.identity_card)
    ImageView identityCard;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_material;
    }

    /**
     * photo must run before any avatar action, since the camera and crop steps write to the files
     * it sets up.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        /**
         * 将此类的实例加入ActivityCollector统一管理
         */
        ActivityCollector.addActivity(this);
        photo(savedInstanceState);
        setuser();
    }

    /**
     * Loads the profile and fills every detail view from element 0 of the response. The progress
     * dialog is dismissed on success and on error. The crop upload relies on this: after a
     * successful upload it shows no dismissal of its own and leaves it to this reload.
     */
    private void setuser() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.service.example/gate/app/user/getLoginUserInfo", 1, "position", params, new DefaultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(List<UserInfoBean> responseList, int id) {
                // The avatar and background load only when a photo value is stored locally. The
                // avatar comes from the response's head URL, while the blurred background is built
                // from the locally stored photo path.
                if (!TextUtils.isEmpty(App.app.getData("photo"))) {
                    Glide.with(User_materialActivity.this)
                            .load(ServerSetting.url("http://203.0.113.10:8081/") + responseList.get(0).getHeadurl())
                            .into(userPhoto);
                    // The blurred bitmap is built on a background thread, and the result is posted
                    // back with runOnUiThread because views may only be changed on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo"), 6);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    background_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    background_photo.setImageBitmap(blurBitmap);
                                }
                            });
                        }
                    }).start();
                }
                // Only the first record is used; the code expects the list to hold at least one.
                name.setText(responseList.get(0).getName());
                sex.setText(responseList.get(0).getSex());
                age.setText(responseList.get(0).getAge());
                phone.setText(responseList.get(0).getAccount());
                profession.setText(responseList.get(0).getProfession());
                school.setText(responseList.get(0).getSchool());
                major.setText(responseList.get(0).getMajor());
                // Country and province are joined with one space, for example a country name and a
                // province name shown as "name1 name2".
                country.setText(responseList.get(0).getCountryname() + "\u0020" + responseList.get(0).getProvincename());
                language.setText(responseList.get(0).getLanguagename());
                type.setText(responseList.get(0).getLeveltext());
                // The identification field is a comma-separated list of paths. Index 0 is the
                // certificate, index 1 the identity card, and the rest are extra images. For
                // example, "a,b,c,d" shows a and b in the two image views and puts c and d in the
                // horizontal list.
                final String[] strArray = responseList.get(0).getIdentificationPhoto().split(",");//获取身份证和犯罪记录照片
                // String.split drops trailing empty pieces, so only a string made entirely of
                // commas, such as ",,", gives length 0; an empty string gives one empty element.
                if (strArray.length != 0) {//不为空
                    // With exactly one path, neither image view is filled and no extras exist, so
                    // nothing is shown.
                    if (strArray.length > 1) {//至少两张
                        Glide.with(User_materialActivity.this).load(ServerSetting.url("http://203.0.113.10:8081/") + strArray[0]).into(protectionPhoto);
                        // strArray is final so these click listeners can capture it; each opens
                        // the full-size viewer with the same URL the thumbnail used.
                        protectionPhoto.setOnClickListener(new View.OnClickListener() {//无犯罪记录证
                            @Override
                            public void onClick(View v) {
                                ImageShowActivity.startImageActivity(User_materialActivity.this, protectionPhoto, ServerSetting.url("http://203.0.113.10:8081/") + strArray[0]);
                            }
                        });
                        Glide.with(User_materialActivity.this).load(ServerSetting.url("http://203.0.113.10:8081/") + strArray[1]).into(identityCard);
                        identityCard.setOnClickListener(new View.OnClickListener() {//身份证
                            @Override
                            public void onClick(View v) {
                                ImageShowActivity.startImageActivity(User_materialActivity.this, identityCard, ServerSetting.url("http://203.0.113.10:8081/") + strArray[1]);
                            }
                        });
                    }
                    List<ImageBean> list = new ArrayList<>();
                    // Extras start at index 2 and are stored as raw paths, without the server
                    // prefix the first two images get.
                    if (strArray.length > 2) {
                        for (int i = 2; i < strArray.length; i++) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImageurl(strArray[i]);
                            Log.e("test", strArray[i]);
                            list.add(imageBean);
                        }
                    }
                    // The adapter is set only when at least one extra image exists; otherwise the
                    // list keeps whatever adapter it already had.
                    if (list.size() != 0) {
                        ArrayAdapter Adveradapter = new ArrayAdapter(User_materialActivity.this, list);
                        horizonListview.setAdapter(Adveradapter);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(int id) {
                // A failed load only logs and closes the dialog; the views keep their previous
                // text.
                Log.e("网络请求", "获取用户信息失败");
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to TRANSLATE_NAME carries the edited name in the "value" extra. That
        // code is 13, not RESULT_OK (-1), so the branch below never also runs for it.
        if (resultCode == TRANSLATE_NAME) {
            Log.e("values", data.getStringExtra("value"));
            name.setText(data.getStringExtra("value").toString());
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO://照相
                    Uri takeimageUri;
                    // From API 24 a content URI from the provider is used, whose authority matches
                    // the one used when launching the camera; older versions use a plain file URI.
                    if (Build.VERSION.SDK_INT >= 24) {
                        takeimageUri = MyProvider.getUriForFile(this, "com.pelbetec.fileprovider", takePhotFile);
                    } else {
                        takeimageUri = Uri.fromFile(takePhotFile);
                    }
                    // The camera wrote its image into takePhotFile, and the cropper is told to
                    // write its output into cropFile.
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, takeimageUri, Uri.fromFile(cropFile));
                    break;
                case REQUEST_CODE_PICK_IMAGE://相册
                    // The gallery returns the chosen image's URI in the result intent, which goes
                    // straight to the cropper.
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, data.getData(), Uri.fromFile(cropFile));
                    break;
                case REQUEST_CODE_CROP://裁剪
                    // The dialog shown here is closed in onError, on a non-zero state, or by
                    // setuser after a successful upload.
                    showProgressDialog(this, getResources().getString(R.string.alter));
                    Log.e("path", cropFile.getAbsolutePath());
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userId", App.app.getData("userid"));
                    // Uploads the cropped file as a multipart part together with the user id.
                    MyOkHttp.uploadFileParams("http://www.service.example/gate/app/user/upload", "image", 1, params, cropFile, "imagefile", new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            // ConnectException and SocketTimeoutException are both subclasses of
                            // IOException, and ConnectException is also a SocketException.
                            // Checking the specific types first gives them their own messages
                            // before the broader checks catch them.
                            if (e != null) {
                                if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {//网络未连接
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                } else if (e instanceof SocketTimeoutException) {//请求超时
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                } else if (e instanceof SocketException) {//无法连接服务器
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else if (e instanceof IOException) {//请求失败
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else {//网络请求失败
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                            // State 0 counts as success: the server's message is shown and the
                            // profile is reloaded, which also closes the dialog.
                            if (listbean.getState() == 0) {
                                showToast(listbean.getMsg());
                                setuser();
                            } else {
                                dismissProgressDialog();
                            }
                        }
                    });
                default:
                    break;
            }
        }
    }

    /**
     * 恢复或创建拍照与裁剪用的缓存文件
     *
     * @param savedInstanceState
     */
    private void photo(Bundle savedInstanceState) {
        // After recreation, each path is restored only if it was saved; a missing one leaves its
        // file field null.
        if (savedInstanceState != null) {
            String takePhotoPath = savedInstanceState.getString("takePhotoPath");
            if (!TextUtils.isEmpty(takePhotoPath)) {
                takePhotFile = new File(takePhotoPath);
            }
            String cropFilePath = savedInstanceState.getString("cropFilePath");
            if (!TextUtils.isEmpty(cropFilePath)) {
                cropFile = new File(cropFilePath);
            }
        } else {
            // On a fresh start the cache directory is created if needed. Both cache files are
            // deleted so a stale photo or crop from an earlier run is not reused.
            File dir = new File(FileUtils.SDPATH + "");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            takePhotFile = new File(dir, "photo_cache.png");
            takePhotFile.delete();
            cropFile = new File(dir, "crop_cache.png");
            cropFile.delete();
        }

    }

    /**
     * 保存拍照与裁剪用的缓存文件路径，供重建时恢复
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves each cache path only when its file exists as a field, matching the null checks in
        // photo.
        super.onSaveInstanceState(outState);
        if (null != takePhotFile) {
            outState.putString("takePhotoPath", takePhotFile.getAbsolutePath());
        }
        if (null != cropFile) {
            outState.putString("cropFilePath", cropFile.getAbsolutePath());
        }
    }

    @BindView(R.id.name_rela)
    RelativeLayout nameRela;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.lin_sex)
    LinearLayout linSex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.lin_age)
    LinearLayout linAge;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_rela)
    RelativeLayout phoneRela;
    @BindView(R.id.profession)
    TextView profession;
    @BindView(R.id.lin_profession)
    LinearLayout linProfession;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.lin_type)
    LinearLayout linType;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.lin_language)
    LinearLayout linLanguage;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.lin_country)
    LinearLayout linCountry;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.lin_school)
    LinearLayout linSchool;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.lin_major)
    LinearLayout linMajor;
    @BindView(R.id.horizon_listview)
    HorizontalListView horizonListview;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    /**
     * Several listed ids, such as lin_sex or identity_card, have no case below and fall into
     * default, so clicking them does nothing here.
     */
    @OnClick({R.id.alter, R.id.user_photo, R.id.name_rela, R.id.phone_rela, R.id.lin_sex, R.id.lin_age, R.id.lin_profession, R.id.lin_school,
            R.id.lin_major, R.id.lin_country, R.id.lin_language, R.id.lin_type, R.id.protection_photo, R.id.identity_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_photo:
                /**
                 * 设置个头像
                 */
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem(getResources().getString(R.string.cameras), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera is launched only when camera hardware exists,
                                // external storage is mounted and, on API 23+, camera permission
                                // is granted. If storage is not mounted, nothing happens and no
                                // message is shown.
                                boolean ishas_camera = checkCameraHardWare(User_materialActivity.this);
                                if (ishas_camera) {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            int hasPermission = ContextCompat.checkSelfPermission(User_materialActivity.this, Manifest.permission.CAMERA);
                                            // Without permission it returns without taking a
                                            // photo. The permission request with code 100 is made
                                            // only if the user confirms the dialog, so the user
                                            // must tap again afterwards.
                                            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                                new AlertDialog.Builder(User_materialActivity.this)
                                                        .setMessage(getResources().getString(R.string.camera))
                                                        .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // 申请相机权限
                                                                ActivityCompat.requestPermissions(User_materialActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                                                            }
                                                        }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
                                                return;
                                            }
                                        }

                                        // From API 24 a file URI cannot be passed to another app,
                                        // so a FileProvider content URI is sent with a
                                        // read-permission grant.
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            Intent intent = new Intent();
                                            Uri imageUri;
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            imageUri = FileProvider.getUriForFile(User_materialActivity.this, "com.pelbetec.fileprovider", takePhotFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                                        } else {
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            Uri imageUri = Uri.fromFile(takePhotFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                                        }
                                    }
                                } else {
                                    showToast(getResources().getString(R.string.camera_no));
                                }
                            }
                        })
                        .addSheetItem(getResources().getString(R.string.photo_albums), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The gallery path checks only read-storage permission on API 23+,
                                // with the same confirm-then-request dialog as the camera path.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int hasPermission = ContextCompat.checkSelfPermission(User_materialActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                        new AlertDialog.Builder(User_materialActivity.this)
                                                .setMessage(getResources().getString(R.string.photo_album))
                                                .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // 申请读取存储权限
                                                        ActivityCompat.requestPermissions(User_materialActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                                    }
                                                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
                                        return;
                                    }
                                }
                                // Opens the system picker over external images; the result arrives
                                // as REQUEST_CODE_PICK_IMAGE.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            }
                        }).show();
                break;
            case R.id.name_rela:
                // The editor receives a title, the TRANSLATE_NAME type and the current name. The
                // edited name comes back through onActivityResult.
                Intent it = new Intent(this, User_baseActivity.class);
                it.putExtra("head", getResources().getString(R.string.name));
                it.putExtra("type", TRANSLATE_NAME);
                it.putExtra("content", name.getText().toString());
                startActivityForResult(it, TRANSLATE_NAME);
                break;
            case R.id.alter:
                // Clears the stored state value before opening the first material screen.
                App.app.setData("state", "");
                goToNextActivity(Material_OneActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 检测照相功能
     *
     * @param context 上下文
     * @return 如果有相机返回true, 否则返回false
     */
    private boolean checkCameraHardWare(Context context) {
        // FEATURE_CAMERA reports whether the device has a rear-facing camera, so a device with
        // only a front camera gets the no-camera message.
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 无犯罪记录证明
     */
    @BindView(R.id.protection_photo)
    ImageView protectionPhoto;

    /**
     * 将逗号分隔的字符串拆分为数组
     *
     * @param str
     * @return
     */
    public static String[] convertStrToArray(String str) {
        // Splits on every comma, with the same rules as in setuser. For example, "a,,b" gives
        // ["a", "", "b"] and ",," gives an empty array.
        return str.split(","); //拆分字符为"," 存入数组中
    }
}
