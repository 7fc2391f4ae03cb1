/*
 * Static wrappers around Android notification-channel, MediaPlayer seek, broadcast receiver,
 * vibration and foreground-service calls, each making one platform call with fixed arguments.
 */
package app.system;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.VibrationEffect;

public abstract class SystemHelper {

    @SuppressLint("WrongConstant")
    public static void showOnLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }


    /**
     * Mode 3 is MediaPlayer.SEEK_CLOSEST, which may land on a non-sync frame; the other seek
     * wrappers pass 0, 1 and 2 for previous, next and closest sync frame.
     */
    @SuppressLint("WrongConstant")
    public static void seekToClosest(MediaPlayer mediaPlayer, long l) {
        mediaPlayer.seekTo(l, 3);
    }

    /**
     * Importance comes first and the channel id second; the user-visible channel name is always
     * the same fixed package string.
     */
    public static NotificationChannel createChannel(int i, String str) {
        return new NotificationChannel(str, "com.luck.picture.lib", i);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver; the return value is
     * the first sticky Intent matching the filter, or null.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {

        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);

    }

    /**
     * Vibrates once for 1000 ms at the device's default amplitude.
     */
    public static VibrationEffect createOneShotVibration() {
        return VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE);
    }


    public static void setLightBlue(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(Color.BLUE);
    }

    /**
     * A service started this way must call startForeground promptly, as Android requires.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }


    @SuppressLint("WrongConstant")
    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long l) {
        mediaPlayer.seekTo(l, 0);
    }

    public static void checkCanBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }

    @SuppressLint("WrongConstant")
    public static void seekToNextSync(MediaPlayer mediaPlayer, long l) {
        mediaPlayer.seekTo(l, 1);
    }

    public static void enableBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    @SuppressLint("WrongConstant")
    public static void seekToClosestSync(MediaPlayer mediaPlayer, long l) {
        mediaPlayer.seekTo(l, 2);
    }


}
