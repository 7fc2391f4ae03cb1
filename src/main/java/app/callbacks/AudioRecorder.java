/*
 * Holds recorder state that is shared with the encoder and the file holder, and delivers every
 * notification by posting a Runnable to its handler. A save failure is logged and handed to a
 * CallbackTask. Discarding closes and deletes the open file while saving, then always posts a
 * TaskRunnable carrying the mode.
 */
package app.callbacks;

import encoding.AudioEncoder;

import filestore.RecordFileHolder;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.dispatch.TaskRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioRecorder {

    public boolean isSaving;
    public Handler handler;
    public RecordStats stats;
    public int state;
    public long timeoutMillis;
    public long pollIntervalMillis;
    public Context context;
    public ByteArrayOutputStream pcmBuffer;
    public AudioEncoder engine;
    public RecordFileHolder fileHolder;
    public RecordCallback callback;
    public AtomicBoolean isStarted;

    public final void reportSaveFailure(String error) {
        Log.d("IdealRecorder", "save record file failure, this reason is " + error);
        post(new CallbackTask(this, error, 0));
    }

    public final void discardFile(int mode) {
        // The file is dropped only while saving and with a file open; if closing fails, the
        // failure is logged and deletion is still attempted.
        if (isSaving) {
            RecordFileHolder holder = fileHolder;
            if (holder.randomAccessFile != null) {
                File file = (File) holder.file;
                if (file != null) {
                    try {
                        holder.randomAccessFile.close();
                    } catch (IOException e) {
                        Log.d("IdealRecorder", "close record file failure, this reason is " + e.getMessage());
                    }
                    if (file.exists()) {
                        ((File) fileHolder.file).delete();
                    }
                    // Clearing both references makes a repeated discard skip the file block.
                    fileHolder.randomAccessFile = null;
                    fileHolder.file = null;
                }
            }
        }
        // Posted whether or not a file was discarded, so listeners hear about every discard.
        post(new TaskRunnable(this, mode, 2));
    }

    /**
     * The handler must already be set; RecorderHolder sets it when it builds the recorder.
     */
    public final void post(Runnable task) {
        handler.post(task);
    }
}
