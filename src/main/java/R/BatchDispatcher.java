/*
 * Replaces any earlier throttled batch with a new one and schedules it on the main thread. The
 * `pending` field is the state shared between calls: dispatch first marks the runnable already
 * stored there as paused, so it stops reposting itself. It then builds a BatchState from a map of
 * per-key counts and wraps it in a new ThrottledBatchRunnable. That runnable becomes `pending` and
 * is posted to the main handler.
 */
package R;

import rtm.RtmClientHolder;

import filter.FilterCallback;

import com.bumptech.glide.load.DecodeFormat;

import holder.MakeCallHolder;
import holder.OnTabClickListener;

import listener.ActivityClickListener;

import java.util.HashMap;

public final class BatchDispatcher {
    public final ActivityClickListener executor;
    /**
     * The most recently scheduled runnable, or null before the first dispatch; it is read and
     * replaced on every call.
     */
    public ThrottledBatchRunnable pending;
    public final FilterCallback store;

    public BatchDispatcher(FilterCallback filterCallback, ActivityClickListener activityClickListener, DecodeFormat decodeFormat) {
        this.store = filterCallback;
        this.executor = activityClickListener;
    }

    public final void dispatch(ListResultListener... listResultListenerArr) {
        ThrottledBatchRunnable throttledBatchRunnable = this.pending;
        if (throttledBatchRunnable != null) {
            // Pausing only blocks the reposting branch of ThrottledBatchRunnable.run, so an
            // earlier batch winds down while the new one takes over.
            throttledBatchRunnable.paused = true;
        }
        int length = listResultListenerArr.length;
        RtmClientHolder[] rtmClientHolderArr = new RtmClientHolder[length];
        if (listResultListenerArr.length > 0) {
            throw null;
        }
        FilterCallback filterCallback = this.store;
        OnTabClickListener onTabClickListener = (OnTabClickListener) filterCallback;
        onTabClickListener.prepare();
        synchronized (onTabClickListener) {
        }
        ActivityClickListener activityClickListener = this.executor;
        activityClickListener.getClass();
        if (length > 0) {
            throw null;
        }
        HashMap hashMap = new HashMap();
        if (length > 0) {
            throw null;
        }
        // With no listeners the map is empty, so the state's total is 0. The new runnable then
        // runs once and returns without reposting.
        BatchState batchState = new BatchState(hashMap);
        ThrottledBatchRunnable throttledBatchRunnable2 = new ThrottledBatchRunnable(activityClickListener, filterCallback, batchState);
        this.pending = throttledBatchRunnable2;
        // The handler belongs to the main looper, so run executes on the main thread after this
        // call returns.
        MakeCallHolder.getMainHandler().post(throttledBatchRunnable2);
    }
}
