/*
 * A hold-to-record voice input view. Touching the press view starts AudioRecordManager, shows the
 * CallingHolder dialog and sets a 60-second timeout on a main-thread handler. Release, cancel and
 * timeout all end through stopPress. A finished recording comes back through onRecordFinished,
 * which hands the file path and length to the dialog holder. Separately, setState toggles the
 * record button's selection and the recordDialog hint among states 1, 2 and 3.
 */
package com.cb.widget.audio;

import app.callback.BackToNormalRunnable;

import app.callkit.AudioFinishListener;
import app.callkit.AudioRecordListener;
import app.callkit.CallSupport;
import app.callkit.RecordTimer;

import app.toast.DispatchHandler;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import audiomanager.AudioRecordManager;

import com.cb.peachu.imkit.R;
import com.cb.peachu.imkit.ui.CallingHolder;
import com.cb.peachu.imkit.ui.LoadingDialogHelper;

public class AudioRecordView extends LinearLayout implements AudioRecordListener {
    public static final int STATE_NONE;
    public LoadingDialogHelper recordDialog;
    public CallSupport recordListener;
    public View recordButton;
    public int state = 1;
    public boolean slideCancelEnabled = false;
    public float currentVolume = 0.0f;
    public final RecordTimer timer = new RecordTimer(this);
    public final BackToNormalRunnable refreshRunnable = new BackToNormalRunnable(this, 8);
    public DispatchHandler uiHandler = new DispatchHandler(this, Looper.getMainLooper(), 1);
    public CallingHolder dialogManager;
    public AudioRecordManager recordManager;
    public Handler recordHandler = new Handler(Looper.getMainLooper());
    public View pressView;
    /** Hold to record: release sends, release above the press view or a cancelled touch discards, 60 s stops. */
    public final View.OnTouchListener pressTouchListener = (v, event) -> {
        int action = event.getActionMasked();
        // If start() returns false, nothing is shown and no timeout is set, but later UP or CANCEL
        // events still reach stopPress.
        if (action == MotionEvent.ACTION_DOWN && recordManager.start()) {
            v.setSelected(true);
            if (dialogManager != null) dialogManager.show();
            // The timeout is 60000 ms. Holding for a full minute stops the recording the same way
            // a normal release does.
            if (recordHandler != null) recordHandler.postDelayed(() -> stopPress(false), 60000L);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // getY is relative to the touched view. For example, a release at y = -12 is above the
            // top edge and cancels, while one at y = 40 does not.
            stopPress(action == MotionEvent.ACTION_CANCEL || event.getY() < 0);
        }
        // Returning true claims the gesture, so this view keeps receiving the UP and CANCEL events
        // that follow the DOWN.
        return true;
    };

    static {
        STATE_NONE = 0;
    }

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AudioRecordView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setAudioFinishRecorderListener(AudioFinishListener audioFinishListener) {
    }

    private void stopPress(boolean cancel) {
        // Clearing all pending messages removes the 60-second timeout, so it cannot call stopPress
        // a second time after a manual release.
        if (recordHandler != null) recordHandler.removeCallbacksAndMessages(null);
        if (pressView != null) pressView.setSelected(false);
        if (dialogManager != null) dialogManager.dismiss();
        recordManager.stop(cancel);
    }

    @Override
    public void onRecordFinished(String path, int seconds) {
        if (dialogManager != null) dialogManager.sendAudio(path, seconds);
    }

    /**
     * States 1 and 3 clear the record button's selection and 2 sets it. State 3 also switches the
     * dialog to the cancel icon and text, and 2 shows the slide-up hint only when
     * slideCancelEnabled is true. Any other value is stored but does nothing else. recordButton
     * must already be set, and recordDialog must be too for state 3, or for state 2 with sliding
     * enabled.
     */
    public final void setState(int i) {
        if (this.state != i) {
            this.state = i;
            if (i == 1) {
                this.recordButton.setSelected(false);
            } else if (i != 2) {
                if (i != 3) {
                    return;
                }
                this.recordButton.setSelected(false);
                // Show the "release to cancel" hint while the dialog is up
                LoadingDialogHelper dialogHelper = this.recordDialog;
                Dialog dialog = dialogHelper.dialog;
                // If the dialog is not showing, the new state is still stored but the hint is left
                // unchanged.
                if (dialog != null && dialog.isShowing()) {
                    dialogHelper.animationView.setVisibility(View.GONE);
                    dialogHelper.iconView.setVisibility(View.VISIBLE);
                    dialogHelper.iconView.setImageResource(R.drawable.icon_chat_audio_cancel);
                    dialogHelper.messageView.setText(R.string.release_to_cancel);
                }
            } else {
                this.recordButton.setSelected(true);
                if (this.slideCancelEnabled) {
                    // Show the "slide up to cancel" hint while the dialog is up
                    LoadingDialogHelper dialogHelper = this.recordDialog;
                    Dialog dialog = dialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHelper.animationView.setVisibility(View.VISIBLE);
                        dialogHelper.iconView.setVisibility(View.GONE);
                        dialogHelper.messageView.setText(R.string.slide_up_cancel);
                    }
                }
            }
        }
    }
}
