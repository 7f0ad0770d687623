/*
 * Drives one MediaRecorder and one MediaPlayer for voice chat messages. startRecord writes to a
 * new, randomly named AMR file, and stopRecord or cancelRecord ends it: stop keeps the file and
 * returns its path, while cancel deletes it. listenRecord plays a file path or URL and stops any
 * earlier playback first. On every exit path the native recorder or player is released and its
 * field set to null, and the other methods use that null as their is-active test.
 */
package com.quaneno.imlib.im.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.quaneno.imlib.im.util.Constant;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音和播放: records AMR files into Constant.SELF_RECORD_FILE_DIR and plays a file or URL.
 */
public class AudioManager implements IRecordController {
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mFilePath;

    /**
     * The recorder's current amplitude (0..32767), 0 when not recording.
     */
    @Override
    public int getRecordDb() {
        if (mRecorder == null) {
            return 0;
        }
        return mRecorder.getMaxAmplitude();
    }

    @Override
    public void startRecord() {
        // Frees a recorder left over from a start that had no stop, so at most one recorder holds
        // the microphone.
        releaseRecorder();
        File dir = new File(Constant.SELF_RECORD_FILE_DIR);
        // The result is ignored, since mkdirs also returns false when the directory already
        // exists.
        dir.mkdirs();
        mFilePath = Constant.SELF_RECORD_FILE_DIR + "/" + UUID.randomUUID().toString() + ".amr";
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. Calling them out of order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            // With both fields null, getRecordDb returns 0 and stopRecord returns "".
            mFilePath = null;
        }
    }

    /**
     * Returns the recorded file's path, or "" when nothing was recorded (the caller then treats
     * it as a cancel).
     */
    @Override
    public String stopRecord() {
        if (mRecorder == null) {
            return "";
        }
        String path = mFilePath;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was recorded yet
            e.printStackTrace();
            deleteFile(path);
            path = "";
        }
        releaseRecorder();
        mFilePath = null;
        return path;
    }

    @Override
    public void cancelRecord() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
        deleteFile(mFilePath);
        mFilePath = null;
    }

    @Override
    public void listenRecord(String recordUrl) {
        stopMedia();
        mPlayer = new MediaPlayer();
        try {
            // Accepts a local path or an http URL. prepare() then runs on the calling thread and
            // blocks until the source is ready.
            mPlayer.setDataSource(recordUrl);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMedia();
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopMedia();
        }
    }

    @Override
    public void stopMedia() {
        if (mPlayer != null) {
            try {
                // stop() throws when the player never got prepared, as after a failed
                // listenRecord. The catch lets release() still run.
                mPlayer.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
