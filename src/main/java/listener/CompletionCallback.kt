/*
 * Result callback: onSuccess, or onFail with an Int code and a nullable message.
 */
package listener

interface CompletionCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String?)
}
