/*
 * Gives other modules the UGC dialogs through the IUGCService interface, registered with ARouter
 * at "/ugc/service". Each show method builds a new dialog instance and shows it at once, so no
 * dialog state is kept between calls.
 */
package com.cb.peachu.ugc.serviceImpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.ugc.BlockTipDialog
import com.cb.peachu.ugc.OpenAlbumTipDialog
import com.cb.peachu.ugc.PreReportDialog
import com.cb.peachu.ugc.ReportDialog
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.cb.router.service.ugc.IUGCService

@Route(path = "/ugc/service")
class UGCServiceImp : IUGCService {
    /**
     * Nothing needs setting up, so init is empty.
     */
    override fun init(context: Context?) {
    }

    override fun showReportDialog(context: Context, reportType: Int, peerId: String) {
        ReportDialog().showReportDialog(context, reportType, peerId)
    }

    override fun showPreReportDia(context: Context, reportType: Int, oppoSiteId: String) {
        PreReportDialog().showDialog(context, reportType, oppoSiteId)
    }

    override fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        // The caller's callback is attached before the dialog shows, so it is already in place
        // when the user confirms.
        OpenAlbumTipDialog().apply { setConfirmListener(listener) }.showDialog(context, null)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        BlockTipDialog().showBlockDialog(context, peerId)
    }
}
