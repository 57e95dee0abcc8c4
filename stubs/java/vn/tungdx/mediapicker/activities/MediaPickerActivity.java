// Stand-in for the MediaPicker library: picks images through Android's own picker (ACTION_GET_CONTENT) and crops them as asked.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Started by open(); it starts the system picker for images and answers RESULT_OK with the picked
 * MediaItems (read them with getMediaItemSelected), or RESULT_CANCELED. When the options ask for
 * cropping, the first image is written to the cropped file, cut to a centred square when the
 * aspect ratio is fixed.
 */
public class MediaPickerActivity extends Activity {

    private static final String TAG = "MediaPickerActivity";
    private static final String EXTRA_OPTIONS = "vn.tungdx.mediapicker.options";
    private static final String EXTRA_ITEMS = "vn.tungdx.mediapicker.items";
    private static final int REQUEST_PICK = 1;

    private MediaOptions options;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        return data == null ? null : (ArrayList<MediaItem>) data.getSerializableExtra(EXTRA_ITEMS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) {
            options = new MediaOptions.Builder().build();
        }
        if (savedInstanceState == null) {
            // The MediaPicker library opens its own gallery screen for choosing media. This stub
            // passes the choice to the system content picker, limited to images, so the screen and
            // the choices the user sees are not the library's.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<MediaItem> items = resultCode == RESULT_OK ? pickedItems(data) : null;
        if (items == null || items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ITEMS, items));
        }
        finish();
    }

    private ArrayList<MediaItem> pickedItems(Intent data) {
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            MediaItem item = new MediaItem(uri);
            // Only the first picked image is cropped, and no crop screen is shown. The library
            // lets the user place the crop frame; this stub always cuts a square from the centre
            // (see crop).
            if (options.isCropped() && options.getCroppedFile() != null && items.isEmpty()) {
                if (!crop(uri, options.getCroppedFile())) {
                    return null;
                }
                item.setUriCropped(Uri.fromFile(options.getCroppedFile()));
            }
            items.add(item);
        }
        return items;
    }

    private boolean crop(Uri source, File target) {
        ContentResolver resolver = getContentResolver();
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + source, e);
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        if (options.isFixAspectRatio() && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File folder = target.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + target, e);
            return false;
        }
    }
}
