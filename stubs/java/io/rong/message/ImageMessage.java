// Stand-in for the RongIM SDK: an image message (this stand-in sends none; the app only reads one).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private Uri localUri;
    private Uri remoteUri;
    private Uri thumUri;

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }
}
