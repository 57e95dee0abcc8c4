/*
 * Queues an APK download with the system DownloadManager, then registers a receiver for the
 * download-complete broadcast that opens the package installer on the finished file. The enqueue
 * id is kept in a field so the receiver can pick out its own completion among all the others.
 */
package com.pelbetec.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;


/**
 * Downloads a new version of the app with the system's DownloadManager, then opens the installer.
 */
public class DownloadUtils {

    private final Context context;
    private long downloadId;

    public DownloadUtils(Context context) {
        // The application context is kept, so the receiver registered in download is not tied to
        // the lifetime of the calling screen.
        this.context = context.getApplicationContext();
    }

    /** Downloads url into the Downloads folder as name; once done, the installer opens it. */
    public void download(String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(name);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID.
        downloadId = manager.enqueue(request);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every download on the device, so other ids
                // are ignored; -1 is what a broadcast without an id yields.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver unregisters once its own download has finished, so it handles a
                // single completion.
                context.unregisterReceiver(this);
                // getUriForDownloadedFile gives null when the download did not succeed, and then
                // nothing is launched.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the start comes from an application context; the
                    // read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
