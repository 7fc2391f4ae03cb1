/*
 * Creates a YxApiService from the shared HttpClientHolder instance each time it is invoked.
 */
package com.cb.yx.model

import app.net.api.YxApiService
import httpclient.HttpClientHolder

// Initializer of YxModel's lazy yxService.
internal object YxServiceProvider : () -> YxApiService {

    override fun invoke(): YxApiService = HttpClientHolder.instance.create(YxApiService::class.java)
}
