package audiomanager;

import android.media.MediaRecorder;
import android.os.SystemClock;

import app.callkit.AudioRecordListener;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Shared hold-to-talk recorder of the chat's recorder panel: records with MediaRecorder (AMR or
 * AAC) into a new file in audioDir and hands a finished recording to recordView, the panel that
 * currently owns it (cleared when its screen closes).
 */
public final class AudioRecordManager {

    public static AudioRecordManager instance;

    public final int audioSource;
    public final boolean amr;
    public String audioDir;
    public AudioRecordListener recordView;
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;

    public AudioRecordManager(int audioSource, boolean amr) {
        this.audioSource = audioSource;
        this.amr = amr;
    }

    /** Starts a recording; false when one is running or the recorder cannot start. */
    public boolean start() {
        if (mediaRecorder != null) {
            return false;
        }
        File dir = new File(audioDir);
        dir.mkdirs();
        file = new File(dir, UUID.randomUUID().toString().replace("-", "") + (amr ? ".amr" : ".m4a"));
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(amr ? MediaRecorder.OutputFormat.AMR_NB : MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(amr ? MediaRecorder.AudioEncoder.AMR_NB : MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            file.delete();
            return false;
        }
        mediaRecorder = recorder;
        startTime = SystemClock.elapsedRealtime();
        return true;
    }

    /** Stops the recording; unless cancelled, a recording of a second or more goes to recordView. */
    public void stop(boolean cancel) {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return;
        }
        mediaRecorder = null;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        AudioRecordListener view = recordView;
        if (ok && !cancel && seconds >= 1 && view != null) {
            view.onRecordFinished(file.getAbsolutePath(), seconds);
        } else {
            file.delete();
        }
    }
}
