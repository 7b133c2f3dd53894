// Stand-in for AppUpdate's manager.DownloadManager (com.azhon.appupdate, not served): downloads the
// apk URL into the app's external cache under the given name, then, as configured, notifies and
// opens the install page.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The current manager; before getInstance(Context), one without a context that only release() suits. */
    public static DownloadManager getInstance() {
        return instance != null ? instance : new DownloadManager(null);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Where the apk is written. */
    public File getApkFile() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, apkName);
    }

    /**
     * Nothing is checked and no progress is shown. The file is fetched on a plain thread, and a
     * failure is only logged and the file deleted, whereas the library runs the download in a
     * service with a progress notification.
     */
    public void download() {
        final File file = getApkFile();
        final String url = apkUrl;
        final UpdateConfiguration config = configuration;
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
                }
                conn.disconnect();
            } catch (Exception e) {
                Log.e("DownloadManager", "download failed: " + url, e);
                file.delete();
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> done(file, config));
        }).start();
    }

    private void done(File file, UpdateConfiguration config) {
        if (config.isShowNotification()) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder b;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel("appupdate", "update", NotificationManager.IMPORTANCE_LOW));
                b = new Notification.Builder(context, "appupdate");
            } else {
                b = new Notification.Builder(context);
            }
            nm.notify(1011, b.setSmallIcon(smallIcon).setContentTitle(file.getName()).build());
        }
        if (config.isJumpInstallPage()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A plain file Uri is handed to the installer here, whereas the library passes a
            // FileProvider content Uri.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void release() {
        instance = null;
    }
}
