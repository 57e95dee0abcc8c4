// Stand-in for ShareSDK: a share and sign-in platform; there is no such service here, so every action answers onError.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(Context context) {
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No account is ever signed in. */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether to sign in through the platform's app; there is none here either way. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        answerError(ACTION_USER_INFOR);
    }

    /**
     * The params are not read in this stub, which only answers onError, unlike the real SDK, which
     * sends them to the platform and reports onComplete, onError or onCancel.
     */
    public void share(ShareParams params) {
        answerError(ACTION_SHARE);
    }

    private void answerError(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action,
                        new IllegalStateException(getName() + " is not available in this build"));
            }
        });
    }

    public static class ShareParams {

        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
