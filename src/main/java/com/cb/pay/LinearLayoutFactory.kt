/*
 * Builds a new LinearLayout bound to the given WebviewPayActivity on every call.
 */
package com.cb.pay

import android.widget.LinearLayout

class LinearLayoutFactory(private val activity: WebviewPayActivity) : Function0<LinearLayout>{
    override fun invoke(): LinearLayout {
        return LinearLayout(activity)
    }
}
