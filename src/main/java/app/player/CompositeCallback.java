/*
 * One class that implements many unrelated callback interfaces, with each instance holding two
 * context objects and a kind number. Each interface method casts owner and target to the types it
 * expects and hands them, with its own arguments, to a static helper. Methods that serve several
 * uses switch on kind to pick the casts and the helper. Only the methods that match the
 * constructor arguments can be called; any other method fails with ClassCastException. The one
 * method with real logic, apply, loads a batch of stored events across priorities and merges in
 * each event's metadata rows.
 */
package app.player;

import listeners.ListResultListener;

import filters.FilterCallback;

import coroutines.AsyncJob;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import app.message.Conversation;

import com.cb.peachu.imkit.adapter.ConversationAdapter;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.material.navigation.NavigationView;
import com.kwai.network.adcore.b0_2;
import com.kwai.network.adcore.g8;
import com.kwai.network.adcore.j5_2;
import com.kwai.network.adcore.lj;
import com.kwai.network.adcore.lp;
import com.kwai.network.adcore.ro;
import com.kwai.network.adcore.tn;
import com.kwai.network.adcore.xk;
import com.kwai.network.adcore.y7_2;
import com.kwai.network.sdk.core.IKwaiAdSDK;
import com.library.common.base.OptionClickListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import transport.BillingListener;
import transport.BillingResult;
import transport.OnTabClickListener;
import transport.RankFragmentCompanion;

import scheduling.BillingClientImpl;

import persistence.EventStoreConfig;
import persistence.HotEventListener;
import persistence.LiveDataObserver;
import persistence.MetadataEntry;
import persistence.PersistedEvent;

import synchronization.CriticalSection;

public final class CompositeCallback implements ListResultListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, FilterCallback, CallbackToFutureAdapter.Resolver, b0_2.a_2.e_2, b0_2.a_2.c_2, b0_2.a_2.g_2, b0_2.a_2.b, y7_2, tn.b, OptionClickListener, CriticalSection, HotEventListener {

    /**
     * First context object, which each callback casts to its own expected type, so it must match
     * the interface method that will be called.
     */
    public final Object owner;

    /**
     * Second context object, cast per method like owner; in apply it is the transport context to
     * load, and in execute it is an id iterable or a count map.
     */
    public final Object target;

    /**
     * Chooses the variant in create, execute, invoke(Object) and a(b0_2.a_2); any value without a
     * case falls through to that method's default branch.
     */
    public final int kind;

    public CompositeCallback(Object owner, Object target, int index) {
        this.kind = index;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Delegates to lp.a with owner as IKwaiAdSDK, target as Context, a fixed 0 and the given int.
     */
    @Override
    public g8 a(int i) {
        return lp.a((IKwaiAdSDK) owner, (Context) target, 0, i);
    }

    /**
     * Runs against an open SQLiteDatabase: it loads events for the context in target, tops the
     * batch up from the other priorities, then rebuilds each event that has metadata rows.
     */
    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        LiveDataObserver repository = (LiveDataObserver) owner;
        EventStoreConfig eventStoreConfig = repository.config;
        int limit = eventStoreConfig.loadBatchSize;
        BillingListener functionalCondition = (BillingListener) target;
        RankFragmentCompanion baseTransportContext = (RankFragmentCompanion) functionalCondition;
        // The first query uses the context's own priority and asks for the full batch size.
        List events = repository.loadEvents(db, baseTransportContext, limit);
        for (Priority priority : Priority.values()) {
            // Other priorities are tried in enum order only while the list is short, and each asks
            // for just the room left; for example, a batch size of 100 with 70 loaded asks for 30.
            if (priority != baseTransportContext.priority && events.size() < eventStoreConfig.loadBatchSize) {
                String str = ((RankFragmentCompanion) functionalCondition).backendName;
                if (str == null) {
                    throw new NullPointerException("Null backendName");
                } else if (priority != null) {
                    // The context is rebuilt with the same backend name and extras but the other
                    // priority; a null backendName throws NullPointerException before any extra
                    // query runs.
                    events.addAll(repository.loadEvents(db, new RankFragmentCompanion(str, ((RankFragmentCompanion) functionalCondition).extras, priority), eventStoreConfig.loadBatchSize - events.size()));
                } else {
                    throw new NullPointerException("Null priority");
                }
            }
        }
        // Maps each event id to its metadata entries, and the HashSet drops repeated name and
        // value pairs.
        HashMap hashMap = new HashMap();
        // Joins the loaded ids into one IN clause; ids 4, 9 and 12 give event_id IN (4,9,12).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The column order event_id, name, value is what getLong(0), getString(1) and getString(2)
        // below depend on.
        Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            Cursor cursor = query;
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            query.close();
        }
        // Replaces entries in place through the ListIterator, so the order of events is kept;
        // events with no metadata rows stay as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persisted = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(persisted.id)) {
                // Copies the stored event into a builder and adds every metadata pair before
                // building the replacement.
                OnTabClickListener builder = persisted.event.toBuilder();
                long eventId = persisted.id;
                for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(eventId)) {
                    builder.addMetadata(entry.name, entry.value);
                }
                BillingResult result = builder.build();
                // The replacement keeps the original row id and transport context.
                listIterator.set(new PersistedEvent(eventId, (RankFragmentCompanion) persisted.transportContext, result));
            }
        }
        return events;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Passes the completer on with owner as AsyncJob and with target, and returns that call's
        // result unchanged.
        return CoroutineAdapterKt.a((AsyncJob) owner, target, completer);
    }

    @Override
    public void onOptionClicked(int i, View view) {
        // Delegates to the adapter's delete confirmation, with owner as the Conversation, target
        // as the adapter, and the clicked view and option index.
        ConversationAdapter.confirmDeleteConversation((Conversation) owner, (ConversationAdapter) target, view, i);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) owner;
        // owner is always the selector parameters; kind 12 treats target as an int array and uses
        // DefaultTrackSelector.d, and any other kind treats it as a String and uses
        // DefaultTrackSelector.b.
        switch (this.kind) {
            case 12:
                return DefaultTrackSelector.d(parameters, (int[]) target, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.b(parameters, (String) target, i, trackGroup, iArr);
        }
    }

    @Override
    public Object execute() {
        // Kind 23 deletes events by id; any other kind records dropped-event counts. Both return
        // null.
        switch (this.kind) {
            case 23:
                LiveDataObserver observer = (LiveDataObserver) ((BillingClientImpl) owner).eventStore;
                Iterable iterable = (Iterable) target;
                // No statement is compiled or run when target yields no ids.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + LiveDataObserver.toIdList(iterable);
                    observer.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                BillingClientImpl client = (BillingClientImpl) owner;
                // target maps a String key to an Integer count, and each entry is recorded as
                // dropped with reason INVALID_PAYLOD, with the count widened to long; a null count
                // throws on unboxing.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) target).entrySet()) {
                    ((LiveDataObserver) client.metricsStore).recordLogEventDropped((long) ((Integer) entry.getValue()).intValue(), LogEventDropped$Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        // owner is the EventTime, and kind picks how target is cast and which collector helper
        // passes it to the listener; kinds 1, 2 and 4 through 10 have cases, and every other kind,
        // 3 included, treats target as TrackSelectionParameters.
        switch (this.kind) {
            case 1:
                PlaybackParameters playbackParameters = (PlaybackParameters) target;
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) owner, playbackParameters, analyticsListener);
                return;
            case 2:
                Player.Commands commands = (Player.Commands) target;
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) owner, commands, analyticsListener);
                return;
            case 4:
                AudioAttributes audioAttributes = (AudioAttributes) target;
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) owner, audioAttributes, analyticsListener);
                return;
            case 5:
                Metadata metadata = (Metadata) target;
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) owner, metadata, analyticsListener);
                return;
            case 6:
                Tracks tracks = (Tracks) target;
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) owner, tracks, analyticsListener);
                return;
            case 7:
                List list = (List) target;
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) owner, list, analyticsListener);
                return;
            case 8:
                DeviceInfo deviceInfo = (DeviceInfo) target;
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) owner, deviceInfo, analyticsListener);
                return;
            case 9:
                VideoSize videoSize = (VideoSize) target;
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) owner, videoSize, analyticsListener);
                return;
            case 10:
                CueGroup cueGroup = (CueGroup) target;
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) owner, cueGroup, analyticsListener);
                return;
            default:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) target;
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) owner, trackSelectionParameters, analyticsListener);
                return;
        }
    }

    @Override
    public void a(long adCount, long adSize, long realSize) {
        // Passes the three counts on unchanged, with owner cast to ro and target cast to lj.
        ro.f((ro) owner, (lj) target, adCount, adSize, realSize);
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // owner is the collector and target the Player, and the listener and its event flags are
        // passed through to DefaultAnalyticsCollector.G.
        Player player = (Player) target;
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) owner, player, (AnalyticsListener) listener, flags);
    }

    @Override
    public void a(b0_2.a_2 listener) {
        // Kind 16 casts target to xk.e_2 and calls j5_2.b; any other kind casts it to xk.b and
        // calls j5_2.d.
        switch (this.kind) {
            case 16:
                j5_2.b((j5_2) owner, (xk.e_2) target, listener);
                return;
            default:
                j5_2.d((j5_2) owner, (xk.b) target, listener);
                return;
        }
    }

    @Override
    public void a(b0_2.a_2 listener, int sId, int adNetworkSId, int adSId, int reserve) {
        // Passes the four ids unchanged to j5_2.c, with target cast to xk.f_2.
        j5_2.c((j5_2) owner, (xk.f_2) target, listener, sId, adNetworkSId, adSId, reserve);
    }

    @Override
    public boolean a(b0_2.a_2 listener, int id, int adNetworkSId) {
        // Returns the result of j5_2.a as is, with target cast to xk.c_2.
        return j5_2.a((j5_2) owner, (xk.c_2) target, listener, id, adNetworkSId);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // NavigationUI handles the item using owner as the NavController and target as the
        // NavigationView, and its boolean result is returned unchanged.
        return NavigationUI.b((NavController) owner, (NavigationView) target, item);
    }
}
