/*
 * Adapts android.os.Handler to one of two roles fixed at construction by type. For type 0, used by
 * ToastHelper, messages are forwarded to the Handler in target and exceptions raised while
 * dispatching are printed instead of reaching the Looper. For type 1, messages 272, 273 and 274
 * drive an AudioRecordView and its LoadingDialogHelper: 272 opens the recording dialog, 273
 * refreshes its duration label and 274 dismisses it.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.cb.peachu.imkit.ui.LoadingDialogHelper;
import com.cb.widget.audio.AudioRecordView;

import app.threadpool.ExecutorPools;
import util.TimeFormat;

/**
 * Handler whose behaviour depends on {@code type}: 0 wraps another handler and swallows dispatch
 * errors, 1 drives the audio record view.
 */
public final class DispatchHandler extends Handler {
    /**
     * Any value other than 0 or 1 dispatches normally and ignores every message in handleMessage.
     */
    public final int type;
    /**
     * A Handler for type 0, an AudioRecordView for type 1; handleMessage casts it unchecked, so a
     * mismatched object throws ClassCastException.
     */
    public Object target;

    /**
     * Binds to the calling thread's Looper, so it throws if that thread has none; target is
     * assigned by the caller afterwards.
     */
    public DispatchHandler() {
        super();
        this.type = 0;
    }

    public DispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // For type 0, posted Runnables also run inside the try, and so does handleMessage, which
        // super.dispatchMessage reaches for plain messages; a NullPointerException from an unset
        // target is caught and printed here too.
        switch (this.type) {
            case 0:
                try {
                    super.dispatchMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 0:
                ((Handler)this.target).handleMessage(msg);
                return;
            case 1:
                AudioRecordView recordView = (AudioRecordView)this.target;
                switch(msg.what) {
                    // Recording start: enables slide-to-cancel, runs the view's timer on executor
                    // pool 1, swaps the button text and builds a new Dialog each time, replacing
                    // the Dialog and views the helper held before.
                    case 272: {
                        recordView.slideCancelEnabled = true;
                        ExecutorPools.getExecutor(1).submit(recordView.timer);
                        View statusView = recordView.recordButton;
                        if (statusView != null && statusView instanceof TextView) {
                            ((TextView)statusView).setText(com.cb.audio.R.string.str_release_send);
                        }
                        LoadingDialogHelper recordDialog = recordView.recordDialog;
                        if (recordDialog != null) {
                            int theme = R.style.Theme_audioDialog;
                            Context context = recordDialog.context;
                            recordDialog.dialog = new Dialog(context, theme);
                            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_audio_manager, null);
                            recordDialog.dialog.setContentView(layout);
                            recordDialog.titleView = (TextView)recordDialog.dialog.findViewById(R.id.tv_duration);
                            recordDialog.animationView = (LottieAnimationView)recordDialog.dialog.findViewById(R.id.lottieView);
                            recordDialog.messageView = (TextView)recordDialog.dialog.findViewById(R.id.recorder_cancel);
                            recordDialog.iconView = (ImageView)recordDialog.dialog.findViewById(R.id.iv_recorder_img);
                            recordDialog.dialog.show();
                        }
                        return;
                    }
                    case 273: {
                        LoadingDialogHelper recordDialog = recordView.recordDialog;
                        if (recordDialog != null) {
                            // Scales currentVolume by 1000 and truncates, e.g. 2.5F gives 2500 ms
                            // for TimeFormat.formatDuration.
                            long durationMillis = (long)(recordView.currentVolume * 1000.0F);
                            Dialog dialog = recordDialog.dialog;
                            // Uses the dialog and titleView assigned by message 272; before that
                            // message, or once the dialog is dismissed, the update is skipped.
                            if (dialog != null && dialog.isShowing()) {
                                recordDialog.titleView.setVisibility(View.VISIBLE);
                                recordDialog.titleView.setText(TimeFormat.formatDuration(durationMillis));
                            }
                        }
                        return;
                    }
                    // Ends recording: dismisses the dialog and restores the button's idle text.
                    case 274: {
                        recordView.recordDialog.dismissDialog();
                        View statusView = recordView.recordButton;
                        if (statusView != null && statusView instanceof TextView) {
                            ((TextView)statusView).setText(com.cb.audio.R.string.press_and_speak);
                        }
                        return;
                    }
                    default:
                        return;
                }
        }
    }
}
