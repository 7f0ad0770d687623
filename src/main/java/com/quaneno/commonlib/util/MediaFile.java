/*
 * Resolves a Uri to a filesystem path. A file Uri or one without a scheme yields its path; a
 * content Uri yields the DATA column from the first row the content resolver returns. Any other
 * scheme, or a query with no usable row, yields null.
 */
package com.quaneno.commonlib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体文件工具
 */
public class MediaFile {

    /**
     * Uri 转文件路径：file 取路径，content 查询媒体库的 DATA 列；查不到时返回 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A missing scheme is treated like file, e.g. a bare path such as /sdcard/a.jpg is
        // returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is not in the result.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
