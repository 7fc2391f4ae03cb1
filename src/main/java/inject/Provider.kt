/*
 * Single-method supplier, usable as a Kotlin lambda, returning an untyped Any.
 */
package inject

fun interface Provider {
    fun get(): Any
}
