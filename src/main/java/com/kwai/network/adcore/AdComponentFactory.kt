/*
 * Creates ad components on demand: each create call returns a new instance, and only the
 * configured component receives this factory's ComponentConfig, which may be null.
 */
package com.kwai.network.adcore

import android.content.Context

class AdComponentFactory(
    val factory: ComponentConfig?
) : AdComponentProvider {
    
    override fun createDefaultComponent(): DefaultComponent {
        return DefaultComponentImpl()
    }

    override fun createContextComponent(
        context: Context
    ): ContextComponent {
        return ContextComponentImpl(context)
    }

    override fun createConfiguredComponent(): ConfiguredComponent {
        return ConfiguredComponentImpl(this.factory)
    }

    override fun createSimpleComponent(): SimpleComponent {
        return SimpleComponentImpl()
    }
}
