/*
 * Watches for content changes and, on each change, reads the music-stream volume and ringer mode.
 * It passes a VolumeChange or MuteChange with the listener to b.a only when a value differs from
 * the one held in the injected refs.
 */
package com.unity3d.ads.core.data.datasource

import producer.ListEventListener

import android.database.ContentObserver
import android.media.AudioManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.b

class VolumeContentObserver(
    private val dataSource: AndroidDynamicDeviceInfoDataSource,
    private val currentVolume: Ref.DoubleRef,
    private val callbackFlow: ListEventListener,
    private val currentRingerMode: Ref.IntRef,
) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val volume = dataSource.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The refs keep the last value seen, so repeated identical notifications produce nothing.
        if (volume != currentVolume.element) {
            currentVolume.element = volume
            b.a(callbackFlow, VolumeSettingsChange.VolumeChange(volume))
        }
        val ringerMode = dataSource.getRingerMode()
        if (ringerMode != currentRingerMode.element) {
            currentRingerMode.element = ringerMode
            // Only RINGER_MODE_SILENT counts as muted, so vibrate mode reports false.
            b.a(
                callbackFlow,
                VolumeSettingsChange.MuteChange(ringerMode == AudioManager.RINGER_MODE_SILENT)
            )
        }
    }
}
