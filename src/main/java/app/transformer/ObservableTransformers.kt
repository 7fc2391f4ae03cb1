package app.transformer

import app.rx.ThreadSwitchTransformer
import io.reactivex.Observable

// Thread switching for request streams: subscribe on the shared pool, deliver on the main thread.
object ObservableTransformers {
    @JvmStatic
    fun <T : Any> switchThreads(observable: Observable<T>?): Observable<T> =
        (observable ?: Observable.empty()).compose(ThreadSwitchTransformer(1))
}
