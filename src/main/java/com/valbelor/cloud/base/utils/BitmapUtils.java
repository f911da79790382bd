/*
 * Shrinks an image file so its longer side is at most about 1280 pixels, re-encodes it as JPEG,
 * and can write the resulting bytes to a path. compressedImage returns the bytes or null, and
 * getFileFromBytes takes that result directly, leaving the file untouched when it is null.
 */
package com.valbelor.cloud.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private BitmapUtils() {
    }

    /**
     * 按最长边不超过1280缩小并压缩为JPEG，无法解码时返回null
     */
    public static byte[] compressedImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, so no pixel memory is allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side divided by it is at most 1280. For
        // 4000x3000 this checks 4000, then 2000, then 1000, so the factor ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 把字节写入文件（覆盖），bytes为null时不改动文件
     */
    public static File getFileFromBytes(byte[] bytes, String path) {
        File file = new File(path);
        if (bytes == null) {
            return file;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
