/*
 * Block state for one uid; block is exposed to Java as a plain field.
 */
package com.net.httpworker.entity

class Block {
    @JvmField var block: Boolean = false
    var uid: String? = null
}
