/*
 * Runnable that carries a block range, a task and a map, and when run hands all four to the task's
 * listener hub through onFetchBlock.
 */
package app.block;

import download.DownloadListenerHub;
import download.DownloadTask;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
    public final int blockStart;
    public final int blockEnd;
    public final DownloadTask task;
    public final Map manager;

    public DispatchRunnable(int blockStart, int blockEnd, DownloadTask task, Map manager) {
        this.task = task;
        this.blockStart = blockStart;
        this.blockEnd = blockEnd;
        this.manager = manager;
    }

    @Override
    public final void run() {
        DownloadListenerHub hub = this.task.listenerHub;
        DownloadTask task = this.task;
        // blockStart and blockEnd are passed in that order and unchanged; nothing here checks the
        // range.
        hub.onFetchBlock(this.blockStart, this.blockEnd, task, this.manager);
    }
}
