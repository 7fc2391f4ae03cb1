/*
 * Collects key/value pairs into one JSON object through chained puts and turns it into a UTF-8
 * JSON RequestBody. The constructor arguments are only stored and play no part in the body.
 */
package app.callback3

import android.content.Context
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RequestBuilder2(@JvmField val presenter: Any?, @JvmField val message: Any?, @JvmField val kind: Int) {
    private val json = JSONObject()

    constructor(kind: Int) : this(null, null, kind)
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(kind)
    constructor() : this(18)
    constructor(context: Context) : this(context, null, 5)

    /**
     * Value comes before key, and a repeated key overwrites the earlier value.
     */
    fun put(value: Any?, key: String): RequestBuilder2 {
        json.put(key, value)
        return this
    }

    fun add(value: Any?, key: String) = put(value, key)

    fun putValue(value: Any?, key: String) = put(value, key)

    /**
     * Can be called again; each call serialises all puts made so far.
     */
    fun build(): RequestBody = json.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

    fun body() = build()
}
