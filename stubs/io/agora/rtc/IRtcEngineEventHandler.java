// Stand-in for Agora RTC 3.x IRtcEngineEventHandler: the callbacks the project overrides (empty defaults).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * RtcStats here has only totalDuration and users, left at 0 unless set; Agora's RtcStats
     * carries many more statistics.
     */
    public static class RtcStats {
        public int totalDuration, users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onLeaveChannel(RtcStats stats) { }

    public void onUserJoined(int uid, int elapsed) { }

    public void onUserOffline(int uid, int reason) { }

    public void onUserMuteAudio(int uid, boolean muted) { }

    public void onUserMuteVideo(int uid, boolean muted) { }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }

    public void onConnectionStateChanged(int state, int reason) { }
}
