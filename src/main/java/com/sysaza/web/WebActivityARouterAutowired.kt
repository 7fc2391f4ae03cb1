/*
 * Fills WebActivity.webUrl, loadMethod and isCustomer from the target's intent extras; each keeps
 * its current value when its extra is absent.
 */
package com.sysaza.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import app.router.RouterHelper

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        RouterHelper.getInstance()
        serializationService =
            RouterHelper.navigation(SerializationService::class.java) as SerializationService?
        val t = target as WebActivity
        // A missing "webUrl" key returns the current webUrl through getString's default argument.
        t.webUrl = if (t.intent.extras == null) t.webUrl else t.intent.extras?.getString("webUrl", t.webUrl)!!
        t.loadMethod = t.intent.getBooleanExtra("loadMethod",t.loadMethod)
        t.isCustomer = t.intent.getBooleanExtra("isCustomer",t.isCustomer)
    }
}
