/*
 * Contract for a media player: a source and start time are set, then playback is started, paused,
 * seeked, stopped and released, and its state, timing and buffering can be queried. Listeners for
 * playback, size and mute changes are attached through setters, and getHost returns the
 * DrawableHost it is tied to.
 */
package app.player.listener;

import app.media.MediaInfo;

import com.bykv.vk.openvk.BUe.BUe.BUe.SX.SX;

public interface MediaPlayerControl {
    void start();

    void seekTo(long timeMs);

    void setPlaybackListener(PlaybackListener playbackListener);

    void setSizeListener(SizeChangeListener sizeChangeListener);

    void setMuteListener(MuteListener muteListener);

    void setLooping(boolean looping);

    void setVolume(boolean isLeft, int volumePercent);

    boolean canHandle(SX source);

    boolean isPlaying();

    boolean isPrepared();

    boolean isBuffering();

    boolean isReady();

    void stop();

    void setStartTime(long timeMs);

    void setFullscreen(boolean fullscreen);

    MediaInfo getMediaInfo();

    void release();

    void setAutoRelease(boolean autoRelease);

    long getDuration();

    void setMuted(boolean muted);

    long getCurrentPosition();

    boolean isLoaded();

    long getBufferedPosition();

    int getState();

    DrawableHost getHost();

    int getRetryCount();

    void pause();

    void setSource(SX source);

    void setAudioEnabled(boolean enabled);

    void setSeekPosition(long timeMs);

    long getBufferedDuration();
}
