/*
 * Opens TranslateDetailsActivity for one user when a view is clicked, passing the stored userid
 * under the extra key act_to_translation_id.
 */
package com.pelbetec.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelbetec.activity.ScreenActivity;
import com.pelbetec.activity.TranslateDetailsActivity;

public class GotoTranslateDetailsListener implements View.OnClickListener{
	private String userid;
	private ScreenActivity activity;
	
	public GotoTranslateDetailsListener(String userid, ScreenActivity activity) {
		this.userid = userid;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.e("给Translate的userId",userid);
		// The stored ScreenActivity is both the Intent's context and the activity that starts it.
		Intent intent = new Intent(activity,TranslateDetailsActivity.class);
		intent.putExtra("act_to_translation_id",userid);
		activity.startActivity(intent);
	}

}
