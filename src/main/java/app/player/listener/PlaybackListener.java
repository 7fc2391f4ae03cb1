/*
 * Callbacks for start, seek and progress events from a player.
 */
package app.player.listener;

public interface PlaybackListener {
    void onStart();

    void onSeek(long timeMillis, int mode);

    void onProgress(long posMs, long durationMs);

    void onSeekTo(long from, int to);
}
