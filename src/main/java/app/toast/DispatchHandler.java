package app.toast;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.android.F;
import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.m_2;
import cn.thinkingdata.android.o_2;
import cn.thinkingdata.android.p_2;
import cn.thinkingdata.android.q_2;
import cn.thinkingdata.android.r_2;
import cn.thinkingdata.android.s_2;
import cn.thinkingdata.android.t;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.cb.peachu.imkit.ui.LoadingDialogHelper;
import com.cb.widget.audio.AudioRecordView;
import com.shuyu.gsyvideoplayer.e_2;
import com.shuyu.gsyvideoplayer.player.c_2;
import com.shuyu.gsyvideoplayer.player.d;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import analytics.EventSaver;
import cache.CacheManager;
import common.AppInfo;
import player.PlayerConfig;
import app.threadpool.ExecutorPools;
import util.TimeFormat;

import java.io.File;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Handler whose behaviour depends on {@code type}: 0 wraps another handler and swallows dispatch
 * errors, 1 drives the audio record view, 2 processes analytics messages, anything else drives
 * the video player.
 */
public final class DispatchHandler extends Handler {
    public final int type;
    public Object target;

    /**
     * Type 0 with no target: binds to the calling thread's Looper. The target must be set to the
     * wrapped Handler before any message arrives, because handleMessage casts it unchecked.
     */
    public DispatchHandler() {
        super();
        this.type = 0;
    }

    public DispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (this.type) {
            case 0:
                // Exceptions from the wrapped handler are printed instead of reaching the Looper,
                // so its thread keeps running. Errors are not caught and still propagate.
                try {
                    super.dispatchMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            // Posted Runnables were already run by dispatchMessage. Only plain messages reach
            // here, and they go straight to the wrapped handler's handleMessage, skipping any
            // Callback it was built with.
            case 0:
                ((Handler)this.target).handleMessage(msg);
                return;
            case 1:
                AudioRecordView recordView = (AudioRecordView)this.target;
                switch(msg.what) {
                    case 272: {
                        recordView.slideCancelEnabled = true;
                        ExecutorPools.getExecutor(1).submit(recordView.recordTask);
                        View statusView = recordView.statusView;
                        if (statusView != null && statusView instanceof TextView) {
                            ((TextView)statusView).setText(com.cb.audio.R.string.str_release_send);
                        }
                        LoadingDialogHelper recordDialog = recordView.recordDialog;
                        if (recordDialog != null) {
                            int theme = R.style.Theme_audioDialog;
                            Context context = recordDialog.context;
                            // Every 272 builds a new Dialog and overwrites the previous reference.
                            recordDialog.dialog = new Dialog(context, theme);
                            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_audio_manager, null);
                            recordDialog.dialog.setContentView(layout);
                            recordDialog.durationText = (TextView)recordDialog.dialog.findViewById(R.id.tv_duration);
                            recordDialog.lottieView = (LottieAnimationView)recordDialog.dialog.findViewById(R.id.lottieView);
                            recordDialog.cancelText = (TextView)recordDialog.dialog.findViewById(R.id.recorder_cancel);
                            recordDialog.recorderImage = (ImageView)recordDialog.dialog.findViewById(R.id.iv_recorder_img);
                            recordDialog.dialog.show();
                        }
                        return;
                    }
                    case 273: {
                        LoadingDialogHelper recordDialog = recordView.recordDialog;
                        if (recordDialog != null) {
                            // currentVolume is taken as seconds. For example, 2.5 becomes 2500 ms
                            // before formatting.
                            long durationMillis = (long)(recordView.currentVolume * 1000.0F);
                            Dialog dialog = recordDialog.dialog;
                            // The text is only updated while the dialog from 272 is showing;
                            // durationText is assigned there.
                            if (dialog != null && dialog.isShowing()) {
                                recordDialog.durationText.setVisibility(View.VISIBLE);
                                recordDialog.durationText.setText(TimeFormat.formatDuration(durationMillis));
                            }
                        }
                        return;
                    }
                    case 274: {
                        // recordDialog must be non-null here; this branch does not check it.
                        recordView.recordDialog.dismiss();
                        View statusView = recordView.statusView;
                        if (statusView != null && statusView instanceof TextView) {
                            ((TextView)statusView).setText(com.cb.audio.R.string.press_and_speak);
                        }
                        return;
                    }
                    default:
                        return;
                }
            case 2:
                switch(msg.what) {
                    case 0: {
                        String the_token = (String)msg.obj;
                        TDConfig tDConfig = TDConfig.getInstance(((q_2)this.target).e.e, the_token);
                        if (tDConfig != null) {
                            q_2 localDataHandle;
                            synchronized (((q_2)this.target).a) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = the_token;
                                ((q_2)this.target).b.sendMessage(message);
                                // Removal matches obj by identity (==). Only pending what=0
                                // messages carrying this same String instance are dropped, so
                                // equal but distinct token strings stay queued.
                                this.removeMessages(0, the_token);
                            }

                            try {
                                q_2 s = (q_2)this.target;
                                String str = tDConfig.getName();
                                s.d(str, tDConfig);
                            } catch (RuntimeException ex) {
                                AppInfo.log("ThinkingAnalytics.DataHandle", "Sending data to server failed due to unexpected exception: " + ex.getMessage());
                                ex.printStackTrace();
                            }

                            localDataHandle = (q_2)this.target;
                            synchronized (localDataHandle.a) {
                                // Under the same lock, pending what=1 messages for this token are
                                // removed before c is called again with the token.
                                this.removeMessages(1, the_token);
                                localDataHandle = (q_2)this.target;
                                Context localContext = localDataHandle.e.e;
                                tDConfig = TDConfig.getInstance(localContext, the_token);
                                // Default of 15000 is used when the config is gone by the time
                                // this runs. Otherwise the config's own flush interval is used.
                                int i = 15000;
                                if (tDConfig != null) {
                                    i = tDConfig.getFlushInterval();
                                }

                                localDataHandle.c(the_token, i);
                                return;
                            }
                        }

                        AppInfo.log("ThinkingAnalytics.DataHandle", "Could found config object for token. Canceling...");
                        return;
                    }
                    // what=1 and unknown codes are ignored by this handler.
                    case 1:
                    default:
                        return;
                    case 2: {
                        r_2 owner = ((q_2)this.target).e;
                        String token = (String)msg.obj;
                        TDConfig tdConfig = TDConfig.getInstance(owner.e, token);
                        if (tdConfig == null) {
                            AppInfo.log("ThinkingAnalytics.DataHandle", "Could found config object for token. Canceling...");
                            return;
                        }

                        try {
                            ((q_2)this.target).d("", tdConfig);
                            return;
                        } catch (RuntimeException ex) {
                            AppInfo.log("ThinkingAnalytics.DataHandle", "Sending old data failed due to unexpected exception: " + ex.getMessage());
                            ex.printStackTrace();
                            return;
                        }
                    }
                    case 3: {
                        // A null token must not reach removeMessages, because a null obj matches
                        // every what=0 message on this handler.
                        if ((String)msg.obj == null) {
                            return;
                        }
                        synchronized (((q_2)this.target).a) {
                            this.removeMessages(0, msg.obj);
                            return;
                        }
                    }
                    case 4: {
                        try {
                            o_2 event = (o_2)msg.obj;
                            if (event == null) {
                                return;
                            }

                            JSONObject json = event.a();
                            r_2 owner = ((q_2)this.target).e;
                            String token = event.i;
                            TDConfig config = TDConfig.getInstance(owner.e, token);
                            q_2.b((q_2)this.target, config, json);
                            return;
                        } catch (Exception cbException) {
                            Log.e("ThinkingAnalytics.DataHandle", "Exception occurred while sending message to Server: " + cbException.getMessage());
                            return;
                        }
                    }
                    case 5: {
                        try {
                            o_2 event = (o_2)msg.obj;
                            if (event == null) {
                                return;
                            }

                            q_2 handle = (q_2)this.target;
                            r_2 owner = handle.e;
                            String token = event.i;
                            TDConfig tdConfig = TDConfig.getInstance(owner.e, token);
                            // A null config throws here and the outer catch drops the event. For a
                            // non-normal config, a successful direct send returns without storing.
                            // On failure, shouldThrowException or isDebugOnly drops the event;
                            // otherwise it falls through to local storage.
                            if (!tdConfig.isNormal()) {
                                try {
                                    JSONObject json = event.a();
                                    q_2.e((q_2)this.target, tdConfig, json);
                                    return;
                                } catch (Exception cbException) {
                                    try {
                                        Log.e("ThinkingAnalytics.DataHandle", "Exception occurred while sending message to Server: " + cbException.getMessage());
                                        if (tdConfig.shouldThrowException()) {
                                            // This exception is caught by the catch just below, so
                                            // it is only printed and never leaves this handler.
                                            throw new m_2(cbException);
                                        }

                                        if (tdConfig.isDebugOnly()) {
                                            return;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        return;
                                    }

                                    handle = (q_2)this.target;
                                }
                            } else {
                                handle = (q_2)this.target;
                            }

                            // Hand the event over to be stored locally
                            try {
                                EventSaver saver = handle.e.b;
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = event;
                                // If the saver has no handler yet, the event is silently lost.
                                Handler handler = (p_2)saver.handler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    case 6: {
                        F tdConfig = F.a(((q_2)this.target).e.e);
                        t lock = ((q_2)this.target).e.d;
                        // Holds the lock on d so the delete does not interleave with other code
                        // synchronized on it.
                        synchronized (lock) {
                            t adapter = ((q_2)this.target).e.d;
                            // b counts days. For example, b = 7 gives a cutoff 604,800,000 ms
                            // before now; rows with creattime at or before the cutoff are deleted.
                            long expirationTime = System.currentTimeMillis() - (tdConfig.b * 86400000L);
                            s_2 dbHelper = adapter.a;
                            try {
                                SQLiteDatabase database = dbHelper.getWritableDatabase();
                                String whereClause = "creattime <= " + expirationTime;
                                database.delete("events", whereClause, (String[])null);
                                return;
                            } catch (SQLiteException ex) {
                                // On failure the helper is closed and its file n deleted, which
                                // discards every stored event, not just expired ones.
                                Log.e("ThinkingAnalytics.DatabaseAdapter", "Could not clean timed-out records. Re-initializing database.", ex);
                                dbHelper.close();
                                File file = dbHelper.n;
                                file.delete();
                                return;
                            }
                        }
                    }
                }
            default:
                // Handler's own handleMessage does nothing, so the switch below does all the work.
                super.handleMessage(msg);
                e_2 host = (e_2)this.target;
                switch(msg.what) {
                    case 0:
                        try {
                            // The old player is released before a new one replaces it, so two
                            // players never coexist in host.g.
                            host.i = 0;
                            host.j = 0;
                            c_2 player = host.g;
                            if (player != null) {
                                player.release();
                            }

                            // Falls back to d when no player class was configured.
                            if (PlayerConfig.playerManagerClass == null) {
                                PlayerConfig.playerManagerClass = d.class;
                            }
                            player = null;
                            try {
                                player = (c_2)PlayerConfig.playerManagerClass.newInstance();
                            } catch (InstantiationException ex) {
                                ex.printStackTrace();
                            } catch (IllegalAccessException ex) {
                                ex.printStackTrace();
                            }

                            // If newInstance failed, host.g is null and the initVideoPlayer call
                            // throws. The catch below absorbs it, and nothing is prepared.
                            host.g = player;
                            CacheManager cacheManager = e_2.a();
                            host.h = cacheManager;
                            if (cacheManager != null) {
                                cacheManager.setCacheAvailableListener(host);
                            }

                            player = host.g;
                            if (player instanceof com.shuyu.gsyvideoplayer.player.a_2) {
                                ((com.shuyu.gsyvideoplayer.player.a_2)player).setPlayerInitSuccessListener(null);
                            }

                            host.g.initVideoPlayer(host.a, msg, null, host.h);
                            host.b(host.n);
                            c_2 cur = host.g;
                            IMediaPlayer mediaPlayer = cur.getMediaPlayer();
                            // Listeners are attached before prepareAsync so that prepared, error
                            // and info callbacks are not missed.
                            mediaPlayer.setOnCompletionListener(host);
                            mediaPlayer.setOnBufferingUpdateListener(host);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnPreparedListener(host);
                            mediaPlayer.setOnSeekCompleteListener(host);
                            mediaPlayer.setOnErrorListener(host);
                            mediaPlayer.setOnInfoListener(host);
                            mediaPlayer.setOnVideoSizeChangedListener(host);
                            mediaPlayer.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    case 2:
                        // Player and cache manager are released, but their fields still reference
                        // them until the next what=0.
                        c_2 oldPlayer = host.g;
                        if (oldPlayer != null) {
                            oldPlayer.release();
                        }

                        CacheManager oldCacheManager = host.h;
                        if (oldCacheManager != null) {
                            oldCacheManager.release();
                        }

                        host.m = 0;
                        host.b(false);
                        Debuger.printfError("cancelTimeOutBuffer");
                        return;
                    case 3:
                        // The surface is released only when msg.obj is non-null and a player
                        // exists.
                        if (msg.obj != null) {
                            c_2 surfacePlayer = host.g;
                            if (surfacePlayer != null) {
                                surfacePlayer.releaseSurface();
                                return;
                            }
                        }
                        break;
                    default:
                        return;
                }
                return;
        }
    }
}
