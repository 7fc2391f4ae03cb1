/*
 * Rx transformer that applies RxUtils.applySchedulers and, when owner is a LifecycleOwner or a
 * Lifecycle, ends the stream at ActivityEvent.DESTROY through RxLifeCycleProvider; any other
 * owner, null included, gets the scheduling alone.
 */
package scheduler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.request.executor.RxUtils
import com.library.common.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ActivityScheduler<T : Any>(@JvmField val owner: Any?, @JvmField val kind: Int) : ObservableTransformer<T, T> {
    /**
     * Off the main thread, apply wraps itself in defer and subscribes on the main thread, so the
     * re-run sees the main looper and binds the lifecycle there.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Lifecycle observers may only be added on the main thread: a call from a pool thread subscribes there.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) return Observable.defer { apply(upstream) }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val o = RxUtils.applySchedulers(upstream)
        val lifecycle = when (owner) {
            is LifecycleOwner -> owner.lifecycle
            is Lifecycle -> owner
            else -> return o
        }
        return o.compose(RxLifeCycleProvider(lifecycle).bindUntilEvent<T>(ActivityEvent.DESTROY))
    }
}
