/*
 * Shows one image full screen. startImageActivity puts the url into the intent and starts this
 * activity with a scale-up animation from the tapped view's bounds. initAllMembersView later reads
 * that same "url" extra and loads it into the layout's image view with Glide. getContentViewId
 * names the layout that holds that view.
 */
package com.pelbetec.imagecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;

/**
 * 查看大图: the image at "url" full screen, growing out of the tapped thumbnail; a tap closes it.
 */
public class ImageShowActivity extends BaseActivity {

    public static void startImageActivity(Activity activity, ImageView imageView, String url) {
        Intent it = new Intent(activity, ImageShowActivity.class);
        it.putExtra("url", url);
        // The animation grows from the view's top-left corner (0,0 relative to it) at its current
        // width and height; before the view is laid out, both sizes are 0.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, 0, 0, imageView.getWidth(), imageView.getHeight());
        ActivityCompat.startActivity(activity, it, options.toBundle());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ImageView image = (ImageView) findViewById(R.id.image_show);
        // The extra key must match the one startImageActivity writes; Glide is bound to this
        // activity.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the image closes the activity.
                finish();
            }
        });
    }
}
