// Stand-in for Agora RTC 3.x RtcEngine: no media; join/leave reach the event handler, and engines in the same channel in this process see each other join and leave.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel, callId;
    private int uid;
    private long joinedAt;
    public VideoCanvas localCanvas;
    public final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    public boolean previewing, audioMuted, videoMuted;

    protected RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

    /**
     * The context and appId are ignored, and creation here always succeeds. Agora's create loads
     * the native SDK, uses the app ID and can throw.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) { return new RtcEngine(handler); }

    public static TextureView CreateTextureView(Context context) { return new TextureView(context); }

    private void post(java.util.function.Consumer<IRtcEngineEventHandler> c) { if (handler != null) MAIN.post(() -> c.accept(handler)); }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) leaveChannel();
        // With a uid of 0 this stub picks a random uid between 100000 and 999999 on the device.
        // Agora assigns the uid on its side and reports it through onJoinChannelSuccess.
        int me = optionalUid != 0 ? optionalUid : 100000 + (int) (Math.random() * 900000);
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            List<RtcEngine> list = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            peers = new ArrayList<>(list);
            list.add(this);
            channel = channelName;
            uid = me;
            callId = UUID.randomUUID().toString();
            joinedAt = System.currentTimeMillis();
        }
        post(h -> h.onConnectionStateChanged(3, 1));
        post(h -> h.onJoinChannelSuccess(channelName, me, 0));
        for (RtcEngine p : peers) {
            int pu = p.uid;
            post(h -> h.onUserJoined(pu, 0));
            p.post(h -> h.onUserJoined(me, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        String ch;
        List<RtcEngine> peers;
        synchronized (CHANNELS) {
            ch = channel;
            if (ch == null) return 0;
            List<RtcEngine> list = CHANNELS.get(ch);
            list.remove(this);
            if (list.isEmpty()) CHANNELS.remove(ch);
            peers = new ArrayList<>(list);
            channel = null;
        }
        int me = uid;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        stats.users = peers.size() + 1;
        for (RtcEngine p : peers) p.post(h -> h.onUserOffline(me, 0));
        post(h -> h.onLeaveChannel(stats));
        return 0;
    }

    /**
     * This method is not part of Agora's RtcEngine. It lets the relay client report a peer
     * leaving, because no media connection exists here to notice that.
     */
    public static void remoteUserLeft(String channelName, int remoteUid) {
        synchronized (CHANNELS) {
            List<RtcEngine> list = CHANNELS.get(channelName);
            if (list != null) for (RtcEngine e : list) e.post(h -> h.onUserOffline(remoteUid, 0));
        }
    }

    public String getCallId() { return channel == null ? null : callId; }

    public int setupLocalVideo(VideoCanvas canvas) { localCanvas = canvas; return 0; }

    public int setupRemoteVideo(VideoCanvas canvas) { if (canvas != null) remoteCanvases.put(canvas.uid, canvas); return 0; }

    public int startPreview() { previewing = true; return 0; }

    public int stopPreview() { previewing = false; return 0; }

    public int muteLocalAudioStream(boolean muted) { audioMuted = muted; return 0; }

    public int muteLocalVideoStream(boolean muted) { videoMuted = muted; return 0; }

    /**
     * This call and those below only return 0 and have no effect, whereas Agora applies them to
     * capture, encoding and audio.
     */
    public int switchCamera() { return 0; }

    public int enableVideo() { return 0; }

    public int enableAudio() { return 0; }

    public int enableDualStreamMode(boolean enabled) { return 0; }

    public int enableFaceDetection(boolean enabled) { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int adjustRecordingSignalVolume(int volume) { return 0; }

    public int adjustPlaybackSignalVolume(int volume) { return 0; }

    public int setEnableSpeakerphone(boolean enabled) { return 0; }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }

    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role) { return 0; }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) { return 0; }
}
