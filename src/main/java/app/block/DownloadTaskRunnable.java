/*
 * Runnable that forwards one task event, chosen by kind, to the task's listener hub together with
 * the stored task id and long value.
 */
package app.block;

import download.DownloadTask;

public final class DownloadTaskRunnable implements Runnable {
    public final DownloadTask task;
    public final int taskId;
    public final long delayMillis;
    public final int kind;

    public DownloadTaskRunnable(DownloadTask task, int taskId, long delayMillis, int kind) {
        this.kind = kind;
        this.task = task;
        this.taskId = taskId;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // Kind 0 calls onTaskStart and kind 1 calls onTaskProgress; any other value, not only 2,
        // calls onTaskEnd.
        switch(this.kind) {
            case 0:
                this.task.listenerHub.onTaskStart(this.task, this.taskId, this.delayMillis);
                break;
            case 1:
                this.task.listenerHub.onTaskProgress(this.task, this.taskId, this.delayMillis);
                break;
            default:
                this.task.listenerHub.onTaskEnd(this.task, this.taskId, this.delayMillis);
        }
    }
}
