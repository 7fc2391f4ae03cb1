/*
 * Consumes a BatchState one unit per run on the main thread. A run either reposts itself after a
 * delay or takes one unit from the state. Taking a unit decrements the key's count (dropping the
 * key at 1), lowers total and moves the round-robin index on. The delay grows fourfold each repost
 * up to one second. The `paused` flag, set by BatchDispatcher when a newer batch replaces this
 * one, blocks further reposts.
 */
package R;

import listener.ActivityClickListener;

import filter.FilterCallback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import router.KindCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ThrottledBatchRunnable implements Runnable {
    public static final KindCallback DEFAULT_CLOCK = new KindCallback(9);
    /**
     * One second, the ceiling for the growing repost delay: 1000 ms.
     */
    public static final long MAX_DELAY_MS = TimeUnit.SECONDS.toMillis(1);
    public final KindCallback clock;
    public long delayMs;
    public boolean paused;
    public final BatchState state;
    public final HashSet seenKeys;
    public final Handler handler;

    public ThrottledBatchRunnable(ActivityClickListener activityClickListener, FilterCallback filterCallback, BatchState batchState) {
        KindCallback defaultClock = DEFAULT_CLOCK;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.seenKeys = new HashSet();
        // Starting delay is 40 ms. Successive reposts wait 40, 160, 640, then 1000 ms from then
        // on.
        this.delayMs = 40L;
        this.state = batchState;
        this.clock = defaultClock;
        this.handler = mainHandler;
    }

    @Override
    public final void run() {
        this.clock.getClass();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        BatchState batchState = this.state;
        // When total is 0 this branch is taken, but the inner test skips the repost, so an empty
        // batch ends after a single run.
        if (batchState.total == 0 || SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis >= 32) {
            // Items remain: retry later with a growing, capped delay
            if (!this.paused && batchState.total != 0) {
                long j = this.delayMs;
                // The repost uses the old delay j, and only the next one grows: j = 640 posts at
                // 640 and stores min(2560, 1000) = 1000.
                this.delayMs = Math.min(j * 4, MAX_DELAY_MS);
                this.handler.postDelayed(this, j);
            }
            return;
        }
        ArrayList arrayList = batchState.keys;
        Map map = batchState.counts;
        Integer num = (Integer) map.get(null);
        // A count of 1 means this unit is the last for its key, so the key leaves both the map and
        // the key list; otherwise the count drops by one.
        if (num.intValue() == 1) {
            map.remove(null);
            arrayList.remove(batchState.index);
        } else {
            map.put(null, Integer.valueOf(num.intValue() - 1));
        }
        batchState.total--;
        // The index wraps with the list size, for example 2 in a list of 3 becomes 0. It resets to
        // 0 once every key is gone.
        batchState.index = arrayList.isEmpty() ? 0 : (batchState.index + 1) % arrayList.size();
        HashSet hashSet = this.seenKeys;
        if (!hashSet.contains(null)) {
            hashSet.add(null);
            throw null;
        }
        throw null;
    }
}
