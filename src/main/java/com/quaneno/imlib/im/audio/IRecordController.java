/*
 * Declares audio recording control: level reading, start, stop, cancel and playback.
 */
package com.quaneno.imlib.im.audio;

public interface IRecordController {
    int getRecordDb();
    void startRecord();
    String stopRecord();
    void cancelRecord();

    void listenRecord( String recordUrl);
    void stopMedia();
}
