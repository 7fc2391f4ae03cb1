/*
 * Lazily created singleton that forwards show(duration, text) to ToastHelper's showToastFor.
 */
package toast

import app.toast.ToastHelper

class ToastUtils private constructor() {
    fun show(duration: Int, text: String?) = ToastHelper.getInstance().showToastFor(duration, text)

    companion object {
        private val single by lazy { ToastUtils() }

        @JvmStatic
        fun getInstance() = single
    }
}
