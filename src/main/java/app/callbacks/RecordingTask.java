/*
 * Runs the recorder callback for one event on the recorder's handler: type 0 for start, type 1 for
 * a listener check only, and any other type for stop. On start it opens an output file in the
 * record directory and begins the activity countdown. On stop, unless the voice was cancelled or
 * there is no file name, it disposes the activity subscription, converts the elapsed milliseconds
 * to whole seconds, and either shows a too-short toast or sends the audio through the presenter.
 */
package app.callbacks;

import android.util.Log;

import com.cb.im.presenter.ChattingPresenter;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.imkit.ui.ChattingCallback;

import util.AgeCalculator;

import app.toast.ToastHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class RecordingTask implements Runnable {

    public final int taskType;
    public final AudioRecorder recorder;

    /**
     * Takes taskType from the argument; the byte argument is ignored.
     */
    public RecordingTask(AudioRecorder recorder, int taskType, byte unused) {
        this.taskType = taskType;
        this.recorder = recorder;
    }

    /**
     * Ignores the int argument and always sets taskType to 1.
     */
    public RecordingTask(AudioRecorder recorder, int unused) {
        this.taskType = 1;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                RecordCallback callback = recorder.callback;
                if (callback != null) {
                    // Assumes the callback is a ChattingCallback; any other RecordCallback throws
                    // ClassCastException here.
                    ChattingCallback c = (ChattingCallback) callback;
                    c.getClass();
                    Log.e("TAG", "onStartRecording====");
                    ChattingActivity activity = c.activity;
                    File audioFile = new File(AgeCalculator.getRecordDirectory(), activity.generalFileName());
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(audioFile);
                    } catch (FileNotFoundException e) {
                        // The checked FileNotFoundException is rethrown unchanged through rethrow,
                        // so run() does not need to declare it.
                        throw rethrow(e);
                    }
                    // The stream is stored on the activity before the countdown starts.
                    activity.fos = fos;
                    activity.countDownTimer();
                }
                Log.d("IdealRecorder", "onRecorderStart");
                break;
            case 1:
                RecordCallback listener = recorder.callback;
                if (listener != null) {
                    listener.getClass();
                }
                break;
            default:
                if (recorder.callback != null) {
                    recorder.pcmBuffer.toByteArray();
                    ChattingCallback stopCallback = (ChattingCallback) recorder.callback;
                    stopCallback.getClass();
                    Log.e("TAG", "onStopRecording====");
                    ChattingActivity act = stopCallback.activity;
                    // Nothing is sent if the user cancelled or no file name was generated.
                    if (!act.isCancelVoice && act.fileName != null) {
                        Disposable sub = act.subscribe;
                        if (sub!= null) {
                            sub.dispose();
                        }

                        long ms = act.currentMilliseconds;
                        // Integer division truncates: 1999 ms gives 1 second and shows the toast,
                        // while 2000 ms gives 2 and is sent.
                        int duration = (int) (ms / 1000);
                        if (duration < 2) {
                            ToastHelper t = ToastHelper.getInstance();
                            t.getClass();
                            ToastHelper.getInstance().showToastFor(0, "Time to short");
                        } else {
                            ChattingPresenter presenter = act.getPresenter();
                            // With no presenter, the recording is dropped without any message.
                            if(presenter != null) {
                                presenter.sendAudioMessage(act.fileName, duration);
                            }
                        }
                    }
                }
                break;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original Throwable propagate as it is; the RuntimeException
        // return type exists so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
