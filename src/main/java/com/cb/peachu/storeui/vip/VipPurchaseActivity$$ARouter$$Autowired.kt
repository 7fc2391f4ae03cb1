/*
 * Fills the activity's source field from the launching intent's "source" extra; when the intent
 * has no extras or lacks that key, the field keeps its current value.
 */
package com.cb.peachu.storeui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as VipPurchaseActivity
        substitute.source =
            if (substitute.intent.extras == null) substitute.source else substitute.intent.extras!!.getString(
                "source",
                substitute.source
            )
    }
}
