/*
 * Copies four intent extras into the target's fields, using each field's current value as the
 * fallback so that a missing extra leaves it unchanged; a target of any other class throws
 * ClassCastException.
 */
package com.cb.peachu.home.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills AnchorHomeActivity's @Autowired fields from the extras of the /home/anchor/activity route. */
class `AnchorHomeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val t = target as AnchorHomeActivity
        t.anchorId = t.intent.getIntExtra("anchorId", t.anchorId)
        t.source = t.intent.extras?.getString("source", t.source) ?: t.source
        t.isFromChatting = t.intent.getBooleanExtra("isFromChatting", t.isFromChatting)
        t.listPosition = t.intent.getIntExtra("listPosition", t.listPosition)
    }
}
