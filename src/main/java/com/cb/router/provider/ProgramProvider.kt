/*
 * Forwards the three program-dialog requests, with arguments unchanged, to the IProgramService the
 * router returns for "/program/service".
 */
package com.cb.router.provider

import android.content.Context
import app.router.RouterHelper
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList

/**
 * description： 节目的路由
 */
object ProgramProvider {

    /** Resolved once on first use; the non-null cast throws on a null lookup. */
    private val service by lazy {
        // If the cast throws, lazy stores nothing, so the next call repeats the router lookup.
        RouterHelper.getRouter().build("/program/service").navigation() as IProgramService
    }

    /**
     * Whichever of the three methods runs first triggers the lookup; later calls reuse the cached
     * service.
     */
    fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        service.showProgramDialog(context, anchorId, project, isChatting, callback)
    }

    fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: List<ProgramList>, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?) {
        service.showProgramDialogInCall(context, anchorId, programList, project, isChatting, callback)
    }

    fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        service.showProgramGuideDialog(context, isChatting)
    }
}
