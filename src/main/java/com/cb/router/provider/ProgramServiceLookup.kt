/*
 * Resolves the IProgramService at "/program/service" on every invoke; nothing is cached.
 */
package com.cb.router.provider

import com.cb.router.service.program.IProgramService
import app.router.RouterHelper

private object ProgramServiceLookup : () -> IProgramService? {
    override fun invoke() = RouterHelper.getRouter().run {
        build("/program/service").navigation() as IProgramService
    }
}
