/*
 * Resolves the IConstellationService at "/match/service" on every invoke, without caching, so each
 * caller gets a fresh router lookup.
 */
package com.cb.router.provider

import com.cb.router.service.IConstellationService
import app.router.RouterHelper

private object ConstellationServiceLookup : () -> IConstellationService? {
    override fun invoke(): IConstellationService {
        return RouterHelper.getRouter().run {
            build("/match/service").navigation() as IConstellationService
        }
    }
}
