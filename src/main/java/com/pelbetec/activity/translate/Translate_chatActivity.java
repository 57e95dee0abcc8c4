package com.pelbetec.activity.translate;

import com.pelbetec.activity.ChatActivity;

/**
 * 译员的消息列表: the same conversation list as the customer's, reached from Translate_MainActivity.
 */
public class Translate_chatActivity extends ChatActivity {
}
