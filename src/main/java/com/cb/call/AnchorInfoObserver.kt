package com.cb.call

import com.net.httpworker.entity.AnchorData
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ui.ProfileListener

/**
 * A loaded anchor profile is stored in the call's extras under the anchor id ("null" when missing),
 * the call view is refreshed, and 2 s later the peer's fake-call data is handled.
 */
class AnchorInfoObserver(private val manager: CallManager) : ProfileListener {
    override fun onResult(result: Any?) {
        val data = result as AnchorData?
        data?.anchor?.isLike_state = data?.checkLike == 1
        val info = manager.callInfo
        val extras = info?.extras ?: mutableMapOf()
        extras[data?.anchor?.id.toString()] = data
        info?.extras = extras
        CallManager.refreshUserInfo(manager)
        val fakeData = info?.extras?.get(manager.getPeerId()) as AnchorData? ?: return
        Observable.timer(2, TimeUnit.SECONDS).subscribe { FakeUserDataDisposable(manager, fakeData).invoke(it) }
    }
}
