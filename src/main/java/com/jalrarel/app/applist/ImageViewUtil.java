/*
 * Writes one bitmap per call as a full-quality JPEG, named by the current time in milliseconds,
 * then asks the media scanner to index it.
 */
package com.jalrarel.app.applist;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.melrador.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the remote camera's photos into DCIM/TEKWatch, the folder AlbumActivity lists. */
public class ImageViewUtil {

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // mkdirs creates any missing parent folders; if the folder cannot be made, opening the
        // stream below throws, and the save is logged and dropped.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/TEKWatch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("ImageViewUtil", "saveBitmap: " + e.getMessage());
            // Returning here keeps the scanner from being asked about a file that may be partial
            // or absent.
            return;
        }
        // Lets the phone's gallery see the new photo.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
