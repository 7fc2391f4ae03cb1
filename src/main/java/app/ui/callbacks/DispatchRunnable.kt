/*
 * Runs one deferred task on a single untyped argument, picked by a sparse kind code: 0 to 5, 11,
 * 22 to 24 and 28. Any other code makes run do nothing. Most branches pass the argument to a
 * static helper. Kinds 3 and 4 send a message or a conversation to the listeners registered with
 * MessageObserver, and kind 5 shows a one-time alert on the topmost tracked context.
 */
package app.ui.callbacks

import android.os.Bundle
import com.cb.advert.AdvertInitializer
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CallModuleAppInitailizer
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.ugc.ProfileActivity
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.cb.rtm.im.MessageObserver
import com.db.database.entity.ProfileAlbum
import com.kwai.network.sdk.api.KwaiInitCallback
import com.library.common.base.ActivityTracker
import com.social.peachu.PeauchApp
import dialogs.DismissDispatcher
import app.message.Conversation
import app.message.MessageEntity
import java.util.concurrent.atomic.AtomicBoolean
import java.lang.ref.WeakReference
import listener.ConversationChangeListener
import listener.MessageListener

/**
 * Runs one of several deferred actions on [arg], chosen by [kind].
 */
public class DispatchRunnable(val arg: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> ProfileActivity.saveProfileAlbums(arg as ProfileActivity?)
            1 -> deleteAlbumFromDb(arg as ProfileAlbum?)
            2 -> AdvertInitializer.preAutoAdLoop(arg as AtomicBoolean?)
            // A null message fails the cast: listeners take non-null messages.
            3 -> dispatchMessages(arg as MessageEntity)
            4 -> notifyConversationChanged()
            5 -> {
                val app = arg as PeauchApp
                // The alert is shown only once per app instance
                if (!app.isDialogShown) {
                    // If no context is tracked yet, nothing is shown and isDialogShown stays
                    // false, so a later run of this task can try again.
                    val context = ActivityTracker.Companion.getTopContext()
                    if (context != null) {
                        val confirmText = context.getString(2131951988)
                        val message = context.getString(2131952015)
                        val dialog = AppAlertDialog()
                        dialog.setOnButtonClickListener(null)
                        val bundle = Bundle()
                        bundle.putString("message", message)
                        bundle.putString("cancelText", "")
                        bundle.putString("confirmText", confirmText)
                        dialog.showDialog(context, bundle)
                        // The dismiss listener is attached after showDialog, and dismissal goes to
                        // DismissDispatcher with this app and kind 0.
                        dialog.setDialogDismissListener(DismissDispatcher(app, 0))
                        dialog.setDialogCancelable(false)
                        dialog.setDialogCanceledOnTouchOutside(false)
                        // The flag is set only after the dialog is shown, so it records an actual
                        // display.
                        app.isDialogShown = true
                    }
                }
            }
            11 -> CallModuleAppInitailizer.retryInitCallManager(
                arg as CallModuleAppInitailizer?
            )
            22 -> {
                val fragment = arg as HotFragment
                fragment.showDayBoxDialog(true)
            }
            23 -> ChattingActivity.scrollToBottomNow(
                arg as ChattingActivity?
            )
            24 -> VideoRecommendActivity.playFirstItem(
                arg as VideoRecommendActivity?
            )
            // The cast is non-null, so a null callback throws instead of being skipped.
            28 -> (arg as KwaiInitCallback).onSuccess()
        }
    }

    /**
     * Holds the listener list's monitor while iterating, so code that changes the list under the
     * same lock cannot modify it mid-loop. References whose listener has been collected are
     * skipped, and each listener is called while the lock is held.
     */
    private fun dispatchMessages(message: MessageEntity) {
        var received =
            MessageObserver.getMessageListeners()
        synchronized(received) {
            val it =
                received.iterator()
            while (it.hasNext()) {
                val weakReference = it.next() as WeakReference<*>
                val l = weakReference.get() as MessageListener?
                if (l != null) {
                    l.onReceiveMsg(message)
                }
            }
        }
    }

    /**
     * Follows the same pattern as dispatchMessages, but for conversation listeners. The argument
     * is cast to a non-null Conversation before the loop, so a null or wrong-type arg throws
     * before any listener is called.
     */
    private fun notifyConversationChanged() {
        val conversation = arg as Conversation
        val list =
            MessageObserver.getConversationListeners()
        synchronized(list) {
            for (weakReference in list) {
                val l = (weakReference as WeakReference<*>).get() as ConversationChangeListener?
                l?.onConversationChange(conversation)
            }
        }
    }

    private fun deleteAlbumFromDb(album: ProfileAlbum?) {
        ProfileAlbumAdapter.deleteAlbumFromDb(album)
    }
}
