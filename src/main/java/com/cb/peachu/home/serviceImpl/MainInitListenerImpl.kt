/*
 * Serves as the home module's IMainInitService, registered under the router path /main/service.
 * Observers passed in are registered with OnMainInit. Anchor recommendations are packed into a
 * Bundle and handed to a new RecommondDialog.
 */
package com.cb.peachu.home.serviceImpl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.home.OnMainInit
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.dialog.RecommondDialog
import com.cb.router.service.IMainInitService
import com.library.common.base.ActivityTracker
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

@Route(path = "/main/service")
class MainInitListenerImpl : IMainInitService {

    override fun onInit(observer: Observer<*>) {
        // Unchecked cast: MainServiceProvider passes an Observer<LifeEvent>.
        OnMainInit.register(observer as Observer<LifeEvent>)
    }

    override fun init(context: Context?) {
    }

    override fun showRecommondAnchor(context: Context?, source: String, anchorList: List<AnchorBean>?, anchorCount: String) {
        RecommondDialog().apply {
            // The dialog receives the keys source, anchor_count and anchor_list.
            showRecommondDialog(context, Bundle().apply {
                putString("source", source)
                putString("anchor_count", anchorCount)
                // anchorList must be a non-null ArrayList, because a null list or any other List
                // implementation makes this cast throw.
                putParcelableArrayList("anchor_list", anchorList as ArrayList<AnchorBean>)
            })
        }
    }

    override fun switchTab(tab: Int) {
        ActivityTracker.instance.activityStack.forEach {
            if (it is MainActivity) {
            }
        }
    }

    override fun isTopAnchorHomeActivity(): Boolean {
        return false
    }

}
