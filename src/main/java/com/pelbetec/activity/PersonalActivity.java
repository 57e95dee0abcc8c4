/*
 * Shows and edits the signed-in user's profile: name, profession, phone, and an avatar that is
 * also drawn blurred as a background. On setup it registers with ActivityCollector, fetches the
 * profile into App.app's stored data and from there into the views, and prepares two cache files
 * for a new avatar. Tapping the avatar offers camera or gallery, and either result is sent to a
 * crop screen that writes into cropFile. The cropped file is then uploaded, and the profile is
 * fetched again. Name and profession edits go through User_baseActivity and come back through
 * onActivityResult, and logging out clears the stored user keys before opening the login screen.
 */
package com.pelbetec.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.http.ServerSetting;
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

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_rela)
    RelativeLayout phoneRela;
    @BindView(R.id.profession_rela)
    RelativeLayout professionRela;
    @BindView(R.id.activity_personal)
    LinearLayout activityPersonal;
    @BindView(R.id.finishs)
    ImageView finishs;
    @BindView(R.id.backgroud_photo)
    ImageView backgroud_photo;
    /**
     * Used as the request code when opening User_baseActivity, and checked in onActivityResult
     * against resultCode (not requestCode) to recognise a returned name edit.
     */
    private static final int USER_NAME = 11;          //姓名
    /**
     * Works like USER_NAME, for the profession field. Both 11 and 12 differ from
     * Activity.RESULT_OK (-1), so an edit result never enters the image switch.
     */
    private static final int USER_PROFESSION = 12;    //职业
    @BindView(R.id.exit)
    Button exit;

    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * Crop results come back with this code whether the image came from the camera (1) or the
     * gallery (2).
     */
    private static final int REQUEST_CODE_CROP = 3;
    File file = null;
    Bitmap bitmap = null;
    // 成员变量
    private File takePhotFile;
    /**
     * Where the crop screen writes its output, and the file uploaded after REQUEST_CODE_CROP. Both
     * paths are saved in onSaveInstanceState so they survive recreation while the camera or
     * cropper is in front.
     */
    private File cropFile;


    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.profession)
    TextView profession;
    @BindView(R.id.user_photo)
    CircleImageView user_photo;

    /**
     * Opens a two-item action sheet. On Android 6.0 and later, each item first checks its
     * permission, CAMERA or READ_EXTERNAL_STORAGE. If the permission is missing, the item shows an
     * explanation dialog whose confirm button requests it and then returns without launching
     * anything, so the user must tap the item again after granting.
     */
    @OnClick(R.id.user_photo)
    void user_photo() {
        new ActionSheetDialog(PersonalActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.cameras), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (!checkCameraHardWare(PersonalActivity.this)) {
                                    showToast(getResources().getString(R.string.camera_no));
                                } else {
                                    // When external storage is not mounted, the camera item does
                                    // nothing and shows no message.
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        //判断安卓版本，6.0及以上就要申请一下运行时权限，低于6.0的话呢就不用申请
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                            int hasCameraPermission = ContextCompat.checkSelfPermission(PersonalActivity.this,
                                                    Manifest.permission.CAMERA);
                                            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

                                                new AlertDialog.Builder(PersonalActivity.this)
                                                        .setMessage(getResources().getString(R.string.camera))
                                                        .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ActivityCompat.requestPermissions(PersonalActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                                                            }
                                                        })
                                                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                                                        .create()
                                                        .show();
                                                return;
                                            }
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Intent intent = new Intent();
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            Uri imageUri = FileProvider.getUriForFile(PersonalActivity.this, "com.pelbetec.fileprovider", takePhotFile);//通过FileProvider创建一个content类型的Uri
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                                        } else {
                                            //调用相机，拍好照后，图片保存在 takePhotFile 里面
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // Below Android 7.0 a plain file URI is accepted by
                                            // the camera app.
                                            Uri imageUri = Uri.fromFile(takePhotFile);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                                        }
                                    }
                                }
                            }
                        }).addSheetItem(getResources().getString(R.string.photo_albums), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //判断安卓版本，6.0及以上就要申请一下运行时权限，低于6.0的话呢就不用申请
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int hasStoragePermission = ContextCompat.checkSelfPermission(PersonalActivity.this,
                                            Manifest.permission.READ_EXTERNAL_STORAGE);

                                    if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                                        new AlertDialog.Builder(PersonalActivity.this)
                                                .setMessage(getResources().getString(R.string.photo_album))// 向用户解释为什么需要申请该权限
                                                .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ActivityCompat.requestPermissions(PersonalActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                                    }
                                                })
                                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                                .create()
                                                .show();
                                        return;
                                    }
                                }
                                // 选择图片
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // The picked image's content URI returns as data.getData() in
                                // onActivityResult.
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            }
                        }).show();
    }

    /**
     * Passes the title, the field type and the current text to User_baseActivity. The edited text
     * is expected back under the "value" extra with resultCode USER_NAME.
     */
    @OnClick(R.id.name_rela)
    void name_rela() {
        Intent it = new Intent(PersonalActivity.this, User_baseActivity.class);
        it.putExtra("head", getResources().getString(R.string.name));
        it.putExtra("type", USER_NAME);
        it.putExtra("content", name.getText().toString());
        startActivityForResult(it, USER_NAME);
    }
    /**
     * Asks for confirmation. On "yes" it finishes the recorded activities, blanks the userid,
     * name, photo and phone keys, and starts LoginActivity. The "no" button only closes the
     * dialog.
     */
    @OnClick(R.id.exit)
    void exit() {
        new android.support.v7.app.AlertDialog.Builder(PersonalActivity.this)
                .setTitle(getResources().getString(R.string.hint))//是否退出登录
                .setMessage(getResources().getString(R.string.is_out_login))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCollector.finishAll();   //销毁已记录的所有activity

                        App.app.setData("userid", "");
                        App.app.setData("name", "");
                        App.app.setData("photo", "");
                        App.app.setData("phone", "");
                        goToNextActivity(LoginActivity.class);
                    }
                }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create()
                .show();
    }

    /**
     * Same flow as name_rela, for the profession field with USER_PROFESSION.
     */
    @OnClick(R.id.profession_rela)
    void profession_rela() {
        Intent it = new Intent(PersonalActivity.this, User_baseActivity.class);
        it.putExtra("head", getResources().getString(R.string.profession));
        it.putExtra("type", USER_PROFESSION);
        it.putExtra("content", profession.getText().toString());
        startActivityForResult(it, USER_PROFESSION);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal;
    }

    /**
     * Registering here lets the logout in exit() finish this screen along with the others
     * ActivityCollector holds.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        //填充个人信息
        // 将该Activity加入集合
        ActivityCollector.addActivity(this);

        setuser();
        photo(savedInstanceState);
    }

    //填充用户信息
    private void setuser() {
        // Sends the stored userid and the language flag from CheckUtils.isZh. On success it copies
        // the first returned UserInfoBean into the photo, name, phone and profession keys. Each
        // view is then filled from those keys only when non-empty, so a blank server value leaves
        // the current text unchanged.
        LinkedHashMap<String, String> childKeysValues = new LinkedHashMap<String, String>();
        childKeysValues.put("userId", App.app.getData("userid"));
        childKeysValues.put("eng", CheckUtils.isZh(PersonalActivity.this));

        MyOkHttp.postMap("http://www.app-host.example/gate/app/user/getLoginUserInfo", 2, "position", childKeysValues, new DefaultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(List<UserInfoBean> response, int id) {
                // Assumes the list has at least one element; an empty list would make get(0) throw
                // IndexOutOfBoundsException.
                Log.e("photo", "" + response.get(0).getHeadurl());
                App.app.setData("photo", response.get(0).getHeadurl());
                App.app.setData("name", response.get(0).getName());
                App.app.setData("phone", response.get(0).getAccount());
                App.app.setData("profession", response.get(0).getProfession());

                //从对应路径下载图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The download happens off the main thread, and its bitmap is passed to
                        // runOnUiThread because views may only be changed on the main thread. The
                        // URL is the ServerSetting base followed by the stored relative photo
                        // path.
                        final Bitmap bitmap = FastBlurUtil.GetUrlBitmap(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo"), 5);
                        //更新ui，设置ImageView的图片
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // CENTER_CROP scales the bitmap to fill the view while keeping its
                                // aspect ratio and crops the overflow.
                                backgroud_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                backgroud_photo.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
                if (!TextUtils.isEmpty(App.app.getData("name"))) {
                    name.setText(App.app.getData("name"));
                }
                if (!TextUtils.isEmpty(App.app.getData("photo"))) {
                    // Glide is given the application context, so this load is not tied to the
                    // activity's lifecycle.
                    Glide.with(App.app.getApplicationContext()).load(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo")).into(user_photo);
                }

                if (!TextUtils.isEmpty(App.app.getData("phone"))) {
                    phone.setText(App.app.getData("phone"));
                }
                if (!TextUtils.isEmpty(App.app.getData("profession"))) {
                    profession.setText(App.app.getData("profession"));
                }
                // Closes the dialog opened before an avatar upload, because a successful upload
                // calls setuser and leaves its dialog open until this refresh completes.
                dismissProgressDialog();
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取用户信息失败");
                // The error path also closes that dialog, so a failed refresh does not leave it
                // showing.
                dismissProgressDialog();
            }
        });
    }

    //设置照片
    private void photo(Bundle savedInstanceState) {
        // 从savedInstanceState中恢复图片的路径
        if (savedInstanceState != null) {
            // On recreation the saved paths are reused instead of making new files, so a photo
            // written by the camera while this activity was destroyed is still found.
            String takePhotoPath = savedInstanceState.getString("takePhotoPath");
            if (!TextUtils.isEmpty(takePhotoPath)) {
                takePhotFile = new File(takePhotoPath);
            }
            String cropFilePath = savedInstanceState.getString("cropFilePath");
            if (!TextUtils.isEmpty(cropFilePath)) {
                cropFile = new File(cropFilePath);
            }
        } else {
            // On a fresh start, leftover photo_cache.png and crop_cache.png files are deleted so
            // an earlier image is not taken for a new one. The File objects stay and are filled
            // later by the camera and cropper.
            File externalFilesDir = new File(FileUtils.SDPATH);
            if (!externalFilesDir.exists()) {
                // mkdirs also creates any missing parent directories.
                externalFilesDir.mkdirs();
            }
            takePhotFile = new File(externalFilesDir, "photo_cache.png");//拍照成功后，图片的默认保存地址
            if (takePhotFile != null && takePhotFile.exists()) {
                takePhotFile.delete();
            }
            cropFile = new File(externalFilesDir, "crop_cache.png");//裁剪后图片的默认保存地址，旧的裁剪图片先删除
            if (cropFile != null && cropFile.exists()) {
                cropFile.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Edit results are recognised by resultCode 11 or 12 and read the "value" extra. Image
        // results need RESULT_OK and are dispatched by requestCode. For example, a photo returns
        // with code 1 and goes to the crop screen with code 3. The crop then returns with code 3
        // and is uploaded, after which setuser refreshes the views.
        super.onActivityResult(requestCode, resultCode, data);

        //更改了数据
        if (resultCode == USER_NAME) {
            Log.e("网络请求", data.getStringExtra("value").toString());
            name.setText(data.getStringExtra("value").toString());
        } else if (resultCode == USER_PROFESSION) {
            profession.setText(data.getStringExtra("value").toString());
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    Uri takeimageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On Android 7.0 and later the cropper receives a content URI for the
                        // photo, while its output target stays a file URI for cropFile.
                        takeimageUri = MyProvider.getUriForFile(this, "com.pelbetec.fileprovider", takePhotFile);//通过FileProvider创建一个content类型的Uri
                    } else {
                        takeimageUri = Uri.fromFile(takePhotFile);
                    }
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, takeimageUri, Uri.fromFile(cropFile));
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    // The gallery's content URI goes to the cropper unchanged.
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, data.getData(), Uri.fromFile(cropFile));
                    break;
                case REQUEST_CODE_CROP:
                    Log.e("path", cropFile.getAbsolutePath().toString());
                    //开启进度条
                    showProgressDialog(this, getResources().getString(R.string.alter));
                    //上传头像到服务器
                    LinkedHashMap<String, String> childKeysValues = new LinkedHashMap<String, String>();
                    // The dialog shown above stays open until the upload fails, the server reports
                    // a non-zero state, or the follow-up setuser call finishes.
                    childKeysValues.put("userId", App.app.getData("userid"));

                    // Uploads cropFile as a multipart file together with the userId field.
                    MyOkHttp.uploadFileParams("http://www.app-host.example/gate/app/user/upload", "image", 1, childKeysValues, cropFile, "imagefile", new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            // The checks run most specific first: ConnectException is a
                            // SocketException, and every type listed is an IOException, so
                            // reordering would route them to a broader message. A null exception
                            // shows no toast.
                            if (e != null) {
                                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                } else if (e instanceof SocketTimeoutException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                } else if (e instanceof SocketException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else if (e instanceof IOException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("网络请求", response);
                            CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                            // A state of 0 counts as success. The server message is shown and the
                            // profile is reloaded, which redraws the avatar and blurred background
                            // from the new photo path.
                            if (listbean.getState() == 0) {
                                showToast(listbean.getMsg());
                                setuser();
                            } else {
                                dismissProgressDialog();
                                showToast("请求失败");
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding fills the @BindView fields from the window and attaches the @OnClick methods
        // through PersonalActivity_ViewBinding; until it runs, those fields are null.
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the two cache paths that photo() restores when the activity is recreated.
        super.onSaveInstanceState(outState);
        if (takePhotFile != null) {
            outState.putString("takePhotoPath", takePhotFile.getAbsolutePath());
        }
        if (cropFile != null) {
            outState.putString("cropFilePath", cropFile.getAbsolutePath());
        }
    }

    /**
     * 检查设备是否存在Camera硬件
     *
     * @param context
     * @return 存在返回true, 不存在返回false
     */
    private boolean checkCameraHardWare(Context context) {
        // FEATURE_CAMERA refers to a back-facing camera, so a device with only a front camera
        // returns false here.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // 说明存在摄像头
            return true;
        } else {
            return false;
        }
    }
}
