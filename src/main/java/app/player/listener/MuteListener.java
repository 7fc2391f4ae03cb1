/*
 * Callback that receives a player's new mute state as a boolean.
 */
package app.player.listener;

public interface MuteListener {
    void onMuteChanged(boolean mute);
}
