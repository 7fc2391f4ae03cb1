/*
 * Runnable for one of two jobs: forwarding a run-state event for a download task to its listener
 * hub, or settling a bottom sheet view to a state. The four-argument constructor sets up the task
 * case and the three-argument one the bottom sheet case; run casts target and payload back
 * according to kind.
 */
package app.block;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import download.DownloadTask;

import java.util.Map;

public final class StateRunnable implements Runnable {
    public final int state;
    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * kind must be 0 or 1 here, since any other value reaches the default branch, which casts
     * target to View.
     */
    public StateRunnable(int state, int kind, DownloadTask task, Map payload) {
        this.kind = kind;
        this.target = task;
        this.state = state;
        this.payload = payload;
    }

    public StateRunnable(BottomSheetBehavior behavior, View view, int state) {
        this.kind = 2;
        this.payload = behavior;
        this.target = view;
        this.state = state;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((DownloadTask)this.target).listenerHub.onRunStateChanged((DownloadTask)this.target, this.state, (Map)this.payload);
                break;
            case 1:
                ((DownloadTask)this.target).listenerHub.onRunStateUpdated((DownloadTask)this.target, this.state, (Map)this.payload);
                break;
            default:
                View view = (View)this.target;
                int state = this.state;
                ((BottomSheetBehavior)this.payload).settleToState(view, state);
        }
    }
}
