/*
 * Writes a bitmap to shared storage as a full-quality JPEG and tells the media scanner, so
 * galleries list the file.
 */
package com.belvivia.WhereIn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /** Saves the bitmap as a JPEG in the public Pictures folder; returns its path, "" on failure. */
    public static String saveImage(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Names come from the current millisecond, so two saves in the same millisecond write to
        // the same file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Reached only after a successful write, so a failed save is not scanned.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }
}
