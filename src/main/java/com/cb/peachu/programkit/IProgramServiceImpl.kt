/*
 * Registers an ARouter service at "/program/service" that opens program dialogs for an anchor.
 * Both list methods build a ProgramListDialog, apply an optional project, wrap the caller's
 * ProgramBuyResultCallback in a ProgramBuyBridge and then show the dialog. The in-call variant
 * also passes in a program list it was given and uses the in-app show method.
 * showProgramGuideDialog shows a guide at most once for chat and at most once for calls, and
 * records each showing in GuideShownStore.
 */
package com.cb.peachu.programkit

import android.content.Context
import android.os.Bundle
import app.account.GuideShownStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList
import app.account.MultiCallback
import buy.ProgramBuyBridge

@Route(path = "/program/service")
class IProgramServiceImpl: IProgramService {
    override fun init(context: Context?) {
    }

    override fun showProgramDialog(
        context: Context?,
        anchorId: String?,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {

        ProgramListDialog().apply {
                project?.let {
                    setProject(it)
                }
            }
            .apply {
                // The bridge is attached before the dialog is shown, so purchase results from it
                // reach the caller's callback.
                setListener(ProgramBuyBridge(callback))
            }.showProgramListDialog(context, anchorId, isChatting)
    }

    override fun showProgramDialogInCall(
        context: Context?,
        anchorId: String?,
        programList: List<ProgramList>,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {

        ProgramListDialog().apply {
                project?.let {
                    setProject(it)
                }

                // programList cannot be null by its type, so this block always runs, and an empty
                // list is passed on as it is.
                programList?.let {
                    setProgramList(it)
                }
            }
            .apply {
                setListener(ProgramBuyBridge(callback))
            }.showProgramListDialogInApp(context, anchorId, isChatting)
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {

        // 防止重复弹窗
        val shown = if (isChatting) {
            GuideShownStore.isShown("program_list_chat")
        } else {
            GuideShownStore.isShown("program_list_call")
        }

        val userRole = MultiCallback.getInstance().userRole
        // Users whose role is 4 never see the guide. For everyone else it appears only while its
        // key is still unmarked.
        if (userRole != 4 && !shown) {
            ProgramGuideDialog()
                .apply {
                    val bundle = Bundle()
                    bundle.putBoolean("isChatting", isChatting)
                    showDialog(context, bundle)
                }

            // The key is marked as soon as showDialog returns, however the guide is later closed.
            if (isChatting) {
                GuideShownStore.markShown("program_list_chat")
            } else {
                GuideShownStore.markShown("program_list_call")
            }
        }
    }
}
