package router

import android.content.Context
import app.message.Conversation
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.ConversationService
import com.cb.router.service.store.IStoreCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.net.httpworker.entity.Product
import listener.ConversationListener

/**
 * Callback chosen by [kind]: 1 the store callback of the first-charge VIP dialog opened from
 * PayInsufficientDialog (which has already closed: nothing to forward), 9 the clock of
 * ThrottledBatchRunnable, 10 deletes the conversations older than 7 days from the listed ones,
 * 20 the chat image preview (no delete; long press offers the selector's own save).
 */
class KindCallback(@JvmField val kind: Int) : IStoreCallback, ConversationListener, OnExternalPreviewEventListener {
    override fun closeDialog() {}
    override fun goCharge(product: Product) {}

    override fun onRecentList(conversations: List<Conversation?>?) {
        val before = System.currentTimeMillis() - 7 * 24 * 3600_000L
        val old = conversations.orEmpty().filterNotNull().filter { it.timeStamp < before }
        ServiceLocator.getService(ConversationService::class.java).deleteConversations(old)
    }

    override fun onPreviewDelete(position: Int) {}
    override fun onLongPressDownload(context: Context?, media: LocalMedia?) = false
}
