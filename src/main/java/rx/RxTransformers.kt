/*
 * Object-style entry to RxUtils.applySchedulers, matching the reactive applySchedulers extension.
 */
package rx

import app.request.executor.RxUtils
import io.reactivex.Observable

object RxTransformers {
    fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> = RxUtils.applySchedulers(observable)
}
