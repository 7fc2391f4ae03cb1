/*
 * Builds a one-entry, insertion-ordered mutable map; the key and value may be null.
 */
package common

object MapUtils {
    @JvmStatic
    fun mutableMapOf(key: String?, value: Any?): MutableMap<String?, Any?> = linkedMapOf(key to value)
}
