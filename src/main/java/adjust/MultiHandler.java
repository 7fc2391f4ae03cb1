package adjust;

import consumer.ResultConsumer;

import functions.Converter;
import functions.Mapper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;

import app.account.AdTrackingInfo;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

/**
 * One class serves many single-method interfaces. Only apply and getInterpolation read kind; every
 * other method behaves the same whatever kind was given.
 */
public final class MultiHandler implements OnAttributionChangedListener, Converter, Mapper, Interpolator, DebugViewProvider, ResultConsumer, ListenerSet.Event, CacheKeyFactory, ListenerSet.IterationFinishedEvent, BitmapFactoryImageDecoder.BitmapDecoder {
    public final int kind;

    public MultiHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // kind chooses which Bundle conversion runs, and obj must have the matching type or the
        // cast throws ClassCastException. Kind 17 and any kind outside 11–25 treat obj as a Cue.
        switch (this.kind) {
            case 11:
                return Label.fromBundle((Bundle) obj);
            case 12:
                return ((Label) obj).toBundle();
            case 13:
                return ((StreamKey) obj).toBundle();
            case 14:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 15:
                return StreamKey.fromBundle((Bundle) obj);
            case 16:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 17:
            default:
                return ((Cue) obj).toBinderBasedBundle();
            case 18:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 19:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 20:
                return Format.fromBundle((Bundle) obj);
            case 21:
                return ((TrackSelectionOverride) obj).toBundle();
            case 22:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 23:
                return ((Tracks.Group) obj).toBundle();
            case 24:
                return Tracks.Group.fromBundle((Bundle) obj);
            case 25:
                return Cue.fromBundle((Bundle) obj);
        }
    }

    @Override
    public String buildCacheKey(DataSpec spec) {
        return androidx.media3.datasource.cache.a_2.a(spec);
    }

    @Override
    public Bitmap decode(byte[] data, int length) {
        return BitmapFactoryImageDecoder.Factory.a(data, length);
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return androidx.media3.common.b.a(width, height);
    }

    @Override
    public float getInterpolation(float f) {
        // Kinds 3–8 choose a curve. Any other kind, including one meant for apply, falls back to
        // Transition.b.
        switch (this.kind) {
            case 3:
                return Transition.a(f);
            case 4:
                return Transition.h(f);
            case 5:
                return Transition.f(f);
            case 6:
                return Transition.e(f);
            case 7:
                return Transition.c(f);
            case 8:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    /**
     * obj is cast to Player.Listener whatever kind was given.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // A null or empty network is stored as "", so "user_referrer" is always written as a
        // non-null string.
        String str = "";
        String network = attribution.network;
        if (!(network == null || network.length() == 0)) {
            str = attribution.network;
        }
        AdTrackingInfo info = AdTrackingInfo.instance;
        info.storage.putString("user_referrer", str);
        // adid is passed on without the null check applied to network.
        String adid = attribution.adid;
        info.storage.putString("adjust_id", adid);
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        // obj must be an AnalyticsListener; the flags are forwarded unchanged.
        DefaultAnalyticsCollector.n0((AnalyticsListener) obj, flags);
    }
}
