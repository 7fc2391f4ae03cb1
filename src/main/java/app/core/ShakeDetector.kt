/*
 * Turns accelerometer readings into a g-force magnitude and, on a strong shake, schedules a
 * BackToNormalRunnable at most once. A shake only triggers when sensorSample is set, its primary
 * p_2 has flag g set, and v_2.g.a() returns true. ListResultListener.scheduled prevents scheduling
 * again while it stays true. Each step that can fail is wrapped so that a throw shields only its
 * own target in FensaTix: v_2, ListResultListener or this listener. After that, the target is
 * skipped on later events.
 */
package app.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.callback.BackToNormalRunnable
import app.wrapper.TaggedHolder
import com.facebook.i_2
import com.facebook.internal.p_2
import com.facebook.v_2
import fensatix.FensaTix

/**
 * Once FensaTix marks this instance, callbacks return at once; any throwable is handed to
 * FensaTix instead of reaching the sensor framework.
 */
class ShakeDetector : SensorEventListener {
    /**
     * While null every event is ignored. primary must be a p_2 or null, and secondary must be a
     * String when a shake fires.
     */
    @JvmField
    var sensorSample: TaggedHolder? = null
    override fun onSensorChanged(event: SensorEvent) {
        if (FensaTix.isShielded(this)) {
            return
        }
        try {
            var shakeConfig: p_2? = null
            if (sensorSample != null) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // Dividing by standard gravity expresses each axis in g.
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
                // gForce will be close to 1 when there is no movement.
                val gForce =
                    Math.sqrt(gX * gX + gY * gY + gZ * gZ)
                // Example: a reading of (0, 0, 25) m/s² gives about 2.55 g and triggers; a resting
                // (0, 0, 9.81) gives 1.0 and does not.
                if (gForce > 2.3) {
                    shakeConfig = sensorSample!!.primary as p_2?
                    val shouldLog =
                        shakeConfig != null && shakeConfig.g
                    var settingEnabled = false
                    val registeredSet = i_2.a_5
                    val settingsTag = v_2.a
                    // A throw from v_2 shields only v_2 and leaves settingEnabled false, so no
                    // shake is acted on.
                    if (!FensaTix.isShielded(v_2::class.java)) {
                        try {
                            v_2.j.e()
                            settingEnabled = v_2.g.a()
                        } catch (t: Throwable) {
                            FensaTix.shield(v_2::class.java, t)
                        }
                    }
                    if (shouldLog && settingEnabled
                    ) {
                        val token1 = sensorSample!!.secondary as String
                        if (!FensaTix.isShielded(
                                ListResultListener::class.java
                            )
                        ) {
                            try {
                                // The flag is set before the runnable is submitted, so repeated
                                // shakes add no second runnable while it stays true.
                                if (!ListResultListener.scheduled) {
                                    ListResultListener.scheduled = true
                                    i_2.d()
                                        .execute(
                                            BackToNormalRunnable(
                                                token1,
                                                26
                                            )
                                        )
                                }
                            } catch (t: Throwable) {
                                // If submitting fails, ListResultListener is shielded, so later
                                // shakes skip scheduling altogether.
                                FensaTix.shield(
                                    ListResultListener::class.java,
                                    t
                                )
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any other throwable shields this instance, so later callbacks return at once at the
            // isShielded check.
            FensaTix.shield(this, t)
        }
    }

    /**
     * Accuracy changes are ignored apart from the same shield check.
     */
    override fun onAccuracyChanged(sensor: Sensor, acc: Int) {
        if (FensaTix.isShielded(this)) {
            return
        }
        try {
        } catch (t: Throwable) {
            FensaTix.shield(this, t)
        }
    }
}
