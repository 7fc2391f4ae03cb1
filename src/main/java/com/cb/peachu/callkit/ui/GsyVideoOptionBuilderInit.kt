/*
 * Returns a new GSYVideoOptionBuilder for looping, cached playback with touch disabled and the
 * play tag CallActivity; start-after-prepared is off, so playback waits for an explicit start.
 */
package com.cb.peachu.callkit.ui

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

object GsyVideoOptionBuilderInit : () -> GSYVideoOptionBuilder {
    override fun invoke(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder().setIsTouchWiget(false)
            .setLooping(true)
            .setVideoTitle("title")
            .setCacheWithPlay(true)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag("CallActivity")
            .setShowFullAnimation(true)
            .setNeedLockFull(false)
            .setPlayPosition(0)
            .setStartAfterPrepared(false)
    }
}
