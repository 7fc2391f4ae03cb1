/*
 * Wraps one named private SharedPreferences file. With a null context, every read returns its
 * default and every write is dropped.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context?, name: String) {
    @JvmField
    val preferences: SharedPreferences? = context?.getSharedPreferences(name, Context.MODE_PRIVATE)

    val sharedPreferences get() = preferences

    val prefs get() = preferences

    fun getString(key: String, defValue: String) = preferences?.getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int) = preferences?.getInt(key, defValue) ?: defValue

    fun getLong(key: String, defValue: Long) = preferences?.getLong(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean) = preferences?.getBoolean(key, defValue) ?: defValue

    /**
     * False, rather than an error, when there is no preferences file.
     */
    fun contains(key: String) = preferences?.contains(key) == true

    fun putString(key: String, value: String?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    /**
     * Picks the editor method by runtime type. Anything else, including Double, is stored as its
     * toString; a null value goes to putString as null, which SharedPreferences treats as removing
     * the key.
     */
    fun put(key: String, value: Any?) {
        val editor = preferences?.edit() ?: return
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        // apply commits to memory at once and writes to disk in the background, so a read right
        // after already sees the value.
        editor.apply()
    }
}
