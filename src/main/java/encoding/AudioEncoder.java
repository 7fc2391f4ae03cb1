package encoding;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import app.callback.TaskRunnable;
import app.callbacks.AudioRecorder;
import app.callbacks.RecordStats;
import app.callbacks.RecordingTask;

/**
 * Recording engine of the shared AudioRecorder (owner): reads 16-bit PCM from the microphone on its own
 * thread (recordRunnable runs recordLoop), writes it through the owner's file holder and reports
 * start, data, errors and stop to the owner's callback on the owner's handler.
 */
public final class AudioEncoder {

    public AudioRecord input;
    public volatile boolean isRecording;
    public Thread recordThread;
    public Runnable recordRunnable;
    public AudioRecorder owner;
    public RecordStats config;
    private int bufferSize;

    /** Creates the AudioRecord for config; on failure reports error 0 and returns false. */
    public boolean prepareRecord() {
        int channel = config.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, channel, config.encoding), 2048);
        try {
            input = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channel, config.encoding, bufferSize * 2);
        } catch (RuntimeException e) {
            input = null;
        }
        if (input != null && input.getState() == AudioRecord.STATE_INITIALIZED) {
            return true;
        }
        if (input != null) {
            input.release();
            input = null;
        }
        owner.discardFile(0);
        return false;
    }

    /** Opens the output file (when the owner saves) and clears the owner's PCM buffer. */
    public void initializeRecord() {
        owner.pcmBuffer.reset();
        if (owner.isSaving) {
            owner.fileHolder.open();
        }
    }

    /** Body of the record thread: runs until isRecording is cleared, a read fails or timeoutMillis passes. */
    public void recordLoop() {
        AudioRecorder r = owner;
        short[] buffer = new short[bufferSize / 2];
        boolean failed = false;
        try {
            input.startRecording();
        } catch (RuntimeException e) {
            failed = true;
        }
        if (!failed && input.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            failed = true;
        }
        if (failed) {
            r.discardFile(3);
        } else {
            r.post(new RecordingTask(r, 0, (byte) 0));
        }
        long start = SystemClock.elapsedRealtime();
        long lastData = 0L;
        while (isRecording && !failed) {
            int n = input.read(buffer, 0, buffer.length);
            if (n < 0) {
                failed = true;
                r.discardFile(1);
                break;
            }
            byte[] bytes = new byte[n * 2];
            for (int i = 0; i < n; i++) {
                bytes[2 * i] = (byte) buffer[i];
                bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
            }
            r.pcmBuffer.write(bytes, 0, bytes.length);
            if (r.isSaving) {
                r.fileHolder.write(bytes);
            }
            long now = SystemClock.elapsedRealtime();
            if (now - lastData >= r.pollIntervalMillis) {
                lastData = now;
                short[] data = new short[n];
                System.arraycopy(buffer, 0, data, 0, n);
                r.post(new TaskRunnable(r, data, false, 16));
            }
            if (now - start >= r.timeoutMillis) {
                isRecording = false;
            }
        }
        try {
            input.stop();
        } catch (RuntimeException ignored) {
        }
        input.release();
        input = null;
        if (!failed) {
            if (r.isSaving) {
                r.fileHolder.finish();
            }
            r.post(new RecordingTask(r, 2, (byte) 0));
        }
    }
}
