/*
 * Runs one of several deferred jobs chosen by an integer task type, on whatever thread or Handler
 * the runnable is posted to. The jobs cover UI work (showing a gift, drawing recorded audio on a
 * wave view, applying layout params, showing listener content, correcting a popup's position) and
 * an NTP time query. Each constructor stores an untyped target and argument, and run() casts them
 * to the classes its case expects, so a pair that does not match the type fails with a
 * ClassCastException. The NTP case writes its offset into the NtpMessage target and the corrected
 * time into the NtpClock argument.
 */
package app.callback

import android.app.Activity
import android.graphics.Point
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.cb.peachu.imkit.ui.ChattingCallback
import com.ui.view.gift.GiftLayout
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import app.analytics.TELog
import app.callbacks.AudioRecorder
import app.gift.GiftBasketItem
import app.home.popup.ActivityClickListener
import util.NtpClock
import util.NtpMessage

public class TaskRunnable : Runnable {
    /**
     * The meaning and class of target and argument depend entirely on taskType; see the casts in
     * run().
     */
    var target: Any?
    val argument: Any?
    val taskType: Int

    /**
     * Builds the NTP task (type 28), with a new NtpMessage serving as the holder for the measured
     * offset.
     */
    constructor(clockHolder: NtpClock) {
        this.taskType = 28
        this.argument = clockHolder
        this.target = NtpMessage()
    }

    constructor(target: Any?, argument: Any?, taskType: Int) {
        this.taskType = taskType
        this.target = target
        this.argument = argument
    }

    // Same as above with the argument passed first
    constructor(argument: Any?, target: Any?, swapped: Boolean, taskType: Int) {
        this.taskType = taskType
        this.argument = argument
        this.target = target
    }

    override fun run() {
            when (this.taskType) {
                14 -> {
                    GiftLayout.showGift(this.argument as GiftLayout, this.target as GiftBasketItem)
                }
                16 -> {
                    val audioRecorder1 = this.argument as AudioRecorder
                    // If the recorder has no callback, the task returns without touching any view.
                    val recordCallback1 = audioRecorder1.callback?:return
                    val data = this.target as ShortArray
                    val size = data.size
                    val chattingCallback = recordCallback1 as ChattingCallback
                    Log.e("TAG", "onRecordData====")
                    // Only every 60th sample is plotted; a 1920-sample buffer yields indices 0,
                    // 60, ..., 1860, which is 32 points.
                    for (index in 0 until size step 60) {
                        val activityChattingBinding = chattingCallback.activity.viewBinding
                        if (activityChattingBinding != null) {
                            val waveView = activityChattingBinding.waveView
                            if (waveView != null) {
                                var sh = data[index]
                                // The magnitude is plotted, so the wave view only receives
                                // non-negative heights.
                                if (sh < 0) {
                                    sh = (-sh).toShort()
                                }
                                // maxValue only grows, to the largest magnitude seen, unless
                                // maxLocked freezes it.
                                if (sh > waveView.maxValue && !waveView.maxLocked) {
                                    waveView.maxValue = sh
                                }
                                // Past viewWidth / lineSpace samples, the list becomes a sliding
                                // window: with width 600 and lineSpace 5 it grows to 121 entries
                                // and then stays there, since each new sample replaces the oldest.
                                // The remove and add are done while holding the waveView's lock.
                                if (waveView.samples.size > waveView.viewWidth / waveView.lineSpace) {
                                    synchronized(waveView) {
                                        waveView.samples.removeAt(0)
                                        waveView.samples.add(sh)
                                    }

                                } else {
                                    waveView.samples.add(sh)
                                }
                                // Redraws are throttled to at most one per drawInterval
                                // milliseconds, however many samples arrive.
                                if (System.currentTimeMillis() - waveView.lastDrawTime > waveView.drawInterval) {
                                    waveView.invalidate()
                                    waveView.lastDrawTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                }
                22->{
                    val view1 = this.target as View
                    val layoutParams1 = this.argument as ViewGroup.LayoutParams
                    view1.setLayoutParams(layoutParams1)
                }
                24->{
                    val activityClickListener1 = this.argument as ActivityClickListener
                    val guideMapReport1 = activityClickListener1.content
                    val activity4 = this.target as Activity
                    guideMapReport1.show(activity4)
                }
                25->{
                     val popupWindow = this.target as PopupWindow
                    val getLocation = popupWindow.contentView.run {
                        val location = IntArray(2)
                        getLocationOnScreen(location)
                        Point(location[0], location[1])
                    }
                    val argumentPoint = this.argument as Point
                    // When the content sits away from the expected point, the popup is moved to
                    // the expected point mirrored by the error, 2*expected - actual. With expected
                    // x 100, actual 130 gives 70 and actual 80 gives 120. The same applies to y.
                    if (getLocation.x != argumentPoint.x || getLocation.y != argumentPoint.y) {
                        val expectedX = argumentPoint.x
                        val actualX = getLocation.x
                        val targetX = if (actualX > expectedX) {
                            expectedX - (actualX - expectedX)
                        } else {
                            expectedX + (expectedX - actualX)
                        }
                        val expectedY = argumentPoint.y
                        val actualY = getLocation.y
                        val targetY = if (actualY > expectedY) {
                            expectedY - (actualY - expectedY)
                        } else {
                            expectedY + (expectedY - actualY)
                        }
                        // Width and height of -1 tell PopupWindow.update to keep the current size.
                        popupWindow.update(targetX, targetY, -1, -1)
                    }
                }
                28-> {
                    val ntpClockHolder = this.argument as NtpClock
                    // Servers are tried in order, and the first successful exchange ends the task.
                    for (server in ntpClockHolder.servers) {
                        val ntpMessage = this.target as NtpMessage
                        var socket:DatagramSocket? = null
                        try {
                            socket = DatagramSocket()
                            // The 3-second timeout makes receive() throw, which the Exception
                            // handler turns into a move to the next server.
                            socket.setSoTimeout(3000)
                            val address = InetAddress.getByName(server)
                            val buf = ByteArray(48)
                            // Port 123 is the standard NTP port, and 48 bytes is the basic NTP
                            // packet size.
                            val packet = DatagramPacket(buf, 48, address, 123)

                            // set mode = 3 (client) and version = 3
                            // mode is in low 3 bits of first byte
                            // version is in bits 3-5 of first byte
                            buf[0] = 27

                            // get current time and write it to the request packet
                            val requestTimeStamp = System.currentTimeMillis()
                            // The monotonic clock times the round trip, so a wall-clock change
                            // during the exchange cannot skew the destination time.
                            val requestTicks = SystemClock.elapsedRealtime()
                            NtpMessage.writeTimeStamp(buf, requestTimeStamp)
                            socket.send(packet)

                            // read the response
                            val response = DatagramPacket(buf, 48)
                            // The response overwrites the same buffer that held the request.
                            socket.receive(response)
                            val responseTicks = SystemClock.elapsedRealtime()
                            val responseTimeStamp = requestTimeStamp + (responseTicks - requestTicks)

                            // extract the results
                            val originateTime = NtpMessage.readTimeStamp(buf, 24)
                            val receiveTime = NtpMessage.readTimeStamp(buf, 32)
                            val transmitTime = NtpMessage.readTimeStamp(buf, 40)

                            // offset: ((T1 - T0) + (T2 - T3)) / 2 where T0 is originate time, T1 is
                            //         receive time, T2 is transmit time, and T3 is destination time
                            ntpMessage.timestamp = (transmitTime - responseTimeStamp + (receiveTime - originateTime)) / 2
                        } catch (e: Exception) {
                            // Ordinary failures (DNS, send, timeout) close the socket and move on.
                            // If every server fails, the NtpClock fields are left unchanged.
                            socket?.close()
                            continue
                        } catch (th: Throwable) {
                            // Non-Exception throwables still close the socket, then propagate.
                            socket?.close()
                            throw th
                        }
                        socket?.close()
                        // done, so save results
                        TELog.i("ThinkingAnalytics.NTP", "NTP offset from $server is: ${ntpMessage.timestamp}")
                        // serverMillis and localElapsed are captured together, pairing the
                        // server-corrected wall time with the monotonic clock at the same moment.
                        ntpClockHolder.serverMillis = System.currentTimeMillis() + ntpMessage.timestamp
                        ntpClockHolder.localElapsed = SystemClock.elapsedRealtime()
                        return
                    }
                }
                else -> {
                    // Any unlisted type reposts this runnable on the target Handler every 500 ms
                    // and registers the frame callback once per pass, so it repeats until removed
                    // from the Handler.
                    val handler2 = this.target as Handler
                    handler2.postDelayed(this, 500)
                    Choreographer.getInstance().postFrameCallback(this.argument as Choreographer.FrameCallback)
                }
            }
    }

}
