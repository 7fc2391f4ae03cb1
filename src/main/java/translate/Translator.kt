package translate

import com.facebook.internal.B_2
import com.gitkb.go.translate.Translate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The translation service client (one per process). [client] sends a text and the target language
 * to the service at the "translate.server" setting (the app server by default) and returns its
 * translation; it blocks, so callers run it off the main thread.
 */
class Translator private constructor() {
    @JvmField val client = Client()

    class Client {
        private val http = OkHttpClient()
        private val url = System.getProperty("translate.server", B_2.p) + "/v1/translate"

        fun translateText(request: Translate.TranslateTextRequest): Translate.TranslateTextResponse? {
            val body = JSONObject().put("text", request.text).put("target", request.target).toString()
                .toRequestBody("application/json;charset=utf-8".toMediaType())
            http.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val data = JSONObject(response.body?.string() ?: return null).optJSONObject("data") ?: return null
                return Translate.TranslateTextResponse.newBuilder().setText(data.optString("text", "")).build()
            }
        }
    }

    companion object {
        private val single by lazy { Translator() }
        @JvmStatic fun getInstance() = single
    }
}
