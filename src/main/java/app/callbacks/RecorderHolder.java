/*
 * Builds the single shared AudioRecorder when the class loads, and gives it an encoder and a file
 * holder that both point back to it.
 */
package app.callbacks;

import app.callback.BackToNormalRunnable;

import encoding.AudioEncoder;

import filestore.RecordFileHolder;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RecorderHolder {

    public static final AudioRecorder recorder;

    static {
        AudioRecorder r = new AudioRecorder();
        r.timeoutMillis = 6000L;
        r.pollIntervalMillis = 200L;
        r.pcmBuffer = new ByteArrayOutputStream();
        r.isStarted = new AtomicBoolean(false);
        // The no-argument Handler binds to the Looper of the thread that loads this class, so that
        // thread must have one or the constructor throws.
        r.handler = new Handler();
        AudioEncoder encoder = new AudioEncoder();
        encoder.input = null;
        encoder.isRecording = false;
        encoder.recordThread = null;
        encoder.recordRunnable = new BackToNormalRunnable(encoder, 14);
        encoder.owner = r;
        // stats has not been assigned yet, so config receives its default null.
        encoder.config = r.stats;
        r.engine = encoder;
        RecordFileHolder fh = new RecordFileHolder();
        fh.recorder = r;
        r.fileHolder = fh;
        recorder = r;
    }
}
