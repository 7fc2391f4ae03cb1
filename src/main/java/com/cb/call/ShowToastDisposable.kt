/*
 * Callback that ignores its argument and shows the stored message through ToastHelper with 0.
 */
package com.cb.call

import app.toast.ToastHelper

class ShowToastDisposable(private val message: String) : (String) -> Unit {

    override fun invoke(value: String) {
        ToastHelper.getInstance().showToastFor(0, message)
    }
}
