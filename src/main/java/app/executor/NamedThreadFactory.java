/*
 * Creates threads whose names join a fixed prefix to a running count. A lock around newThread
 * ensures each call within one factory instance gets its own number.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public int threadCount;
    public final String prefix;

    public NamedThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public final synchronized Thread newThread(Runnable runnable) {
        // For the prefix "disk" and a count of 0 the name is "glide-disk-thread-0", and the next
        // call gives "glide-disk-thread-1".
        String name = new StringBuilder().append("glide-").append(prefix).append("-thread-").append(threadCount).toString();
        NamedThread namedThread = new NamedThread(this, runnable, name);
        threadCount = threadCount + 1;
        return namedThread;
    }
}
