/*
 * Callback that receives the new display width and height as ints.
 */
package app.player.listener;

public interface SizeChangeListener {
    void onSizeChanged(int displayWidth, int displayHeight);
}
