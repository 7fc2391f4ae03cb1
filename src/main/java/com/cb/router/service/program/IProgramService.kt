/*
 * Declares the program dialogs ProgramProvider forwards to; context, anchorId, project and
 * callback are nullable in every method that takes them. Only showProgramDialogInCall receives a
 * program list, and that list is non-null.
 */
package com.cb.router.service.program

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.ProgramList

/** Program module service at "/program/service". */
interface IProgramService : IProvider {
    fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: List<ProgramList>, project: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    fun showProgramGuideDialog(context: Context?, isChatting: Boolean)
}
