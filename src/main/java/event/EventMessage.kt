/*
 * An event with an integer code and arguments; type and eventCode both return code.
 */
package event

class EventMessage @JvmOverloads constructor(@JvmField var code: Int = 0, var args: Array<out Any?> = emptyArray()) {
    val type get() = code
    val eventCode get() = code
    val payload get() = args
}
