/*
 * Wraps a ThreadPoolExecutor behind the plain ExecutorService interface and passes every call
 * straight to that stored pool without adding any logic. Task submission, bulk invocation and
 * lifecycle calls all act on the one shared delegate. Shutting down or awaiting termination
 * through the wrapper therefore stops or waits on the underlying pool itself.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed in milliseconds, so 10000.
     */
    public static final long SHUTDOWN_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    public static volatile int counter;
    /**
     * Typed as the interface, so code reading this field sees only ExecutorService methods, even
     * though the constructor requires a ThreadPoolExecutor.
     */
    public final ExecutorService delegate;

    /**
     * The given pool is stored as is, so every later call acts on that same pool instance.
     */
    public DelegatingExecutorService(ThreadPoolExecutor pool) {
        delegate = pool;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        // Blocks until every task in the collection has finished, as the delegate's invokeAll
        // does, and returns one Future per task.
        return delegate.invokeAll(collection);
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return delegate.invokeAll(collection, timeout, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(collection);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // Returns the result of one task that completed normally, or throws TimeoutException if
        // none completes before the timeout.
        return delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the tasks that had not started, taken straight from the pool.
        return delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return delegate.submit(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return delegate.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return delegate.submit(callable);
    }

    @Override
    public final String toString() {
        // Returns the delegate's text, which for ThreadPoolExecutor includes the pool's state and
        // counts, so logs show the pool rather than the wrapper.
        return delegate.toString();
    }
}
