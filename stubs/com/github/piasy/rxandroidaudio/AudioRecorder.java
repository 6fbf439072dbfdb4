// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio): records to a file with MediaRecorder.
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

public final class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private MediaRecorder mRecorder;
    private boolean mStarted;
    private long mStartTime;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** Sets up a new recording of audioSource into file; false if the recorder could not be prepared. */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder, File file) {
        stopRecord();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(audioSource);
            mRecorder.setOutputFormat(outputFormat);
            mRecorder.setAudioEncoder(audioEncoder);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            return true;
        } catch (Exception e) {
            mRecorder.release();
            mRecorder = null;
            return false;
        }
    }

    public synchronized boolean startRecord() {
        if (mRecorder == null || mStarted) return false;
        try {
            mRecorder.start();
            mStarted = true;
            mStartTime = SystemClock.elapsedRealtime();
            return true;
        } catch (RuntimeException e) {
            stopRecord();
            return false;
        }
    }

    /** Ends the recording and returns its length in seconds (-1 if none was running). */
    public synchronized int stopRecord() {
        if (mRecorder == null) return -1;
        int seconds = mStarted ? (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000) : -1;
        try {
            if (mStarted) mRecorder.stop();
        } catch (RuntimeException ignored) {
            // stop() throws when nothing was recorded yet; the file is then empty.
        }
        mRecorder.release();
        mRecorder = null;
        mStarted = false;
        return seconds;
    }
}
