/*
 * File helpers. One reads an asset as a UTF-8 string; one sums the byte size of a folder tree; one
 * deletes a folder's contents. The last two recurse into subfolders.
 */
package com.quaneno.commonlib.util;

import com.quaneno.commonlib.application.CommonApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 读取assets中的json文件，失败时返回空串
     */
    public static String getJsonFromAssets(String fileName) {
        try {
            InputStream is = CommonApplication.getInstance().getAssets().open(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream and may fill less than the whole buffer, so only n
            // bytes are copied each pass.
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            is.close();
            return bos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 文件夹大小（字节），包括子文件夹
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, which therefore
        // counts as 0 bytes.
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 删除文件夹中的内容，文件夹本身保留
     */
    public static void clearFile(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subfolders are emptied first because File.delete removes only empty
                    // directories.
                    clearFile(f);
                }
                // Deletes files and emptied subfolders alike; a failed delete is ignored and the
                // loop continues.
                f.delete();
            }
        }
    }
}
