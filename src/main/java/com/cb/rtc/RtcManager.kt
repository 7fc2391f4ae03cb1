/*
 * Holds one lazily created RtcManager that owns the Agora RtcEngine and its RtcListener. init
 * builds both once with video, audio, dual-stream and face detection on, volume reports,
 * speakerphone and a fixed-portrait 640x360 encoder at 15 fps. release and leaveChannel detach the
 * local view, leave the channel and clear the listener's channel name.
 */
package com.cb.rtc

import android.util.Log
import com.social.peachu.PeauchApp
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

class RtcManager {
    companion object {

        val ins by lazy { RtcManager() }
        val instance get() = ins
    }

    var eventHandler: RtcListener? = null
    var engine: RtcEngine? = null
    var initialized: Boolean = false
    val rtcEngine get() = engine
    val rtcEventHandler get() = eventHandler
    val isInit get() = initialized
    val isInitialized get() = initialized

    fun leaveChannel() = release()

    fun init(appId: String) {
        // After a successful init, further calls do nothing, even with a different appId.
        if (initialized) return
        try {
            eventHandler = null
            eventHandler = RtcListener()
            engine = RtcEngine.create(PeauchApp.instance, appId, eventHandler)
            engine?.apply {
                enableVideo()
                enableAudio()
                enableDualStreamMode(true)
                enableFaceDetection(true)

                // Volume indications arrive about every 1000 ms, with smoothing factor 5.
                enableAudioVolumeIndication(1000, 5, true)
                adjustRecordingSignalVolume(200)
                adjustPlaybackSignalVolume(200)

                setEnableSpeakerphone(true)

                setVideoEncoderConfiguration(
                    VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_640x360,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            initialized = false
            return
        }
        // initialized becomes true only if create returned an engine. A thrown exception leaves it
        // false.
        initialized = engine != null
    }

    fun release() {
        // Calling this before a successful init only logs an error.
        if (!initialized) {
            Log.e("[ RtcManager ]", "RtcManager not init")
            return
        }
        engine?.setupLocalVideo(null)
        engine?.leaveChannel()
        // Clearing the name means the action classes' channel checks now compare against an empty
        // name.
        eventHandler?.channelName = ""
    }
}
