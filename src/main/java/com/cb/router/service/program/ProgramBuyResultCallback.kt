package com.cb.router.service.program

import com.net.httpworker.entity.ProgramList

/** Outcome of ordering a program from the program list. */
interface ProgramBuyResultCallback {
    fun onBuySuccess(anchorId: String, program: ProgramList)
    fun onBuyFailure(message: String?)
}
