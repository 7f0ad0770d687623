/*
 * Decodes an image file at reduced size in two passes. The first pass reads only the dimensions,
 * calculateInSampleSize picks a power-of-two sample from them, and the second pass decodes at that
 * sample.
 */
package com.quaneno.project.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 按目标宽高缩小采样读取图片，图片不存在时返回null
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; if the file cannot
        // be decoded, outWidth is -1, so the loop below never runs and the second decode returns
        // null.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 取使宽高都不小于目标的最大的2的幂，例如 1200x900 缩到 300x300 得 2
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while halving again would still meet both targets; for 1000x1000 down to
        // 300x300, 1000/2 = 500 passes, 1000/4 = 250 fails, so the result is 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
