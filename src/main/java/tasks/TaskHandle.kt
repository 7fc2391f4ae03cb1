/*
 * Handle to a scheduled task whose only operation is cancel.
 */
package tasks

interface TaskHandle {
    fun cancel()
}
