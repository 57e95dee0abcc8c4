// Stand-in for the MediaPicker library: a picked image, with the file it was cropped to.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

public class MediaItem implements Serializable {

    private final String uriOrigin;
    private String uriCropped;

    public MediaItem(Uri uriOrigin) {
        this.uriOrigin = uriOrigin.toString();
    }

    public void setUriCropped(Uri uriCropped) {
        this.uriCropped = uriCropped == null ? null : uriCropped.toString();
    }

    /** The cropped image's file path, or null when the item was not cropped. */
    public String getPathCropped(Context context) {
        return uriCropped == null ? null : Uri.parse(uriCropped).getPath();
    }
}
