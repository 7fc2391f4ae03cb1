/*
 * Callbacks for progress in milliseconds, and for pause, stop, resume and completion.
 */
package app.player.listener;

public interface PlaybackEventListener {
    void onProgress(long posMs, long durationMs);

    void onPause();

    void onStop();

    void onResume();

    void onComplete();
}
