/*
 * Turns response bytes into text: data starting with the gzip magic bytes is decompressed and then
 * XORed with a repeating key, anything else is used as is. The key comes from manifest meta-data
 * ENCRYPTION_KEY, is cached in the static key field, and falls back to the built-in constant.
 */
package com.quaneno.commonlib.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.application.CommonApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 *
 * 数据解密
 *
 */
public class CryptUtil {

    private static final String KEY = "YOUR_ENCRYPTION_KEY";
    private static String key = KEY;

    private CryptUtil() {
    }

    /**
     * 针对GZip压缩的返回流统一进行操作
     *
     * @param is
     * @return InputStream
     */
    public static InputStream processXml(InputStream is) {
        // isGZip must mark and reset this stream; if reset fails, the stream is treated as not
        // gzip and returned unchanged.
        if (isGZip(is)) {
            InputStream uis = uncompress(is);
            byte[] bXml = StreamToByte(uis);
            String xml = encrypt(getEncryptKeyFromMeta(), bXml);
            is = new ByteArrayInputStream(xml.getBytes());
        }
        return is;
    }

    public static String processJson(byte[] bXml){
        String json;
        InputStream is = new ByteArrayInputStream(bXml);
        if (isGZip(is)) {
            InputStream uis = uncompress(is);
            byte[] bJson = StreamToByte(uis);
            json = encrypt(getEncryptKeyFromMeta(), bJson);
        }else{
            json = new String(bXml);
        }
        return json;
    }

    /**
     * GZIPInputStream reads the header in its constructor; if that fails, the original stream is
     * returned after logging.
     */
    private static InputStream uncompress(InputStream is) {
        try {
            is = new GZIPInputStream(is);
        } catch (IOException e) {
            Logger.e(e, "解压失败");
        }
        return is;
    }

    /**
     * XOR with the key bytes cycled by index, e.g. with a 3-byte key data byte 4 uses key byte 1;
     * applying it twice restores the input.
     */
    private static String encrypt(String key, byte[] bData) {
        String strRet = "";
        byte[] bKey = key.getBytes();
        byte[] bResult = new byte[bData.length];//加密结果数组
        int kLen = bKey.length;
        for (int i = 0; i < bData.length; i++) {
            byte nKey = bKey[i % kLen];
            byte nData = bData[i];
            byte bResult_sub = (byte) (nData ^ nKey);
            bResult[i] = bResult_sub;
        }
        strRet = new String(bResult);
        return strRet;
    }

    private static boolean isGZip(InputStream is) {
        boolean bResult = false;
        byte[] header = new byte[2];
        int ss = 0;
        try {
            is.mark(2);
            int result = is.read(header);
            is.reset();
            int b0 = header[0] & 0xFF;
            int b1 = header[1] & 0xFF;
            // The bytes are combined little-endian: 0x1f then 0x8b gives 0x8b1f, which equals
            // GZIP_MAGIC; a one-byte read leaves header[1] at 0 and fails.
            ss = (b1 << 8) | b0;
            if (result != -1 && ss == GZIPInputStream.GZIP_MAGIC) {
                bResult = true;
            }
        } catch (IOException e) {
            Logger.e(e, "判断是否为zip失败");
        }
        return bResult;
    }

    /**
     * 字节流转byte 数组
     *
     * @param is
     * @return
     */
    private static byte[] StreamToByte(InputStream is) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024 * 5]; // 每次读取的字节存在b中
        byte[] bytes;
        int n = 0;

        try {
            // Reads in 5 KB chunks until end of stream; finally closes the input too, and an
            // IOException yields an empty array.
            while ((n = is.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            bytes = bos.toByteArray();
            return bytes;
        } catch (IOException ex) {
            Logger.e(ex, "字节流转byte失败");

            bytes = new byte[0];
        } finally {
            try {
                is.close();
                bos.close();
            } catch (IOException e) {
                Logger.e(e, "流关闭失败");
            }
        }
        return bytes;
    }

    private static String getEncryptKeyFromMeta() {
        // Meta-data is re-read only while key is still the default or null; a cached different
        // value returns directly, and an empty result or a lookup failure yields the default.
        if (KEY.equals(key) || key == null) {
            try {
                ApplicationInfo iof = CommonApplication.getInstance().getPackageManager().getApplicationInfo(CommonApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);

                key = iof.metaData.getString("ENCRYPTION_KEY", KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return TextUtils.isEmpty(key) ? KEY : key;
        }
        return key;
    }
}
