/*
 * Sets the threads for an Rx stream. Kind 0 both subscribes and delivers on the shared pool. Any
 * other kind subscribes on the pool but delivers results on the Android main thread, so observers
 * can update views.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadSwitchTransformer<T> implements ObservableTransformer<T, T> {
    public final int kind;

    public ThreadSwitchTransformer(int i) {
        this.kind = i;
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> observable) {
        switch (this.kind) {
            case 0:
                ThreadPoolExecutor executor = ThreadPools.executor;
                return observable.subscribeOn(Schedulers.from(executor)).observeOn(Schedulers.from(executor));
            default:
                return observable.subscribeOn(Schedulers.from(ThreadPools.executor)).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
