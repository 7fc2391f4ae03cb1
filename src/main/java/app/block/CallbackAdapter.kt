package app.block

import com.cb.router.service.sign.IDayBoxCallback
import daybox.DayBoxListener

/** Hands the day box's close to the host's IDayBoxCallback, which reloads the day-box config. */
class CallbackAdapter(private val listener: IDayBoxCallback? = null) : DayBoxListener {
    override fun onClose() {
        listener?.onRefreshDayBoxConfig()
    }
}
