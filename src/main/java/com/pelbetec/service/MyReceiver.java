package com.pelbetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelbetec.activity.DialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's custom message that a translator has taken one of the user's orders: its extras
 * {"userId", "userName", "type"} (type 1 an instant order, otherwise a booking) open DialogActivity.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            Intent dialog = new Intent(context, DialogActivity.class);
            dialog.putExtra("MyReceiverUserId", extras.getString("userId"));
            dialog.putExtra("MyReceiverUserName", extras.optString("userName"));
            dialog.putExtra("TYPE", extras.optInt("type"));
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialog);
        } catch (JSONException e) {
            Log.e("MyReceiver", "extras", e);
        }
    }
}
