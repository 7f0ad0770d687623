/*
 * Produces a unique, slash-prefixed .amr file name from a random UUID.
 */
package com.quaneno.message.release.util;

import java.util.UUID;

/**
 * @description: 创建文件名
 */
public class FileNameUtil {
    public static String generateFileName() {
        return "/" + UUID.randomUUID().toString() + ".amr";
    }


}
