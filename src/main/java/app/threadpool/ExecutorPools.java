/*
 * Hands out process-wide executors by level, creating each one lazily on first request and again
 * whenever the stored one has been shut down. All getters share one lock, so two threads asking at
 * once get the same instance rather than building two. Level 0 gets a cached pool, levels 1, 3 and
 * 4 get separate three-thread pools, level 5 gets a one-thread scheduled pool, and getPool routes
 * to these.
 */
package app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ExecutorPools {

    public static final Object lock = new Object();
    public static ExecutorService cachedPool;
    public static ExecutorService singlePool;
    public static ExecutorService computePool;
    public static ExecutorService ioPool;
    public static ExecutorService networkPool;
    public static ScheduledExecutorService scheduledPool;

    public static ExecutorService getIoPool() {
        synchronized (lock) {
            // A pool that has been shut down is replaced rather than returned, since submitting to
            // it would be rejected.
            if (ioPool == null || ioPool.isShutdown()) {
                ioPool = Executors.newFixedThreadPool(3);
            }

            return ioPool;
        }
    }

    /**
     * Returns the pool for the given kind; any unlisted kind gets the single-thread pool.
     */
    public static ExecutorService getExecutor(int level) {
        return getPool(level);
    }

    public static ExecutorService getPool(int level) {
        if (level == 0) {
            // The cached pool has no getter of its own, so it is created here under the same lock.
            synchronized (lock) {
                if (cachedPool == null || cachedPool.isShutdown()) {
                    cachedPool = Executors.newCachedThreadPool();
                }

                return cachedPool;
            }
        } else if (level == 1) {
            return getComputePool();
        } else if (level == 3) {
            return getIoPool();
        } else if (level == 4) {
            return getNetworkPool();
        } else if (level == 5) {
            return getScheduledPool();
        }

        // Level 2, negative levels and anything above 5 land here.
        return getSinglePool();
    }

    public static ExecutorService getNetworkPool() {
        synchronized (lock) {
            if (networkPool == null || networkPool.isShutdown()) {
                networkPool = Executors.newFixedThreadPool(3);
            }

            return networkPool;
        }
    }

    public static ExecutorService getSinglePool() {
        synchronized (lock) {
            if (singlePool == null || singlePool.isShutdown()) {
                singlePool = Executors.newSingleThreadExecutor();
            }

            return singlePool;
        }
    }

    public static ExecutorService getComputePool() {
        synchronized (lock) {
            if (computePool == null || computePool.isShutdown()) {
                computePool = Executors.newFixedThreadPool(3);
            }

            return computePool;
        }
    }

    public static ScheduledExecutorService getScheduledPool() {
        synchronized (lock) {
            if (scheduledPool == null || scheduledPool.isShutdown()) {
                // With one core thread, scheduled tasks run one at a time, so a long task delays
                // the next.
                ExecutorService pool = Executors.newScheduledThreadPool(1);
                scheduledPool = (ScheduledExecutorService) pool;
            }
            return scheduledPool;
        }
    }
}
