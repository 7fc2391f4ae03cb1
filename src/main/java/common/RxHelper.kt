package common

import app.request.executor.RxUtils
import io.reactivex.Observable

object RxHelper {
    /** Subscribes on io and observes on the main thread. */
    @JvmStatic
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> = RxUtils.applySchedulers(observable)
}
