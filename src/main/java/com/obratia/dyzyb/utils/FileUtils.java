package com.obratia.dyzyb.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG into the app's cache directory and returns the file's path, or
     * null when there is no bitmap or the write fails.
     */
    public static String Bitmap2File(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("FileUtils", "Bitmap2File failed: " + e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
