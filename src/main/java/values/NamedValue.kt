/*
 * Declares two nullable accessors: a number and a name.
 */
package values

interface NamedValue {
    fun value(): Double?
    fun name(): String?
}
