package app.base

import app.list.ActivityContract
import io.reactivex.Observable
import util.RxSchedulers

/** Helpers of the matching presenters. */
object PresenterUtils {
    /** Work on the io scheduler, results on the main thread. */
    @JvmStatic
    fun <T> applyComposer(observable: Observable<T>): Observable<T> = RxSchedulers.applySchedulers(observable)

    /** The day-box tick's view update. The matching screen declares no view interface in the tree, so there is nothing to call yet. */
    @JvmStatic
    fun refreshView(view: ActivityContract?) {}
}
