package util

import android.util.Log
import app.request.executor.RxUtils
import io.reactivex.Observable

/** Small helpers of the call module: logging, Rx threading (io → main) and string joining. */
object CommonUtils {
    @JvmStatic
    fun logInfo(msg: String, value: String?, tag: String) = Log.i(tag, msg + value)

    @JvmStatic
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> = RxUtils.applySchedulers(observable)

    @JvmStatic
    fun <T : Any> applyComposer(observable: Observable<T>): Observable<T> = RxUtils.applySchedulers(observable)

    @JvmStatic
    fun joinThree(first: String?, separator: String, last: String?) = "$first$separator$last"
}
