/*
 * Exposes a process-wide UGC service that forwards each IUGCService dialog call, unchanged, to an
 * implementation fetched once by router path when the object is first used. Its own init(context)
 * does nothing. A failed lookup or a result of the wrong type makes the object's initialization
 * throw.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService
import app.router.RouterHelper

object UGCServiceProvider : IUGCService {

    private val ugcRouteService: IUGCService

    // Resolve the UGC service implementation through the router path.
    init {
        RouterHelper.getInstance()
        ugcRouteService = RouterHelper.build("/ugc/service").navigation() as IUGCService
    }

    override fun init(context: Context?) {
    }

    override fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        ugcRouteService.showAlbumTipDialog(context, listener)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        ugcRouteService.showBlockDialog(context, peerId)
    }

    override fun showPreReportDia(context: Context, scenesType: Int, oppoSiteId: String) {
        ugcRouteService.showPreReportDia(context, scenesType, oppoSiteId)
    }

    override fun showReportDialog(context: Context, scenesType: Int, peerId: String) {
        ugcRouteService.showReportDialog(context, scenesType, peerId)
    }
}
