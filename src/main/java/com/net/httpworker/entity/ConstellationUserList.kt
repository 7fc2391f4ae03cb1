/*
 * List of constellation anchors, each carrying only an id; Config has no members.
 */
package com.net.httpworker.entity

class ConstellationUserList {
    @JvmField var list: List<ConstellationAnchor>? = null

    class Config

    class ConstellationAnchor {
        @JvmField var id: Int = 0
    }
}
