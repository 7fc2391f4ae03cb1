/*
 * Holds one static thread pool, with eight core threads over an unbounded queue, that the Rx
 * thread transformers schedule on.
 */
package app.rx;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(8, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
}
