/*
 * Holds a cancel flag, volatile so a set is visible across threads.
 */
package attrs

class ScheduledTask {
    @Volatile
    @JvmField
    var cancelled = false
}
