/*
 * Subscribes request observables with one fixed recipe: work runs on the IO scheduler, results
 * arrive on the Android main thread, and when a Lifecycle is given the stream stops at its destroy
 * event. The execute, subscribe and rxGsonRequest2 overloads all go through bindLifecycle. They
 * differ only in whether they take a Lifecycle, a LifecycleOwner or a CompositeDisposable. The
 * instance method forwards to the companion.
 */
package app.request.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.library.common.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class RxUtils {

    fun <T : Any> execute(observable: Observable<T>?, lifecycle: Lifecycle?, observer: Observer<in T>?) =
        Companion.execute(observable, lifecycle, observer)

    companion object {
        @JvmStatic
        fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        fun <T : Any> bindLifecycle(observable: Observable<T>?, lifecycle: Lifecycle?, observer: Observer<in T>?) {
            // A null observable means nothing is subscribed and the observer is never called.
            observable ?: return
            var o = applySchedulers(observable)
            // Without a lifecycle the stream runs until it ends on its own.
            if (lifecycle != null) o = o.compose(RxLifeCycleProvider(lifecycle).bindUntilEvent<T>(ActivityEvent.DESTROY))
            // With no observer an empty consumer pair is used; its explicit error consumer keeps a
            // stream error from reaching RxJava's global error handler.
            if (observer != null) o.subscribe(observer) else o.subscribe({}, {})
        }

        fun <T : Any> execute(observable: Observable<T>?, lifecycle: Lifecycle?, observer: Observer<in T>?) =
            bindLifecycle(observable, lifecycle, observer)

        fun <T : Any> execute(observable: Observable<T>?, owner: LifecycleOwner?, observer: Observer<in T>?) =
            bindLifecycle(observable, owner?.lifecycle, observer)

        @JvmStatic
        fun <T : Any> execute(observable: Observable<T>?, lifecycle: Lifecycle?) = bindLifecycle(observable, lifecycle, null)

        fun <T : Any> subscribe(observable: Observable<T>?, lifecycle: Lifecycle?, observer: Observer<in T>?) =
            bindLifecycle(observable, lifecycle, observer)

        fun <T : Any> subscribe(observable: Observable<T>?, owner: LifecycleOwner?, observer: Observer<in T>?) =
            bindLifecycle(observable, owner?.lifecycle, observer)

        fun <T : Any> subscribe(observable: Observable<T>?, disposables: CompositeDisposable, observer: Observer<in T>?) =
            bindLifecycle(observable?.doOnSubscribe { disposables.add(it) }, null, observer)

        fun <T : Any> rxGsonRequest2(observable: Observable<T>?, lifecycle: Lifecycle?, observer: Observer<in T>?) =
            bindLifecycle(observable, lifecycle, observer)
    }
}
