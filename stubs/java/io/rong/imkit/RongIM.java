// Stand-in for the RongIM SDK: the IM kit's entry point, on the in-memory RongIMClient.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static final RongIM INSTANCE = new RongIM();

    // Called by ConversationFragment: the provider for names, the listener for taps on messages and names.
    private static UserInfoProvider userInfoProvider;
    private static ConversationBehaviorListener behaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders = new HashMap<>();
    private Runnable userInfoRefreshed;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init();
        INSTANCE.userInfoCache.clear();
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored, so getUserInfo caches every answer in memory either way,
        // whereas the SDK caches user info only when this flag is true.
        userInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** No message arrives from others in this stand-in, so the listener is only kept. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = extendProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    /** The cached user; one not cached yet is asked of the provider, whose answer may come later through refreshUserInfoCache. */
    public UserInfo getUserInfo(String userId) {
        if (!userInfoCache.containsKey(userId) && userInfoProvider != null) {
            userInfoCache.put(userId, userInfoProvider.getUserInfo(userId));
        }
        return userInfoCache.get(userId);
    }

    /** What the shown conversation runs when a user's info is refreshed (null: none shown). */
    public void setOnUserInfoRefreshed(Runnable runnable) {
        userInfoRefreshed = runnable;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        if (userInfoRefreshed != null) {
            userInfoRefreshed.run();
        }
    }

    public void getTotalUnreadCount(final RongIMClient.ResultCallback<Integer> callback) {
        final int count = RongIMClient.getInstance().getTotalUnreadCount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(count);
            }
        });
    }

    /**
     * Opens the conversation as the SDK does: an ACTION_VIEW intent on
     * rong://<package>/conversation/private?targetId=..&title=.., which the manifest gives to the
     * activity that hosts the ConversationFragment.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("startPrivateChat needs a context and a target id");
        }
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
