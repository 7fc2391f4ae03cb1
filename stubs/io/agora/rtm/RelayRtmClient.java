// Stand-in internals for Agora RTM 1.x: an RtmClient/RtmCallManager over the stand-in server's /rtm relay (HTTP, long poll; callbacks on the main looper).
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;
import io.agora.rtc.RtcEngine;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

final class RelayRtmClient extends RtmClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "rtm-relay"); t.setDaemon(true); return t; });
    private final RtmClientListener listener;
    private final Calls calls = new Calls();
    private volatile String uid;
    private volatile Thread poller;

    RelayRtmClient(RtmClientListener listener) { this.listener = listener; }

    static JSONObject post(String path, JSONObject body, int readTimeoutMs) throws Exception {
        // Calls go to an HTTP relay at the app.server system property, defaulting to
        // localhost:8080, not to Agora's RTM service. A reply whose success flag is false becomes
        // a RelayError.
        String base = System.getProperty("app.server", "http://localhost:8080");
        HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(readTimeoutMs);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) { byte[] b = new byte[8192]; for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n); }
        } finally { c.disconnect(); }
        JSONObject env = new JSONObject(buf.toString("UTF-8"));
        if (!env.optBoolean("success")) throw new RelayError(env.optString("error_code"), env.optString("error_message"));
        JSONObject data = env.optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    static final class RelayError extends Exception {
        final String code;

        RelayError(String code, String msg) { super(msg); this.code = code; }
    }

    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try { for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]); } catch (Exception ignored) { }
        return o;
    }

    private void send(String path, JSONObject body, ResultCallback<Void> cb, Runnable after, int errorCode) {
        io.execute(() -> {
            try {
                post(path, body, 10000);
                MAIN.post(() -> { if (cb != null) cb.onSuccess(null); if (after != null) after.run(); });
            } catch (Exception e) {
                ErrorInfo err = new ErrorInfo(errorCode, String.valueOf(e.getMessage()));
                MAIN.post(() -> { if (cb != null) cb.onFailure(err); });
            }
        });
    }

    /**
     * The token is only forwarded to the relay, so whether login succeeds depends on the relay's
     * reply rather than on Agora's token check.
     */
    @Override public void login(String token, String userId, ResultCallback<Void> cb) {
        io.execute(() -> {
            try {
                post("/rtm/login", json("uid", userId, "token", token == null ? "" : token), 10000);
                uid = userId;
                startPolling(userId);
                MAIN.post(() -> { if (cb != null) cb.onSuccess(null); if (listener != null) listener.onConnectionStateChanged(3, 2); });
            } catch (Exception e) {
                ErrorInfo err = new ErrorInfo(e instanceof RelayError ? 3 : 1, String.valueOf(e.getMessage()));
                MAIN.post(() -> { if (cb != null) cb.onFailure(err); if (listener != null) listener.onConnectionStateChanged(5, 3); });
            }
        });
    }

    @Override public void logout(ResultCallback<Void> cb) {
        String me = uid;
        uid = null;
        poller = null;
        if (me == null) { MAIN.post(() -> { if (cb != null) cb.onSuccess(null); }); return; }
        send("/rtm/logout", json("uid", me), cb, () -> { if (listener != null) listener.onConnectionStateChanged(1, 6); }, 1);
    }

    @Override public RtmMessage createMessage() { return new RtmMessage(); }

    /**
     * The options argument is ignored, so settings such as offline messaging have no effect here.
     */
    @Override public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> cb) {
        if (uid == null) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(102, "not logged in")); }); return; }
        send("/rtm/peer", json("from", uid, "to", peerId, "text", message == null ? "" : message.getText()), cb, null, 1);
    }

    @Override public RtmChannel createChannel(String channelId, RtmChannelListener l) { return new Channel(channelId, l); }

    @Override public RtmCallManager getRtmCallManager() { return calls; }

    /** In-process channel: the relay has no channels, so messages reach the members joined in this JVM. */
    private final class Channel extends RtmChannel {
        private static final Map<String, Set<Channel>> JOINED = new ConcurrentHashMap<>();
        private final String id;
        private final RtmChannelListener listener;

        Channel(String id, RtmChannelListener listener) { this.id = id; this.listener = listener; }

        @Override public String getId() { return id; }

        @Override public void join(ResultCallback<Void> cb) {
            if (uid == null) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(102, "not logged in")); }); return; }
            JOINED.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(this);
            MAIN.post(() -> { if (cb != null) cb.onSuccess(null); });
        }

        @Override public void leave(ResultCallback<Void> cb) {
            Set<Channel> members = JOINED.get(id);
            if (members != null) members.remove(this);
            MAIN.post(() -> { if (cb != null) cb.onSuccess(null); });
        }

        @Override public void sendMessage(RtmMessage message, ResultCallback<Void> cb) {
            String me = uid;
            Set<Channel> members = JOINED.get(id);
            if (me == null || members == null || !members.contains(this)) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(102, "not in channel " + id)); }); return; }
            RtmChannelMember from = new RtmChannelMember(me, id);
            for (Channel c : members) if (c != this && c.listener != null) {
                RtmMessage m = new RtmMessage();
                m.setText(message == null ? "" : message.getText());
                MAIN.post(() -> c.listener.onMessageReceived(m, from));
            }
            MAIN.post(() -> { if (cb != null) cb.onSuccess(null); });
        }

        @Override public void release() { leave(null); }
    }

    @Override public void release() { uid = null; poller = null; io.shutdown(); }

    /**
     * Incoming messages and invitations arrive by long polling, with each request waiting up to
     * 1500 ms and a 1 s pause after a failure, rather than over a pushed connection. The loop ends
     * once logout or release clears poller or uid, or a later login replaces them.
     */
    private void startPolling(String me) {
        Thread t = new Thread(() -> {
            while (poller == Thread.currentThread() && me.equals(uid)) {
                try {
                    JSONArray events = post("/rtm/poll", json("uid", me, "wait_ms", 1500), 30000).optJSONArray("events");
                    for (int i = 0; events != null && i < events.length(); i++) {
                        JSONObject e = events.getJSONObject(i);
                        MAIN.post(() -> dispatch(e));
                    }
                } catch (Exception e) {
                    try { Thread.sleep(1000); } catch (InterruptedException ie) { return; }
                }
            }
        }, "rtm-poll-" + me);
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private void dispatch(JSONObject e) {
        String from = e.optString("from"), ch = e.optString("channel"), key = from + "|" + ch;
        RtmCallEventListener cl = calls.events;
        switch (e.optString("type")) {
            case "peer": {
                RtmMessage m = new RtmMessage();
                m.setText(e.optString("text"));
                if (listener != null) listener.onMessageReceived(m, from);
                break;
            }
            case "invite": {
                RemoteInvitation ri = new RemoteInvitation(from, ch, e.optString("content", ch));
                calls.remote.put(key, ri);
                if (cl != null) cl.onRemoteInvitationReceived(ri);
                break;
            }
            case "invite_cancel": {
                RemoteInvitation ri = calls.remote.remove(key);
                if (cl != null) cl.onRemoteInvitationCanceled(ri != null ? ri : new RemoteInvitation(from, ch, ch));
                break;
            }
            case "invite_accepted":
            case "invite_refused": {
                LocalInvitation li = calls.takeLocal(from, ch);
                if (li == null || cl == null) break;
                if (e.optString("type").equals("invite_accepted")) cl.onLocalInvitationAccepted(li, li.getResponse());
                else cl.onLocalInvitationRefused(li, li.getResponse());
                break;
            }
            case "call_end":
                // A call_end event with a numeric sender makes every RtcEngine in that channel
                // report the sender offline. Agora's RTC learns of departures from its own
                // connection instead.
                if (from.matches("\\d+")) RtcEngine.remoteUserLeft(ch, Integer.parseInt(from));
                break;
            default:
        }
    }

    private final class Calls extends RtmCallManager {
        volatile RtmCallEventListener events;
        final Map<String, LocalInvitation> local = new ConcurrentHashMap<>();
        final Map<String, RemoteInvitation> remote = new ConcurrentHashMap<>();

        LocalInvitation takeLocal(String callee, String ch) {
            LocalInvitation li = local.remove(callee + "|" + ch);
            for (Iterator<LocalInvitation> it = local.values().iterator(); li == null && it.hasNext(); ) {
                LocalInvitation x = it.next();
                if (x.getCalleeId().equals(callee)) { li = x; it.remove(); }
            }
            return li;
        }

        @Override public void setEventListener(RtmCallEventListener l) { events = l; }

        @Override public LocalInvitation createLocalInvitation(String calleeId) { return new LocalInvitation(calleeId); }

        @Override public void sendLocalInvitation(LocalInvitation li, ResultCallback<Void> cb) {
            if (li == null || uid == null) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(1, "no invitation or not logged in")); }); return; }
            local.put(li.getCalleeId() + "|" + li.getChannelId(), li);
            send("/rtm/invite", json("from", uid, "to", li.getCalleeId(), "channel", li.getChannelId(), "content", li.getContent()), cb,
                    () -> { if (events != null) events.onLocalInvitationReceivedByPeer(li); }, 1);
        }

        @Override public void cancelLocalInvitation(LocalInvitation li, ResultCallback<Void> cb) {
            if (li == null || uid == null) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(1, "no invitation or not logged in")); }); return; }
            local.remove(li.getCalleeId() + "|" + li.getChannelId());
            send("/rtm/invite/cancel", json("from", uid, "to", li.getCalleeId(), "channel", li.getChannelId()), cb,
                    () -> { if (events != null) events.onLocalInvitationCanceled(li); }, 1);
        }

        @Override public void acceptRemoteInvitation(RemoteInvitation ri, ResultCallback<Void> cb) { answer(ri, true, cb); }

        @Override public void refuseRemoteInvitation(RemoteInvitation ri, ResultCallback<Void> cb) { answer(ri, false, cb); }

        private void answer(RemoteInvitation ri, boolean accept, ResultCallback<Void> cb) {
            if (ri == null || uid == null) { MAIN.post(() -> { if (cb != null) cb.onFailure(new ErrorInfo(1, "no invitation or not logged in")); }); return; }
            remote.remove(ri.getCallerId() + "|" + ri.getChannelId());
            send("/rtm/invite/answer", json("from", uid, "to", ri.getCallerId(), "channel", ri.getChannelId(), "accept", accept), cb, () -> {
                if (events == null) return;
                if (accept) events.onRemoteInvitationAccepted(ri); else events.onRemoteInvitationRefused(ri);
            }, 1);
        }
    }
}
