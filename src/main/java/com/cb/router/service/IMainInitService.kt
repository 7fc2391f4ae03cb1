package com.cb.router.service

import android.content.Context
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.AnchorBean

/** Home module service at "/main/service". */
interface IMainInitService : IProvider {
    /** Registers [observer] for the home module's start-up events. */
    fun onInit(observer: Observer<*>)
    fun showRecommondAnchor(context: Context?, source: String, anchorList: List<AnchorBean>?, anchorCount: String)
    fun switchTab(tab: Int)
    fun isTopAnchorHomeActivity(): Boolean
}
