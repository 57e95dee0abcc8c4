/*
 * Shows one image passed in the intent: it uses the "photo" extra when it is not empty and
 * otherwise falls back to "thumbnail". If both are empty, nothing is loaded.
 */
package com.pelbetec.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

// 显示图片：优先原图，否则缩略图
public class PhotoActivity extends BaseActivity {

	private Uri photoLocalUri, photoThumUri;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// The "photo" extra must be present.
		photoLocalUri = Uri.parse(getIntent().getStringExtra("photo"));
		// A missing "thumbnail" extra becomes an empty Uri, so the fallback check below skips it.
		photoThumUri = Uri.parse(getIntent().hasExtra("thumbnail") ? getIntent().getStringExtra("thumbnail") : "");
		imageView = (ImageView) findViewById(R.id.activity_photo_img);
		if (!"".equals(photoLocalUri.toString())) {
			ImageLoader.getInstance().displayImage(photoLocalUri.toString(), imageView);
		} else if (!"".equals(photoThumUri.toString())) {
			ImageLoader.getInstance().displayImage(photoThumUri.toString(), imageView);
		}

	}
}
