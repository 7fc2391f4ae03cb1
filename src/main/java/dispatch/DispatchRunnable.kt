/*
 * A Runnable that hands run to app.ui.callbacks.DispatchRunnable, built with the same arg and
 * kind.
 */
package dispatch

class DispatchRunnable(arg: Any?, kind: Int) : Runnable by app.ui.callbacks.DispatchRunnable(arg, kind)
