package api

import com.facebook.internal.B_2

/** Server address for URLs built outside Retrofit (the in-app banner's fallback avatar). */
object ApiConfig {
    @JvmField val baseUrl: String = B_2.p
    @JvmField val avatarSuffix: String = "avatar.png"
}
