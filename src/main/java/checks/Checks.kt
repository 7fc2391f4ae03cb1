/*
 * Returns ref when it is non-null, otherwise throws NullPointerException carrying name's text.
 */
package checks

object Checks {
    @JvmStatic
    fun <T> checkNotNull(ref: T?, name: Any?): T = ref ?: throw NullPointerException(name.toString())
}
