package network

import app.request.executor.RxUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

/** Runs a request on io, answers on main; the subscription is kept in the model's disposables. */
object RequestRunner {
    @JvmStatic
    fun <T : Any> executeWith(observable: Observable<T>?, disposables: CompositeDisposable, observer: Observer<in T>?) =
        RxUtils.subscribe(observable, disposables, observer)

    @JvmStatic
    fun <T : Any> execute(observable: Observable<T>?, disposables: CompositeDisposable) =
        RxUtils.subscribe(observable, disposables, null)
}
