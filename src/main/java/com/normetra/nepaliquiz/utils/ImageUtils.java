/*
 * Reads an image from any content Uri into memory and can write a smaller JPEG copy to the app
 * cache. getResizedImageUri builds on getImageBytes: it decodes the bytes, scales both sides by
 * the same factor and saves the result under a time-based name, so each call leaves a new file in
 * the cache dir.
 */
package com.normetra.nepaliquiz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Reads the whole image at the Uri through the ContentResolver. Returns null when it can't be
     * read.
     */
    public static byte[] getImageBytes(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, while the output buffer grows to hold
            // the whole image.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the image so its longer side is at most maxSize (smaller images keep their size),
     * writes it as a JPEG in the cache dir and returns that file's Uri.
     */
    public static Uri getResizedImageUri(Context context, Uri uri, int maxSize) {
        byte[] bytes = getImageBytes(context, uri);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Example: a 4000x3000 image with maxSize 1000 gives scale 0.25 and 1000x750, while an
        // 800x600 image gives min(1, 1.25) = 1 and keeps its size.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // true turns on filtering, which smooths the scaled pixels.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // Naming by the millisecond time keeps files from separate calls apart.
        File file = new File(context.getCacheDir(), "resized_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 of 100; the JPEG format drops any transparency.
            resized.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When writing fails, the exception is only printed and the file's Uri is still returned.
        return Uri.fromFile(file);
    }
}
