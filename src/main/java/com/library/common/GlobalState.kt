package com.library.common

import androidx.lifecycle.MutableLiveData

/** App-wide state shared between modules. */
object GlobalState {
    /** True while the user is busy in a call, so new call invitations are turned away. */
    val callBusyLiveData = MutableLiveData<Boolean>()
}
