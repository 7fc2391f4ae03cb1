/*
 * Creates plain threads for an executor and logs each one's default name with a running number.
 */
package app.threadpool;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoggingThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        // getAndIncrement numbers threads from 0 in creation order, atomically across callers.
        Log.i("ThreadPool", "ThreadFactoryImpl: " + thread.getName() + "-" + counter.getAndIncrement());

        return thread;
    }
}
