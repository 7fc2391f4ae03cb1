package com.cb.peachu.storeui.coin

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills DiamondsActivity's @Autowired source from the extras of the /store/diamonds/activity route. */
class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val t = target as DiamondsActivity
        t.source = t.intent.extras?.getString("source", t.source) ?: t.source
    }
}
