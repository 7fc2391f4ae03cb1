/*
 * Adapts an RxJava Observer of BaseResponse to two overridable hooks: each emitted response goes
 * to onSuccess, a stream error goes to onFailure, and completion does nothing. The subscription is
 * kept in disposable so a holder can cancel it.
 */
package app.request.executor

import com.library.common.http.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class ResponseObserver : Observer<BaseResponse<*>> {
    var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: BaseResponse<*>) = onSuccess(t)

    override fun onError(e: Throwable) = onFailure(e)

    override fun onComplete() {}

    open fun onSuccess(response: BaseResponse<*>?) {}

    open fun onFailure(e: Throwable?) {}
}
