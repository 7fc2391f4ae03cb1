/*
 * Lists the callbacks that push call state to the screen: call-button state, waiting, start and
 * finish, local and remote video setup, the duration and free-time countdown, fake-call video and
 * messages, channel and sent chat messages, program orders, likes, gifts and broadcast info.
 * Implementations get these events and do not call the call logic back through this interface.
 */
package contract

import app.call.bean.CallInfo
import app.call.ui.CallUi
import app.list.ActivityContract
import app.message.MessageEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList

/** The call screen as the call manager and CallPresenter drive it (implemented by CallActivity). */
interface CallView : ActivityContract, CallUi {
    fun aboutCallBtn(enable: Boolean)
    fun connectWait()
    fun startCall()
    fun callFinish(processCall: Boolean, isRealCall: Boolean)
    fun keyboardHideAndShow(show: Boolean)
    fun updateUserInfo(data: AnchorData?)
    fun isLoadUserInfo(): Boolean
    fun setupLocalView(uid: Int)
    fun setupRemoteView(uid: Int)
    fun networkBad(uid: Int)
    fun updateCallDuration(duration: Long, freeCall: Boolean, freeLeftSecond: Int)
    /**
     * fakeCallPrice and fakeCallDuration are nullable, so the UI has to handle a missing price or
     * duration.
     */
    fun showFreeFakeCallUI(callInfo: CallInfo?, fakeCallPrice: String?, fakeCallDuration: Int?)
    fun playFakeVideo(url: String?, voice: Boolean)
    fun preloadFakeVideo(url: String?)
    fun receiveFakeMessage(message: MessageEntity?)
    fun onReceiveChannelMsg(message: MessageEntity)
    fun onSendMsgSuccess(message: MessageEntity)
    fun onProgramList(list: List<ProgramList>?)
    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)
    fun onPlaceOrderFailure(error: String?)
    fun onLikeAnchor(result: Boolean)
    /**
     * The new balance comes with the recipient, the gift count (named gitCount) and the gift
     * itself.
     */
    fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?)
    fun onReceiveBroadInfo(info: List<BroadcastInfo>)
}
