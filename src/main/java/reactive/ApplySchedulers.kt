/*
 * Extension form of RxUtils.applySchedulers, usable on any non-null-typed Observable.
 */
package reactive

import app.request.executor.RxUtils
import io.reactivex.Observable

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = RxUtils.applySchedulers(this)
