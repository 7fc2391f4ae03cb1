/*
 * Saves raw PCM as a WAV file. open truncates the file and writes 44 zero bytes as a header
 * placeholder. write appends the data. finish goes back to offset 0 and writes the real header.
 * Any IOException closes the file, clears randomAccessFile and reports the failure to the
 * recorder, so later write and finish calls do nothing. On success, finish posts a CallbackTask
 * with the file path.
 */
package filestore;

import app.callbacks.AudioRecorder;
import app.callbacks.CallbackTask;
import app.callbacks.RecordStats;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * File writer of the shared AudioRecorder: writes the recorded PCM to filePath as a WAV file (a
 * 44-byte header, filled in by finish) and reports the saved path or a failure to the recorder.
 */
public final class RecordFileHolder {

    public AudioRecorder recorder;
    public RecordStats config;
    public String filePath;
    public RandomAccessFile randomAccessFile;
    public File file;

    /**
     * Creates missing parent folders first, so a path into a new folder can still be opened.
     */
    public void open() {
        try {
            file = new File(filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            randomAccessFile = new RandomAccessFile(file, "rw");
            randomAccessFile.setLength(0);
            // Reserves the header space so the data starts at offset 44.
            randomAccessFile.write(new byte[44]);
        } catch (IOException e) {
            closeQuietly(randomAccessFile);
            randomAccessFile = null;
            recorder.reportSaveFailure(e.toString());
        }
    }

    public void write(byte[] data) {
        // Does nothing if open failed or an earlier write failed.
        if (randomAccessFile == null) {
            return;
        }
        try {
            randomAccessFile.write(data);
        } catch (IOException e) {
            closeQuietly(randomAccessFile);
            randomAccessFile = null;
            recorder.reportSaveFailure(e.toString());
        }
    }

    /** Writes the WAV header for the data written so far, closes the file and reports its path. */
    public void finish() {
        RandomAccessFile raf = randomAccessFile;
        if (raf == null) {
            return;
        }
        // Cleared before the header is written, so a second finish returns at once.
        randomAccessFile = null;
        try {
            // File length minus the header: a 32,044-byte file gives 32,000 data bytes.
            int dataLength = (int) (raf.length() - 44);
            // Any value other than 2 is written as mono, and any depth other than 8 as 16 bits.
            int channels = config.channelCount == 2 ? 2 : 1;
            int bits = config.bitDepth == 8 ? 8 : 16;
            // For example, 44,100 Hz, mono, 16 bits gives 88,200 bytes per second.
            int byteRate = config.sampleRate * channels * bits / 8;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size counts everything after the first 8 bytes: 36 header bytes plus the
            // data.
            h.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
            // A 16-byte fmt chunk with format 1, which is uncompressed PCM.
            h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
            // Block align is the bytes per frame, for example 2 for mono 16-bit.
            h.putInt(config.sampleRate).putInt(byteRate).putShort((short) (channels * bits / 8)).putShort((short) bits);
            h.put("data".getBytes()).putInt(dataLength);
            // Overwrites the zero placeholder written by open.
            raf.seek(0);
            raf.write(h.array());
            raf.close();
            recorder.post(new CallbackTask(recorder, filePath, 1));
        } catch (IOException e) {
            closeQuietly(raf);
            recorder.reportSaveFailure(e.toString());
        }
        file = null;
    }

    private static void closeQuietly(RandomAccessFile raf) {
        if (raf == null) {
            return;
        }
        try {
            raf.close();
        } catch (IOException ignored) {
        }
    }
}
