/*
 * Supplies a new, empty, insertion-ordered map from string keys to integer values.
 */
package com.cb.peachu.imkit.adapter

internal object TranslationMapFactory : () -> LinkedHashMap<String, Int> {
    override fun invoke(): LinkedHashMap<String, Int> = linkedMapOf()
}
