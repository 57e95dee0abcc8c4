/*
 * Lists the chat client's conversations as message rows and hosts MyOrderFragment beneath them.
 * onCreate builds the row list once and gives that same instance to the adapter. initData then
 * refills it in place on every onResume and notifies the adapter. Assigning a new list object
 * instead would leave the adapter showing the old rows.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.pelbetec.BaseFragmentActivity;
import com.pelbetec.R;
import com.pelbetec.adapter.ConsultInformationAdapter;
import com.pelbetec.data.ConsultInformationData;
import com.pelbetec.dbbean.RY_user_info;
import com.pelbetec.fragment.MyOrderFragment;
import com.pelbetec.pelbetecApp;
import com.pelbetec.view.SwipeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息: the user's chat conversations, reloaded on every return; a row opens the chat. Below them,
 * the system messages (MyOrderFragment).
 */
public class InformationRemindActivity extends BaseFragmentActivity {
	private List<ConsultInformationData> list;
	private ConsultInformationAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_remind);
		setTitle("消息");
		list = new ArrayList<ConsultInformationData>();
		adapter = new ConsultInformationAdapter(this, list, this, new ArrayList<SwipeView>());
		((ListView) findViewById(R.id.activity_information_remind_listView)).setAdapter(adapter);
		// Using replace rather than add swaps out whatever fragment the container already holds.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_information_remind_fragment, new MyOrderFragment()).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * One row per conversation: the name saved for the other side (its id when none is saved), the
	 * time and text of the last message, and the unread count.
	 */
	private void initData() {
		// Cleared first so that each resume rebuilds the rows instead of appending the same
		// conversations again.
		list.clear();
		List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList();
		// A null list still reaches notifyDataSetChanged, so rows from the previous load
		// disappear.
		if (conversations != null) {
			// One formatter serves all rows; "MM-dd HH:mm" drops the year and the seconds.
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
			for (Conversation conversation : conversations) {
				String targetId = conversation.getTargetId();
				RY_user_info user = pelbetecApp.getApp().getRYUserInfo(targetId);
				// Falls back to the target id when no user row is saved or the saved name is null.
				String name = user != null && user.getName() != null ? user.getName() : targetId;
				list.add(new ConsultInformationData(R.drawable.demo_head_image, name,
						format.format(new Date(conversation.getSentTime())),
						getMatter(conversation.getLatestMessage()),
						conversation.getUnreadMessageCount(), targetId));
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Text messages give their content and images the placeholder; any other type, or null
	 * (instanceof is false for null), gives an empty string.
	 */
	private String getMatter(MessageContent content) {
		if (content instanceof TextMessage) {
			return ((TextMessage) content).getContent();
		} else if (content instanceof ImageMessage) {
			return "[图片]";
		}
		return "";
	}
}
