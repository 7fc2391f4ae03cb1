/*
 * Copies the "url" string extra of the target's intent into GameWebActivity.url. When there are no
 * extras, or the key is missing, the field keeps its current value.
 */
package com.sysaza.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import app.router.RouterHelper

class `GameWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        RouterHelper.getInstance()
        serializationService =
            RouterHelper.navigation(SerializationService::class.java) as SerializationService?
        val t = target as GameWebActivity
        t.url = if (t.intent.extras == null) t.url else t.intent.extras?.getString("url", t.url)
    }
}
