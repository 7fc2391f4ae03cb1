/*
 * Every callback reads the handler at the moment the event arrives and hands over its arguments
 * unchanged; with no handler set, the event is silently dropped.
 */
package signal

import com.cb.rtm.im.call.RtmCallSignalManager
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener

/** Registered on the RTM call manager; forwards every event to the owner's current signal handler. */
class CallEventListener(private val owner: RtmCallSignalManager) : RtmCallEventListener {
    /**
     * A getter rather than a stored field, so swapping the owner's signalHandler redirects later
     * events without re-registering this listener.
     */
    private val h get() = owner.signalHandler
    /**
     * No thread change happens here: the handler runs on whichever thread calls this listener.
     */
    override fun onLocalInvitationReceivedByPeer(i: LocalInvitation?) { h?.onLocalInvitationReceivedByPeer(i) }
    override fun onLocalInvitationAccepted(i: LocalInvitation?, response: String?) { h?.onLocalInvitationAccepted(i, response) }
    override fun onLocalInvitationRefused(i: LocalInvitation?, response: String?) { h?.onLocalInvitationRefused(i, response) }
    override fun onLocalInvitationCanceled(i: LocalInvitation?) { h?.onLocalInvitationCanceled(i) }
    /**
     * Error codes pass through as received, with no filtering.
     */
    override fun onLocalInvitationFailure(i: LocalInvitation?, errorCode: Int) { h?.onLocalInvitationFailure(i, errorCode) }
    override fun onRemoteInvitationReceived(i: RemoteInvitation?) { h?.onRemoteInvitationReceived(i) }
    override fun onRemoteInvitationAccepted(i: RemoteInvitation?) { h?.onRemoteInvitationAccepted(i) }
    override fun onRemoteInvitationRefused(i: RemoteInvitation?) { h?.onRemoteInvitationRefused(i) }
    override fun onRemoteInvitationCanceled(i: RemoteInvitation?) { h?.onRemoteInvitationCanceled(i) }
    override fun onRemoteInvitationFailure(i: RemoteInvitation?, errorCode: Int) { h?.onRemoteInvitationFailure(i, errorCode) }
}
