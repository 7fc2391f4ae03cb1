/*
 * Turns an androidx Lifecycle into an RxJava stream of ActivityEvent values, so that Rx chains can
 * be cut off at lifecycle points. The constructor registers this object as an observer, and each
 * callback pushes the matching event into a BehaviorSubject. The bind methods build RxLifecycle
 * transformers from that subject. With a null lifecycle no event is ever emitted.
 */
package com.library.common.http

import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle

import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxLifeCycleProvider constructor(val lifeCycle: Lifecycle?): DefaultLifecycleObserver{
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so streams bound late
     * still see the current stage.
     */
    val subject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()

    init {
        Log.i("RxLifeCycleProvider", "init")
        // addObserver replays the events needed to reach the current state, so a provider built on
        // a resumed owner emits CREATE, START and RESUME at once.
        lifeCycle?.addObserver(this)

    }
    fun lifecycle(): Observable<ActivityEvent> {
        return subject.hide()
    }

    fun <T : Any> bindToLifecycle(): LifecycleTransformer<T>{
        // bindActivity ends the stream at the event paired with the latest one, for example PAUSE
        // after RESUME and DESTROY after CREATE.
        return RxLifecycleAndroid.bindActivity(subject)
    }

    fun <T : Any> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T>{
        return RxLifecycle.bindUntilEvent(subject, event)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        subject.onNext(ActivityEvent.CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subject.onNext(ActivityEvent.DESTROY)
        // DESTROY is emitted before unregistering, so streams bound to it still end.
        lifeCycle?.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        subject.onNext(ActivityEvent.PAUSE)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subject.onNext(ActivityEvent.RESUME)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subject.onNext(ActivityEvent.START)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subject.onNext(ActivityEvent.STOP)
    }
}
