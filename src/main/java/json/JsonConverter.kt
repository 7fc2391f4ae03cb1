/*
 * Gson wrapper: fromJson gives null for null input, and toJson serializes any value.
 */
package json

import com.google.gson.Gson

class JsonConverter {
    val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String?): T? = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
