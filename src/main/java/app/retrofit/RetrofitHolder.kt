/*
 * Holds a Retrofit and an OkHttpClient that are set from outside, and creates service proxies from
 * that Retrofit; createService fails until retrofit is assigned.
 */
package app.retrofit

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RetrofitHolder {

    var retrofit: Retrofit? = null
    var okHttpClient: OkHttpClient? = null

    fun <T> createService(service: Class<T>): T {
        return this.retrofit!!.create(service)
    }

    companion object {

        @Volatile
        var instance: RetrofitHolder? = null
    }
}
