package com.cb.router.service.sign

/** Asks the host to reload the day-box config (after a box was opened or expired). */
interface IDayBoxCallback {
    fun onRefreshDayBoxConfig()
}
