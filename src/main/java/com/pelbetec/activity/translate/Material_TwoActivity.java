/*
 * Collects a translator's application profile (avatar, certificate images, name, profession,
 * school, intro, major, sex and age) and submits it in two chained requests. Text fields are
 * edited in a separate screen and come back through onActivityResult. Sex and age come from local
 * string-array pickers, and the major list is fetched from the server at start-up. The avatar goes
 * through camera or gallery, then a crop screen, and the cropped file path becomes user_photos.
 * submit validates every field, posts the profile with the certificate files as multipart, and
 * only when that returns state 0 uploads the avatar; the second response, tagged with request id
 * 2, opens the audit screen.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.Myjor_Bean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.ActivityUtils;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.FileUtils;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.utils.MyProvider;
import com.pelbetec.views.ActionSheetDialog;
import com.pelbetec.views.CircleImageView;
import com.pelbetec.views.NumberPickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The screen holds all entered values in fields until submit reads them. Country, province,
 * language and level ids arrive in the starting intent and are sent unchanged.
 */
public class Material_TwoActivity extends BaseActivity {
    /**
     * sexop and ageop are built in initAllMembersView. myjobop stays null until the specialty list
     * request succeeds, which is why lin_major checks it before showing.
     */
    OptionsPickerView sexop;
    OptionsPickerView ageop;
    OptionsPickerView myjobop;
    @BindView(R.id.translate_name)
    TextView translate_name;
    @BindView(R.id.translate_profession)
    TextView translate_profession;
    @BindView(R.id.translate_school)
    TextView translate_school;
    @BindView(R.id.translate_intro)
    TextView translate_intro;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.major)
    TextView major;
    @BindView(R.id.papers)
    TextView papers;
    @BindView(R.id.user_photo)
    CircleImageView user_photo;
    /**
     * 使用照相机拍照获取图片
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * 使用相册中的图片
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * 裁剪头像
     */
    private static final int REQUEST_CODE_CROP = 3;

    // 拍照的照片存储位置
    private File takePhotFile;
    // 图片裁剪后的存储路径
    private File cropFile;
    /**
     * Absolute path of the cropped avatar. It stays empty until a crop result is decoded, and
     * submit stops at the first check while it is empty.
     */
    private String user_photos = "";
    private Button miss;
    private NumberPickerView mNumberPickerViews;
    private String[] mDisplayValue;
    private String[] mDisplayValues;
    private NumberPickerView mNumberPickerView;
    private Button mButtonGetInfo;
    /**
     * Starting index handed to each picker's setSelectOptions. Nothing here reassigns these, so
     * every picker opens on its first entry.
     */
    private int SEX = 0;
    private int BIRTHDAY = 0;
    private int MAJOR = 0;
    /**
     * -1 means no major has been picked. submit tests this sentinel rather than the major
     * TextView, so only a pick from the fetched list counts.
     */
    private int major_id = -1;

    private List<Myjor_Bean> majorlist = null;
    private int server_type_two = 0;
    /**
     * These four ids are copied from the launching intent in initAllMembersView and posted as
     * countryid, provinceid, needlanguageid and level.
     */
    private String coutry_id = "";
    private String city_id = "";
    private String language_id = "";
    private String type_id = "";
    /**
     * Image paths returned by CertificateActivity. Both must be non-empty for submit, and they
     * become the first two files of the multipart upload.
     */
    private String certificate = "";
    private String personage = "";
    /**
     * Each value serves as the request code for its screen and as the "type" extra. On return,
     * onActivityResult matches it against resultCode. Activity.RESULT_OK is -1, so these positive
     * codes never collide with it.
     */
    private static final int TRANSLATE_NAME = 1;
    private static final int TRANSLATE_PHONE = 2;
    private static final int TRANSLATE_PROFESSION = 3;
    private static final int TRANSLATE_SCHOOL = 4;
    private static final int TRANSLATE_INTRO = 5;
    private static final int TRANSLATE_CERTIFICATE = 6;

    /**
     * Extra image paths from the certificate screen. The whole list is replaced by the one
     * returned, and its entries are appended after certificate and personage in the upload.
     */
    private ArrayList<String> phpath = new ArrayList<>();


    @OnClick(R.id.user_photo)
    void user_photo() {
        // Shows a two-item sheet, camera or album. On API 23+ each item first checks its runtime
        // permission. If the permission is missing, an explanation dialog appears, its confirm
        // button requests the permission with code 100, and the item returns without launching, so
        // the user taps the item again after granting.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(getResources().getString(R.string.cameras), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera path needs camera hardware and mounted external
                                // storage. Without hardware a toast explains; with storage
                                // unmounted nothing is launched.
                                if (checkCameraHardWare(Material_TwoActivity.this)) {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            int checkPermission = ContextCompat.checkSelfPermission(Material_TwoActivity.this, Manifest.permission.CAMERA);
                                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                                new AlertDialog.Builder(Material_TwoActivity.this).setMessage(getResources().getString(R.string.camera)).
                                                        setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                ActivityCompat.requestPermissions(Material_TwoActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                                                            }
                                                        }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
                                                return;
                                            }
                                        }
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            Intent intent = new Intent();
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // takePhotFile was set by photo() before any tap could
                                            // happen. The camera writes the full image to it, so
                                            // the result intent carries no image and
                                            // onActivityResult reads this file instead.
                                            Uri imageUri = FileProvider.getUriForFile(Material_TwoActivity.this, "com.pelbetec.fileprovider", takePhotFile);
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
                        }).addSheetItem(getResources().getString(R.string.photo_albums), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            int checkPermission = ContextCompat.checkSelfPermission(Material_TwoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                new AlertDialog.Builder(Material_TwoActivity.this).setMessage(getResources().getString(R.string.photo_album))
                                        .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions(Material_TwoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                            }
                                        }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
                                return;
                            }
                        }
                        // 使用系统提供的 Action 从相册中选择图片
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The chosen image's Uri comes back in data.getData() under
                        // REQUEST_CODE_PICK_IMAGE and goes straight to the crop step.
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                    }
                }).show();
    }

    @OnClick(R.id.lin_certificate)
    void certificate() {
        // Passes the current certificate, personage and extra paths so earlier choices can be
        // shown again. New values come back with resultCode TRANSLATE_CERTIFICATE.
        Intent it = new Intent(this, CertificateActivity.class);
        it.putExtra("certificate", certificate);
        it.putExtra("personage", personage);
        it.putStringArrayListExtra("phpath", phpath);
        startActivityForResult(it, TRANSLATE_CERTIFICATE);
    }

    @OnClick(R.id.lin_name)
    void lin_name() {
        // The name, profession, school and intro handlers all open the same edit screen with a
        // title, a type code and the current text. The edited text is read from the "value" extra,
        // with the type code as resultCode.
        Intent it = new Intent(this, Translate_Base_AmendActivity.class);
        it.putExtra("head", getResources().getString(R.string.user_name));
        it.putExtra("type", TRANSLATE_NAME);
        it.putExtra("content", translate_name.getText().toString());
        startActivityForResult(it, TRANSLATE_NAME);
    }

    @OnClick(R.id.lin_profession)
    void lin_profession() {
        Intent it = new Intent(this, Translate_Base_AmendActivity.class);
        it.putExtra("head", getResources().getString(R.string.profession));
        it.putExtra("type", TRANSLATE_PROFESSION);
        it.putExtra("content", translate_profession.getText().toString());
        startActivityForResult(it, TRANSLATE_PROFESSION);
    }

    @OnClick(R.id.lin_school)
    void lin_school() {
        Intent it = new Intent(this, Translate_Base_AmendActivity.class);
        it.putExtra("head", getResources().getString(R.string.school));
        it.putExtra("type", TRANSLATE_SCHOOL);
        it.putExtra("content", translate_school.getText().toString());
        startActivityForResult(it, TRANSLATE_SCHOOL);
    }

    @OnClick(R.id.lin_intro)
    void lin_intro() {
        Intent it = new Intent(this, Translate_Base_AmendActivity.class);
        it.putExtra("head", getResources().getString(R.string.user_intro));
        it.putExtra("type", TRANSLATE_INTRO);
        it.putExtra("content", translate_intro.getText().toString());
        startActivityForResult(it, TRANSLATE_INTRO);
    }

    @OnClick(R.id.lin_sex)
    void lin_sex() {
        // sexop is created in initAllMembersView, so it exists once the screen is set up.
        sexop.show();
    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @OnClick(R.id.lin_major)
    void lin_major() {
        // The major picker exists only after the specialty list has loaded. Before that, or after
        // the request fails, the tap does nothing.
        if (myjobop != null) {
            myjobop.show();
        }

    }


    @OnClick(R.id.birthday)
    void birthday() {
        ageop.show();

    }

    @OnClick(R.id.submit)
    void submit() {
        // Checks run in a fixed order and stop at the first failure, with one toast each: avatar,
        // certificate pair, name, profession, school, intro, major, sex, age. phpath may be empty.
        if (TextUtils.isEmpty(user_photos)) {
            showToast(getResources().getString(R.string.select_photo));
            return;
        } else if (TextUtils.isEmpty(certificate) || TextUtils.isEmpty(personage)) {
            showToast(getResources().getString(R.string.select_certificate_photo));
            return;
        } else if (TextUtils.isEmpty(translate_name.getText().toString())) {

            showToast(getResources().getString(R.string.select_name));
            return;

        } else if (TextUtils.isEmpty(translate_profession.getText().toString())) {

            showToast(getResources().getString(R.string.select_profession));
            return;

        } else if (TextUtils.isEmpty(translate_school.getText().toString())) {
            showToast(getResources().getString(R.string.select_school));

            return;
        } else if (TextUtils.isEmpty(translate_intro.getText().toString())) {
            showToast(getResources().getString(R.string.select_personage_intro));

            return;
        } else if (major_id == -1) {
            showToast(getResources().getString(R.string.select_majors));
            return;
        } else if (TextUtils.isEmpty(sex.getText().toString())) {
            showToast(getResources().getString(R.string.select_sexs));

            return;
        } else if (TextUtils.isEmpty(birthday.getText().toString())) {
            showToast(getResources().getString(R.string.select_ages));

            return;
        } else {
            // One progress dialog spans both requests. It is dismissed on a failure of either
            // request, on a non-zero state from the first, or in MyStringCallback.onResponse.
            showProgressDialog(this);
            Log.e("译员网络请求", "userid = " + App.app.getData("userid") + "   countryid = " + coutry_id + "needlanguageid = " + language_id + "level = " + type_id
                    + "name = " + translate_name.getText().toString() + "profession = " + translate_profession.getText().toString() + "school = " + translate_school.getText().toString()
                    + "remark = " + translate_intro.getText().toString() + "sex = " + sex.getText().toString() + "age = " + birthday.getText().toString() + "majorid = " + major_id);
            Log.e("译员网络请求", certificate);
            Log.e("译员网络请求", personage);
            Log.e("译员网络请求", user_photos);

            // Insertion order of the form fields is kept. sex and age are sent as the displayed
            // picker text, not as indexes, and majorid as the decimal id.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userid", App.app.getData("userid"));
            params.put("countryid", coutry_id);
            params.put("provinceid", city_id);
            params.put("needlanguageid", language_id);
            params.put("level", type_id);
            params.put("name", translate_name.getText().toString());
            params.put("profession", translate_profession.getText().toString());
            params.put("school", translate_school.getText().toString());
            params.put("remark", translate_intro.getText().toString());
            params.put("sex", sex.getText().toString());
            params.put("age", birthday.getText().toString());
            params.put("majorid", major_id + "");
            // File order is certificate, then personage, then each phpath entry in list order, all
            // under the part name "imagefile". With two extra paths the list holds four files.
            List<File> file = new ArrayList<>();

            file.add(new File(certificate));
            file.add(new File(personage));
            if (phpath.size() != 0) {
                for (int i = 0; i < phpath.size(); i++) {
                    file.add(new File(phpath.get(i)));
                    Log.e("译员网络请求", phpath.get(i));
                }
            }

            Log.e("地址", httpurl());
            // onFailure reports the error directly. onResponse reads the body and then switches to
            // the UI thread with runOnUiThread before touching views.
            MyOkHttp.multiPostFile(httpurl(), params, file, "imagefile", new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    dismissProgressDialog();
                    if (e != null) {
                        // The order of instanceof tests matters. ConnectException is a
                        // SocketException, so it is caught here as "no network" before the
                        // SocketException branch. SocketTimeoutException is not a SocketException,
                        // so it has its own branch, and other I/O errors fall to the server
                        // message.
                        if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                        } else {
                            if (e instanceof SocketTimeoutException) {
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                            } else {
                                if (e instanceof SocketException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else if (e instanceof IOException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before posting to the UI thread because string() performs
                    // blocking I/O. The text is held in a final local so the Runnable can use it.
                    final String resp = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("网络请求", "译员资料提交" + resp);
                            CommonListBean listbean = JsonUtils.getBean(resp, CommonListBean.class, null);
                            // State 0 means the profile was accepted. Only then is the cropped
                            // avatar uploaded with the user id as request id 2, leaving the dialog
                            // open; any other state ends the flow with the server's message.
                            if (listbean.getState() == 0) {
                                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                                params.put("userId", App.app.getData("userid"));
                                // request id 2 is handled by MyStringCallback.onResponse
                                MyOkHttp.uploadFileParams("http://www.app-server.example/gate/app/user/upload", "image", 2, params, new File(user_photos), "imagefile", new MyStringCallback());

                            } else {
                                dismissProgressDialog();
                                showToast(listbean.getMsg() + "");
                            }
                        }
                    });


                }
            });
        }
    }

    /**
     * A non-empty stored "state" selects the apply endpoint. An empty or null value selects the
     * update endpoint, because TextUtils.isEmpty treats null as empty.
     */
    public String httpurl() {
        String url = "";
        if (!TextUtils.isEmpty(App.app.getData("state"))) {
            url = "http://www.app-server.example/gate/app/user/applyTranInfo";
        } else {
            url = "http://www.app-server.example/gate/app/user/updateTranInfo";
        }
        return url;

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_material__two;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // photo must run first so takePhotFile and cropFile are set before any sheet item can use
        // them. After recreation it restores them from the saved bundle.
        photo(savedInstanceState);
        ActivityCollector.addActivity(this);
        Intent it = getIntent();
        // The starting intent must carry all four extras. getStringExtra returns null for a
        // missing key, and calling toString on that throws.
        coutry_id = it.getStringExtra("coutry_id").toString();
        city_id = it.getStringExtra("city_id").toString();
        language_id = it.getStringExtra("language_id").toString();
        type_id = it.getStringExtra("type_id").toString();
        // The sex and age pickers are built synchronously from resources. The major picker is
        // built later, when the network call returns.
        sexOption();
        ageOption();
        myjobOption();


    }

    private void myjobOption() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("eng", CheckUtils.isZh(this));
        // The picker is built inside onSuccess so its items and its listener both refer to the
        // same responseList. A failed request leaves myjobop null.
        MyOkHttp.postMap("http://www.app-server.example/gate/app/word/getAllSpecialty", 1, "getlanguage", params, new DefaultCallback<Myjor_Bean>() {
            @Override
            public void onSuccess(final List<Myjor_Bean> responseList, int id) {
                myjobop = new OptionsPickerView.Builder(Material_TwoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes responseList directly because setPicker was given that
                        // same list. The name and the id come from one element, so the shown major
                        // and major_id always match.
                        major.setText(responseList.get(options1).getSpecialtyname());
                        major_id = responseList.get(options1).getSpecialtyid();
                    }
                })

                        .setSubmitText(getResources().getString(R.string.yess))//确定按钮文字
                        .setCancelText(getResources().getString(R.string.nos))//取消按钮文字
                        .setContentTextSize(20)
                        .setDividerColor(Color.LTGRAY)

                        .setSelectOptions(MAJOR)
                        .setTitleBgColor(getResources().getColor(R.color.base_bacg))
                        .setTextColorCenter(Color.BLACK)
                        .setSubmitColor(getResources().getColor(R.color.app_yellow))
                        .setCancelColor(getResources().getColor(R.color.c4))
                        .setTextColorOut(getResources().getColor(R.color.c4))
                        .setBgColor(getResources().getColor(R.color.white))
                        .isCenterLabel(true)
                        .setBackgroundId(0xCC000000)
                        .build();
                myjobop.setPicker(responseList);
            }

            @Override
            public void onError(int id) {
                // On failure no picker is created, so major_id stays -1 and submit keeps asking
                // for a major.
                Log.e("网络请求", "获取专业列表失败");
            }
        });
    }


    private void ageOption() {
        ageop = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The array is read again on each selection. Its index matches the picker because
                // setPicker was fed the same array. The chosen text is what submit sends as "age".
                birthday.setText(getResources().getStringArray(R.array.birthday)[options1]);
            }
        })

                .setSubmitText(getResources().getString(R.string.yess))//确定按钮文字
                .setCancelText(getResources().getString(R.string.nos))//取消按钮文字
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(BIRTHDAY)
                .setTitleBgColor(getResources().getColor(R.color.base_bacg))
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.app_yellow))
                .setCancelColor(getResources().getColor(R.color.c4))
                .setTextColorOut(getResources().getColor(R.color.c4))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(true)
                .setBackgroundId(0xCC000000)
                .build();
        // The picker holds the plain strings of R.array.birthday, so options1 is a position in
        // that array.
        ageop.setPicker(Arrays.asList(getResources().getStringArray(R.array.birthday)));
    }

    private void sexOption() {
        sexop = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The same index-to-array mapping as the age picker; the displayed text is later
                // posted as "sex".
                sex.setText(getResources().getStringArray(R.array.sex)[options1]);
            }
        })

                .setSubmitText(getResources().getString(R.string.yess))//确定按钮文字
                .setCancelText(getResources().getString(R.string.nos))//取消按钮文字
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(SEX)
                .setTitleBgColor(getResources().getColor(R.color.base_bacg))
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.app_yellow))
                .setCancelColor(getResources().getColor(R.color.c4))
                .setTextColorOut(getResources().getColor(R.color.c4))
                .setBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(true)
                .setBackgroundId(0xCC000000)
                .build();
        // The picker holds the plain strings of R.array.sex, so options1 is a position in that
        // array.
        sexop.setPicker(Arrays.asList(getResources().getStringArray(R.array.sex)));
    }


    /**
     * 接收编辑界面、证件界面、相机、相册和裁剪头像界面传递回来的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // There are two independent passes. The first dispatches on resultCode for the edit and
        // certificate screens. The second handles RESULT_OK (-1) by requestCode for camera, album
        // and crop. No positive TRANSLATE_ code can equal -1, so at most one pass acts.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == TRANSLATE_NAME) {
            translate_name.setText(data.getStringExtra("value"));
        } else if (resultCode == TRANSLATE_PROFESSION) {
            translate_profession.setText(data.getStringExtra("value"));
        } else if (resultCode == TRANSLATE_SCHOOL) {
            translate_school.setText(data.getStringExtra("value"));
        } else if (resultCode == TRANSLATE_INTRO) {
            translate_intro.setText(data.getStringExtra("value"));
        } else if (resultCode == TRANSLATE_CERTIFICATE) {
            // All three certificate values are replaced together from the returned intent. The
            // papers label is then set to the fixed "已选择" text.
            personage = data.getStringExtra("personage");
            certificate = data.getStringExtra("certificate");
            phpath = data.getStringArrayListExtra("phpath");
            papers.setText("已选择");
        }


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相机返回的数据
                case REQUEST_CODE_TAKE_PHOTO:
                    Uri takeimageUri;
                    // On API 24+ the captured file is passed to the cropper as a content Uri;
                    // older versions use a plain file Uri.
                    if (Build.VERSION.SDK_INT >= 24) {
                        takeimageUri = MyProvider.getUriForFile(Material_TwoActivity.this, "com.pelbetec.fileprovider", takePhotFile);
                    } else {
                        takeimageUri = Uri.fromFile(takePhotFile);
                    }
                    // Crop output always goes to cropFile as a file Uri. The chain is capture or
                    // pick, then crop, then the REQUEST_CODE_CROP branch below.
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, takeimageUri, Uri.fromFile(cropFile));
                    break;
                //相册返回的数据
                case REQUEST_CODE_PICK_IMAGE:
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, data.getData(), Uri.fromFile(cropFile));
                    break;
                //裁剪后图片的返回
                case REQUEST_CODE_CROP:
                    // 更新用户头像
                    FileInputStream fis;
                    try {
                        // The cropped file is decoded into the avatar view and its path is
                        // recorded. If the file cannot be opened, the exception is printed and
                        // user_photos keeps its previous value, so submit still blocks when no
                        // crop has succeeded.
                        fis = new FileInputStream(cropFile.getAbsolutePath());
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        user_photo.setImageBitmap(bitmap);
                        user_photos = cropFile.getAbsolutePath();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.e("path", cropFile.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * Receives the result of the avatar upload started after a successful profile post. Errors are
     * mapped to the same messages as the first request.
     */
    private class MyStringCallback extends CommonCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            if (e != null) {
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                } else {
                    if (e instanceof SocketTimeoutException) {
                        showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                    } else {
                        if (e instanceof SocketException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                        } else if (e instanceof IOException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                        } else {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                        }
                    }
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // The dialog is dismissed here whatever the id, since this callback ends the submit
            // flow.
            Log.e("test", response);
            dismissProgressDialog();
            // Only request id 2, the avatar upload, is acted on. State 0 moves to
            // Audit_inActivity; otherwise the server's message is shown.
            if (id == 2) {
                CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                if (listbean.getState() == 0) {
                    goToNextActivity(Audit_inActivity.class);
                } else {
                    showToast(listbean.getMsg() + "");
                }
            }

        }
    }

    /**
     * 初始化使用图片的保存文件路径和截取后的文件路径
     *
     * @param savedInstanceState 数据恢复的bundle对象
     */
    private void photo(Bundle savedInstanceState) {
        // After recreation, the saved paths are reused so a camera or crop result still points to
        // the same files. A null bundle means a fresh start.
        if (null != savedInstanceState) {
            // 恢复数据
            String takePhotoPath = savedInstanceState.getString("takePhotoPath");
            if (!TextUtils.isEmpty(takePhotoPath)) {
                takePhotFile = new File(takePhotoPath);
            }

            String cropFilePath = savedInstanceState.getString("cropFilePath");
            if (!TextUtils.isEmpty(cropFilePath)) {
                cropFile = new File(cropFilePath);
            }
        } else {
            // On a fresh start the cache directory is created if needed. Both fixed file names are
            // then deleted so a leftover image from an earlier session is not taken as the new
            // capture or crop.
            File dir = new File(FileUtils.SDPATH);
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
     * Activity销毁前保存数据
     *
     * @param outState bundle对象
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves both file paths so photo() can restore them if the activity is destroyed while the
        // camera or cropper is in front.
        super.onSaveInstanceState(outState);
        // 保存数据
        if (null != takePhotFile) {
            outState.putString("takePhotoPath", takePhotFile.getAbsolutePath());
        }
        if (null != cropFile) {
            outState.putString("cropFilePath", cropFile.getAbsolutePath());
        }
    }

    private boolean checkCameraHardWare(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // FEATURE_CAMERA reports a camera facing away from the screen. A device with only a front
        // camera takes the "no camera" toast branch.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }


}
