package com.quaneno.imlib.im.util;

import android.os.Environment;

/**
 * Where chat audio files are kept. File names start with "/", so the directories have no
 * trailing slash.
 */
public class Constant {
    private static final String RECORD_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaoqu/record";
    //自己录制的语音
    public static final String SELF_RECORD_FILE_DIR = RECORD_FILE_DIR + "/self";
    //下载的对方语音
    public static final String OPPOSITE_RECORD_FILE_DIR = RECORD_FILE_DIR + "/opposite";
}
