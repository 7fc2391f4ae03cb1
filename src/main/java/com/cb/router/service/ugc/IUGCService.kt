/*
 * Declares the UGC dialogs opened through the router: album tip, block, pre-report and report.
 * Every method takes a non-null Context and returns nothing.
 */
package com.cb.router.service.ugc

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** UGC module service at "/ugc/service". */
interface IUGCService : IProvider {
    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback)
    fun showBlockDialog(context: Context, peerId: String)
    fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String)
    fun showReportDialog(context: Context, scenesType: Int, peerId: String)
}
