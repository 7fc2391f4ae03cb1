package app.conversation

import com.net.httpworker.entity.Block

/** Told whether a peer is on the user's blacklist (answer of /v1/user/block/check; null when it failed). */
interface ConversationView {
    fun onBlockChecked(block: Block?)
}
