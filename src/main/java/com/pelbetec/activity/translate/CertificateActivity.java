/*
 * Lets the user supply the photos for a translation order: one passport or ID image, one personal
 * portrait and a strip of extra passport images, then returns their file paths to the calling
 * screen. Paths passed in through the intent are shown again on open. Tapping a slot records which
 * slot it is in PHOTO_TYPE and opens a camera or album sheet. Camera and album results both go to
 * a crop screen. When the crop returns, PHOTO_TYPE decides where the cropped file's path is
 * stored, so it must be set before the sheet is opened and must stay unchanged until the crop
 * returns. confirm() checks that the two required paths are set before it sends everything back.
 */
package com.pelbetec.activity.translate;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.AdvertisementAdapter;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.ActivityUtils;
import com.pelbetec.utils.FileUtils;
import com.pelbetec.utils.MyProvider;
import com.pelbetec.views.ActionSheetDialog;
import com.pelbetec.views.HorizontalListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 拍摄照片
 */
public class CertificateActivity extends BaseActivity {
    @BindView(R.id.protection_photo)
    ImageView protection_photo;//护照身份证
    @BindView(R.id.identity_card)
    ImageView identity_card; //本人形象照片
    private LinearLayout lin_images;
    private LinearLayout finish;
    private AdvertisementAdapter adveradapter;
    /**
     * Bitmap for the "add" tile at the end of the horizontal strip; the same instance is removed
     * and re-added so that it always stays last.
     */
    private Bitmap addNewPic;
    /**
     * Target file of the crop that is currently in progress; it gets a new timestamped name before
     * each crop is launched and is read back when the crop result arrives.
     */
    private File cropFile;
    private String cropName;
    /**
     * Camera output file; it is created on the first capture only, so each later capture writes to
     * the same path.
     */
    private File takePhotFile;
    /**
     * These values are compared with PHOTO_TYPE to tell which slot the next cropped image fills;
     * PHOTO_TYPE starts as the passport slot.
     */
    private int IMAGE_PASSPORT = 1;//护照身份证
    private int IMAGE_IDENTITY_CARD = 2;//本人形象照片
    private int IMAGE_ELSE_PASSPORT = 5;//其余护照
    private int PHOTO_TYPE = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    private static final int REQUEST_CODE_CROP = 3;
    private final int PHOTO_PICKED_WITH_DATA = 3021;
    private String certificate;//护照/身份证（图片路径）
    private String personage;//个人形象照
    /**
     * Holds one thumbnail for each entry of phpath, at the same index, followed by addNewPic, so
     * its size is always phpath.size() + 1 while the screen is in use.
     */
    private ArrayList<Bitmap> microBmList = new ArrayList<Bitmap>();
    private ArrayList<String> phpath = new ArrayList<String>();
    /**
     * Result code that confirm() sends back with the paths; it is used in place of RESULT_OK, so
     * the caller must check for 6.
     */
    private static final int TRANSLATE_CERTIFICATE = 6;
    @BindView(R.id.horizon_listview)
    HorizontalListView horizon_listview;

    @Override
    public int getContentViewId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        Intent it = getIntent();
        certificate = it.getStringExtra("certificate");
        // An empty or missing extra leaves the slot blank, and confirm() will then refuse to
        // finish.
        if (!TextUtils.isEmpty(certificate)) {
            certificate = it.getStringExtra("certificate");
            File files = new File(certificate);
            Glide.with(this).load(files.getAbsolutePath()).into(protection_photo);
        }
        personage = it.getStringExtra("personage");
        if (!TextUtils.isEmpty(personage)) {
            personage = it.getStringExtra("personage");
            File files = new File(personage);
            Glide.with(this).load(files.getAbsolutePath()).into(identity_card);
        }
        // Rebuilds the thumbnails for extra images chosen earlier, so that microBmList matches
        // phpath index for index before the add tile is appended.
        if (getIntent().getStringArrayListExtra("phpath") != null) {
            phpath = getIntent().getStringArrayListExtra("phpath");
            for (int i = 0; i < phpath.size(); i++) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeFile(phpath.get(i));
                microBmList.add(bitmap);
            }
        }
        addNewPic = BitmapFactory.decodeResource(getResources(),
                R.mipmap.addphoto);
        microBmList.add(addNewPic);
        //为控件listview添加适配器
        adveradapter = new AdvertisementAdapter(this, microBmList, new ImpCheckListener());
        horizon_listview.setAdapter(adveradapter);

        horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile reacts to a tap: its position equals phpath.size() because it
                // sits after every real thumbnail.
                if (position == phpath.size()) {
                    // With 5 extra images the list holds 6 bitmaps, so 6 > 5 blocks another one;
                    // with 4 extras the size is 5 and a fifth is allowed, which caps the extras at
                    // five.
                    if (microBmList.size() > 5) {
                        showToast(getResources().getString(R.string.maximum_five));
                    } else {
                        PHOTO_TYPE = IMAGE_ELSE_PASSPORT;
                        pow();
                    }
                }
            }
        });

    }

    /**
     * Each slot handler sets PHOTO_TYPE first, because onActivityResult reads it after the crop to
     * decide which field and view get the image.
     */
    @OnClick(R.id.protection_photo)
    void protection_photo() {
        PHOTO_TYPE = IMAGE_PASSPORT;
        pow();
    }

    @OnClick(R.id.identity_card)
    void identity_card() {
        PHOTO_TYPE = IMAGE_IDENTITY_CARD;
        pow();
    }


    /**
     * Checks the passport or ID path first and then the portrait path, showing a toast for the
     * first one that is missing; the extra images are optional and may be empty.
     */
    @OnClick(R.id.confirm)
    void confirm() {
        if (TextUtils.isEmpty(certificate)) {
            showToast("");
            showToast(getResources().getString(R.string.please_select_identification));
        } else if (TextUtils.isEmpty(personage)) {
            showToast(getResources().getString(R.string.please_select_personage));
        } else {
            Log.e("path", "护照身份证" + certificate + "个人形象照" + personage);
            for (int i = 0; i < phpath.size(); i++) {
                Log.e("path", "其余的图片" + i + "个" + phpath.get(i));
            }
            Intent it = new Intent();
            it.putExtra("certificate", certificate);
            it.putExtra("personage", personage);
            it.putStringArrayListExtra("phpath", phpath);
            // Sends all three values back in one intent, where phpath keeps the order in which the
            // extra images were added.
            setResult(TRANSLATE_CERTIFICATE, it);
            finish();
        }
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }


    /**
     * Shows a two-item sheet: camera capture or album pick. Each branch starts an activity for a
     * result, and onActivityResult continues the flow by cropping the image.
     */
    private void pow() {
        new ActionSheetDialog(CertificateActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(
                        getResources().getString(R.string.cameras),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A device without a camera gets a toast; if external storage is
                                // not mounted, nothing happens at all.
                                if (checkCameraHardWare(CertificateActivity.this)) {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        //判断SDK版本是不是6.0以上
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            // From API 23 the camera permission is granted at
                                            // runtime, so it is checked before the capture intent
                                            // is built.
                                            int hasCameraP = ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.CAMERA);
                                            // 没有拍照权限
                                            if (hasCameraP != PackageManager.PERMISSION_GRANTED) {
                                                new AlertDialog.Builder(CertificateActivity.this)
                                                        .setMessage(getResources().getString(R.string.camera))
                                                        .setPositiveButton(getResources().getString(R.string.affirm),
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int which) {

                                                                        //动态申请拍照权限,请求码为100
                                                                        ActivityCompat.requestPermissions(CertificateActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                                                                    }
                                                                })
                                                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                                                        .create().show();

                                                // Returns without launching the camera even when
                                                // permission is then granted, so the user has to
                                                // pick the camera option again.
                                                return;
                                            }
                                        }
                                        // The file path is fixed here so that the same path can be
                                        // handed to the camera and later checked in
                                        // onActivityResult.
                                        if (takePhotFile == null) {
                                            takePhotFile = new File(FileUtils.CACHE_DIR, System.currentTimeMillis() + ".png");
                                        }
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            Intent intent = new Intent();
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给taking_photo文件授予临时的读取权限
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            Uri imageUri = FileProvider.getUriForFile(CertificateActivity.this, "com.pelbetec.fileprovider", takePhotFile);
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
                .addSheetItem(
                        getResources().getString(R.string.photo_albums),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Reading from the album needs READ_EXTERNAL_STORAGE at runtime
                                // from API 23; the flow matches the camera branch, including
                                // returning without opening the album.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int hasExternalStorageP = ContextCompat.checkSelfPermission(CertificateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    // 没有获取外部存储权限
                                    if (hasExternalStorageP != PackageManager.PERMISSION_GRANTED) {
                                        new AlertDialog.Builder(CertificateActivity.this)
                                                .setMessage(getResources().getString(R.string.photo_album))
                                                .setPositiveButton(getResources().getString(R.string.affirm),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {

                                                                //动态申请读取存储的权限,请求码为100
                                                                ActivityCompat.requestPermissions(CertificateActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                                            }
                                                        })
                                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                                .create().show();

                                        return;
                                    }
                                }
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                            }
                        }).show();
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled camera, album or crop, are ignored and
     * leave every slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri takeimageUri;
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera writes to takePhotFile and returns no data, so success is judged
                    // by whether that file exists.
                    if (takePhotFile != null && takePhotFile.exists()) {
                        // A new timestamped name for each crop keeps earlier crops, whose paths
                        // may already be stored, from being overwritten.
                        cropFile = new File(FileUtils.CACHE_DIR, System.currentTimeMillis() + ".png");


                        if (Build.VERSION.SDK_INT >= 24) {
                            // The crop screen gets the same kind of URI as the camera did: a
                            // content URI from API 24, otherwise a file URI.
                            takeimageUri = MyProvider.getUriForFile(CertificateActivity.this, "com.pelbetec.fileprovider", takePhotFile);
                        } else {
                            takeimageUri = Uri.fromFile(takePhotFile);
                        }
                        ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, takeimageUri, Uri.fromFile(cropFile));
                    }
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    //从相册选取后进行裁剪
                    cropFile = new File(FileUtils.CACHE_DIR, System.currentTimeMillis() + ".png");
                    // For an album pick, the picked image's content URI comes back in the result
                    // intent.
                    ActivityUtils.startImageCropActivity(this, REQUEST_CODE_CROP, data.getData(), Uri.fromFile(cropFile));
                    break;
                case REQUEST_CODE_CROP:
                    // Only this case stores anything: the cropped file becomes either a new extra
                    // image or the path of one of the two required slots, depending on the slot
                    // chosen last.
                    if (PHOTO_TYPE == IMAGE_ELSE_PASSPORT) {
                        try {
                            FileInputStream fis;
                            fis = new FileInputStream(cropFile.getAbsolutePath());
                            Log.i("test", "拍照*" + cropFile.getAbsolutePath());
                            // Removes the add tile, appends the new thumbnail and path, and then
                            // adds the tile back, so the tile stays last and both lists stay
                            // aligned.
                            microBmList.remove(addNewPic);
                            microBmList.add(BitmapFactory.decodeStream(fis));
                            phpath.add(cropFile.getAbsolutePath());
                            Log.i("test", "绝对路径 ： " + cropFile.getAbsolutePath());
                            microBmList.add(addNewPic);
                            adveradapter.notifyDataSetChanged();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (PHOTO_TYPE == IMAGE_PASSPORT) {
                        try {
                            certificate = cropFile.getAbsolutePath();
                            Glide.with(this).load(cropFile.getAbsolutePath()).into(protection_photo);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else if (PHOTO_TYPE == IMAGE_IDENTITY_CARD) {
                        personage = cropFile.getAbsolutePath();
                        Glide.with(this).load(cropFile.getAbsolutePath()).into(identity_card);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a file name from a 14-digit timestamp and a number from 1000 to 9999:
     * (int)(Math.random() * 9000) gives 0 to 8999, and adding 1000 shifts that range.
     */
    private String cropName() {
        // 随机数
        int i = (int) (Math.random() * 9000) + 1000;
        Date date = new Date();
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String now = sdf.format(date);
        return now + i + ".jpg";

    }

    // 判断相机硬件是否存在
    private boolean checkCameraHardWare(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) { // 判断相机硬件是否存在
            return true;
        } else {
            return false;
        }
    }

    //当删除时选中该条目
    private class ImpCheckListener implements AdvertisementAdapter.OnMyCheckChangedListeners {

        /**
         * selectID indexes phpath and microBmList together, so the file on disk and the entries in
         * both lists are all removed at the same index; the index must belong to a real image, not
         * to the add tile.
         */
        @Override
        public void setSelectID(int selectID) {
            File file = new File(phpath.get(selectID));
            if (file.exists()) {
                file.delete();
            }
            phpath.remove(selectID);
            microBmList.remove(selectID);
            adveradapter.notifyDataSetChanged();

        }
    }
}
