/*
 * Queues download calls and runs at most maxParallel of them at once on a shared, lazily built
 * thread pool. enqueue wraps a task in a DownloadCall and either starts it at once or parks it in
 * readyTasks. dispatchPending later drains readyTasks while slots are free and no pause is
 * counted, where slot use is runningTasks.size() minus runningCount. isFileBusy,
 * isBusyInCollection and isCompletedAlready report busy or already completed tasks through the
 * global callback's notifyFinished. enqueue, getExecutor, isFileBusy and dispatchPending
 * synchronize on this dispatcher, while isBusyInCollection and isCompletedAlready do not.
 */
package app.block;

import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;

import app.account.MultiCallback;
import app.router2.RouterUtils;

import breakpoint.BlockInfo;
import breakpoint.BreakpointInfo;
import breakpoint.BreakpointStore;

import call.DownloadCall;

import download.DownloadTask;
import download.OkDownload;

import app.executor.NamedThreadFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadDispatcher {
    /**
     * isFileBusy searches this list before runningTasks for another task writing the same file.
     */
    public final List finishingTasks = new ArrayList();
    /**
     * Every capacity check subtracts this from runningTasks.size(), so calls it counts do not take
     * one of the maxParallel slots.
     */
    public final AtomicInteger runningCount;
    /**
     * While above zero, dispatchPending starts nothing; enqueue does not read it, so a new call
     * can still start directly when a slot is free.
     */
    public final AtomicInteger pauseCount;
    /**
     * Slot limit: with 5 calls in runningTasks and runningCount 0, the next enqueue goes to
     * readyTasks.
     */
    public final int maxParallel = 5;
    /**
     * Built on first use by getExecutor; volatile so a reading thread sees the assigned pool.
     */
    public volatile ThreadPoolExecutor executor;
    /**
     * enqueue and dispatchPending add a call here just before handing it to the executor.
     */
    public final List runningTasks;
    /**
     * Receives calls that isBusyInCollection finds already executing for the same task.
     */
    public final List blockedTasks;
    /**
     * Waiting line filled by enqueue when no slot is free and drained in insertion order by
     * dispatchPending.
     */
    public final List readyTasks;
    /**
     * Passed into each DownloadCall that enqueue builds; the constructor leaves it null.
     */
    public BreakpointStore store;

    public DownloadDispatcher() {
        this.readyTasks = new ArrayList();
        this.runningTasks = new ArrayList();
        this.blockedTasks = new ArrayList();
        this.runningCount = new AtomicInteger();
        this.pauseCount = new AtomicInteger();
    }

    public final synchronized void enqueue(DownloadTask task) {
        BreakpointStore store = this.store;
        DownloadCall call = new DownloadCall(task, store);
        // Example: 6 calls in runningTasks with runningCount 2 gives 4 used slots, below 5, so
        // this call starts at once.
        if (this.runningTasks.size() - this.runningCount.get() < this.maxParallel) {
            this.runningTasks.add(call);
            ExecutorService executorService = this.getExecutor();
            ThreadPoolExecutor threadPool = (ThreadPoolExecutor)executorService;
            threadPool.execute(call);
        } else {
            // Stays here until a later dispatchPending finds a free slot.
            this.readyTasks.add(call);
        }
    }

    public final synchronized ExecutorService getExecutor() {
        if (this.executor == null) {
            // Core size 0 and a SynchronousQueue make each execute go straight to an idle thread
            // or a new one rather than a queue. The Integer.MAX_VALUE ceiling sets no practical
            // thread cap of its own, and idle threads end after 60 seconds.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("OkDownload Download", false));
        }
        return this.executor;
    }

    public final boolean isCompletedAlready(DownloadTask task) {
        boolean completed = false;
        // Without enableCompletionCheck the method returns false at once and reports nothing.
        if (task.enableCompletionCheck) {
            BreakpointStore breakpointStore = OkDownload.getInstance().breakpointStore;
            BreakpointInfo info = breakpointStore.get(task.id);
            String filename = task.resumeInfo.filename;
            File parentFile = task.parentFile;
            File file = task.getFile();
            StatusUtil.Status completedStatus = StatusUtil.Status.COMPLETED;
            StatusUtil.Status status = StatusUtil.Status.UNKNOWN;
            long length = 0L;
            // With a stored record, COMPLETED requires that the record is chunked or has a
            // positive total length. The task file must also equal the record's file and exist,
            // and the downloaded length must equal the total length.
            if (info != null) {
                if (info.chunked || info.getTotalLength() > 0L) {
                    if (file == null || !file.equals(info.getFile()) || !file.exists() || info.getDownloadedLength() != info.getTotalLength()) {
                        // IDLE is only recorded here; any status other than COMPLETED ends in a
                        // false result with no notification.
                        StatusUtil.Status idleStatus = StatusUtil.Status.IDLE;
                        if (filename == null && info.getFile() != null && info.getFile().exists()
                                || file != null && file.equals(info.getFile()) && file.exists()) {
                            status = idleStatus;
                        }
                    } else {
                        status = completedStatus;
                    }
                }
            } else if (!breakpointStore.isDirty() && !breakpointStore.hasRecord(task.id)) {
                if (file == null || !file.exists()) {
                    String storedFilename = breakpointStore.findFilename(task.url);
                    if (storedFilename != null && new File(parentFile, storedFilename).exists()) {
                        status = completedStatus;
                    }
                } else {
                    status = completedStatus;
                }
            }
            if (status == completedStatus) {
                // A missing filename is taken from the store by URL; if the store has none, the
                // method returns false and nothing is notified.
                if (task.resumeInfo.filename == null) {
                    String storedFilename = OkDownload.getInstance().breakpointStore.findFilename(task.url);
                    if (storedFilename == null) {
                        return completed;
                    }
                    task.resumeInfo.filename = storedFilename;
                }
                File taskParent = task.parentFile;
                String taskFilename = task.resumeInfo.filename;
                ArrayList<BlockInfo> blockList = new ArrayList();
                if (!RouterUtils.isNullOrEmpty(taskFilename)) {
                    new File(taskParent, taskFilename);
                }
                // For content URIs the length comes from RouterUtils.getFileSize, otherwise from
                // the task file; it stays 0 when getFile returns null.
                if (task.uri.getScheme().equals("content")) {
                    length = RouterUtils.getFileSize(task.uri);
                } else {
                    File taskFile = task.getFile();
                    if (taskFile == null) {
                        task.toString();
                    } else {
                        length = taskFile.length();
                    }
                }
                blockList.add(new BlockInfo(0L, length, length));
                ((CallbackAdapter) OkDownload.getInstance().callback.target).notifyFinished(task, EndCause.COMPLETED, null);
                completed = true;
            }
        }
        return completed;
    }

    /**
     * Walks the collection once and stops at the first matching call. For each call the same-task
     * test comes before the file test, so an equal task is never reported as FILE_BUSY.
     */
    public final boolean isBusyInCollection(DownloadTask task, Collection tasks) {
        MultiCallback callback = OkDownload.getInstance().callback;
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            DownloadCall call = (DownloadCall) iterator.next();
            if (call.task.equals(task)) {
                // An equal task that is already executing is moved into blockedTasks and removed
                // through the iterator, and the method returns false.
                if (call.isExecuting) {
                    this.blockedTasks.add(call);
                    iterator.remove();
                    return false;
                }
                CallbackAdapter adapter = (CallbackAdapter) callback.target;
                // An equal call that is not executing yet means the same task is already queued,
                // so this request ends with SAME_TASK_BUSY.
                adapter.notifyFinished(task, EndCause.SAME_TASK_BUSY, null);
                return true;
            }

            File callFile = call.task.getFile();
            File taskFile = task.getFile();
            // Different tasks aimed at the same file clash; both files must be non-null for the
            // comparison.
            if (callFile != null && taskFile != null && callFile.equals(taskFile)) {
                CallbackAdapter adapter = (CallbackAdapter) callback.target;
                adapter.notifyFinished(task, EndCause.FILE_BUSY, null);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when another task object in finishingTasks or runningTasks targets an equal
     * file; a task without a file is never busy.
     */
    public final synchronized boolean isFileBusy(DownloadTask task) {
        int id = task.id;
        File file = task.getFile();
        Iterator iterator;
        DownloadCall call;
        if (file == null) {
            return false;
        }

        iterator = this.finishingTasks.iterator();
        while (iterator.hasNext()) {
            call = (DownloadCall) iterator.next();
            DownloadTask callTask = call.task;
            // The identity skip stops a task from matching its own call, but an equal yet distinct
            // task object is still compared.
            if (callTask == task) {
                continue;
            }

            File callFile = callTask.getFile();
            if (callFile != null && file.equals(callFile)) {
                return true;
            }
        }

        iterator = this.runningTasks.iterator();
        while (iterator.hasNext()) {
            call = (DownloadCall) iterator.next();
            DownloadTask callTask = call.task;
            if (callTask == task) {
                continue;
            }

            File callFile = callTask.getFile();
            if (callFile != null && file.equals(callFile)) {
                return true;
            }
        }

        return false;
    }

    public final synchronized void dispatchPending() {
        // Any positive pauseCount blocks dispatching; the early returns below skip the loop when
        // no slot is free or nothing waits.
        if (this.pauseCount.get() <= 0) {
            if (this.runningTasks.size() - this.runningCount.get() >= this.maxParallel) {
                return;
            }

            if (this.readyTasks.isEmpty()) {
                return;
            }

            Iterator iterator = this.readyTasks.iterator();

            while (iterator.hasNext()) {
                DownloadCall call = (DownloadCall) iterator.next();
                // The call is removed before the busy check, so a call rejected as FILE_BUSY
                // leaves the queue and is not retried.
                iterator.remove();
                DownloadTask task = call.task;
                // isFileBusy takes the same monitor; Java monitors are reentrant, so this nested
                // call does not block.
                if (this.isFileBusy(task)) {
                    ((CallbackAdapter) OkDownload.getInstance().callback.target).notifyFinished(task, EndCause.FILE_BUSY, null);
                    continue;
                }

                this.runningTasks.add(call);
                ExecutorService executorService = this.getExecutor();
                ThreadPoolExecutor threadPool = (ThreadPoolExecutor) executorService;
                threadPool.execute(call);
                // Re-checked after each start so the loop stops once the last slot is used.
                // Example: with 3 slots used, two calls start and a third stays in readyTasks.
                if (this.runningTasks.size() - this.runningCount.get() >= this.maxParallel) {
                    return;
                }
            }
        }
    }
}
