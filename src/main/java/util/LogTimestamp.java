/*
 * Serves three roles: timestamp formatting as TimeInfo, transport state events for a managed
 * subchannel as TransportStateListener, and a stream source as StreamSupplier. As a listener it
 * logs each event and hands follow-up work to the subchannel's serial executor; ready records that
 * shutdown was seen, which onTerminated requires. As a supplier, ready records that the start-up
 * Runnable has run before the first poll.
 */
package util;

import io.grpc.ChannelLogger.ChannelLogLevel;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import channel.CallStatus;
import channel.LogIdentified;
import channel.LogSink;
import channel.SerialExecutor;

import checks.StateChecks;

import transport.ClientTransport;
import transport.InUseUpdate;
import transport.IndexedTask;
import transport.ListenerTask;
import transport.ManagedSubchannel;
import transport.StreamBuffer;
import transport.StreamSupplier;
import transport.TracedTransport;
import transport.TransportStateListener;

// The fields hold different objects depending on which role the instance was created for
public class LogTimestamp implements TimeInfo, TransportStateListener, StreamSupplier {
    public final Object zone;
    public final Object date;
    /**
     * What ready means depends on the role: the date and zone are usable as TimeInfo, shutdown was
     * received as a listener, or the start-up Runnable has run as a supplier.
     */
    public boolean ready;

    /**
     * This constructor leaves ready false, so getOffsetHours returns null for such an instance.
     */
    public LogTimestamp(Object date, Object zone) {
        this.date = date;
        this.ready = false;
        this.zone = zone;
    }

    @Override
    public Double getOffsetHours() {
        if (this.ready) {
            TimeZone zone = (TimeZone)this.zone;
            if (zone != null) {
                return zone.getOffset(((Date)this.date).getTime()) / 3600000.0D;
            }
        }

        return null;
    }

    @Override
    public String format() {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            TimeZone zone = (TimeZone)this.zone;
            if (zone != null) {
                format.setTimeZone(zone);
            }

            // Without a zone, the formatter keeps its default zone.
            return format.format((Date)this.date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null date falls back to the current time, and ready is true, so getOffsetHours returns a
     * value whenever tz is non-null.
     */
    public LogTimestamp(Date d, TimeZone tz) {
        this.ready = true;
        if (d == null) {
            this.date = new Date();
        } else {
            this.date = d;
        }

        this.zone = tz;
    }

    @Override
    public void onReady() {
        ManagedSubchannel subchannel = (ManagedSubchannel)this.date;
        subchannel.logger.log(ChannelLogLevel.INFO, "READY");
        // Listener work runs on the subchannel's serial executor, which keeps it in order with the
        // other tasks queued here.
        ListenerTask task = new ListenerTask(this, 0);
        subchannel.executor.execute(task);
    }

    @Override
    public void onInUseChanged(boolean inUse) {
        TracedTransport transport = (TracedTransport)this.zone;
        ManagedSubchannel subchannel = (ManagedSubchannel)this.date;
        InUseUpdate update = new InUseUpdate(subchannel, transport, inUse);
        subchannel.executor.execute(update);
    }

    @Override
    public void onTerminated() {
        // onShutdown must have run first, because that is where ready becomes true.
        StateChecks.checkState(this.ready, "transportShutdown() must be called before transportTerminated().");
        ManagedSubchannel subchannel = (ManagedSubchannel)this.date;
        LogSink logger = subchannel.logger;
        ChannelLogLevel level = ChannelLogLevel.INFO;
        LogIdentified transport = (ClientTransport)this.zone;
        logger.logf(level, "{0} Terminated", transport.getLogId());
        // Drops this transport from the registry by its log id before the final in-use and
        // listener tasks run.
        subchannel.registry.transports.remove(transport.getLogId().id);
        TracedTransport traced = (TracedTransport)transport;
        InUseUpdate update = new InUseUpdate(subchannel, traced, false);
        SerialExecutor executor = subchannel.executor;
        // These are queued in this order, so the in-use update with false runs before ListenerTask
        // kind 1.
        executor.execute(update);
        executor.execute(new ListenerTask(this, 1));
    }

    @Override
    public void onShutdown(CallStatus status) {
        ManagedSubchannel subchannel = (ManagedSubchannel)this.date;
        subchannel.logger.logf(ChannelLogLevel.INFO, "{0} SHUTDOWN with {1}", ((ClientTransport)this.zone).getLogId(), ManagedSubchannel.describeStatus(status));
        // Sets the flag that onTerminated checks.
        this.ready = true;
        IndexedTask task = new IndexedTask(this, status, 19);
        subchannel.executor.execute(task);
    }

    @Override
    public InputStream next() {
        // The Runnable in zone runs only once, before the first poll; later calls only poll.
        if (!this.ready) {
            ((Runnable)this.zone).run();
            this.ready = true;
        }

        // ArrayDeque.poll returns null once the queue is empty.
        return (InputStream)((ArrayDeque)((StreamBuffer)this.date).state.queue).poll();
    }

    /**
     * Both fields start as new empty ArrayLists, and ready is false.
     */
    public LogTimestamp() {
        this.zone = new ArrayList();
        this.date = new ArrayList();
    }
}
