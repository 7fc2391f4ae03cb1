package api

import com.facebook.internal.B_2

/** The app id sent as "app_id" with uploads; the build constant. */
object AppIds {
    @JvmField val appId: Int = B_2.m
}
