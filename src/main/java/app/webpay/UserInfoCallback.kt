package app.webpay

import app.account.MultiCallback
import app.callback.AccountIds
import app.request.executor.ResponseObserver
import com.cb.rtc.RtcManager
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.RtmcToken
import com.net.httpworker.entity.UserData

/**
 * Response observer shared by many requests, told apart by kind. The report kinds (3 fcm token,
 * 8 say hi, 16 message read, 17 gold_buy, 19/22 vip_buy, 21 limited_time_b page views, 23 anchor
 * mark, 29 fb troas) only send; their answer is not used.
 */
class UserInfoCallback(@JvmField val kind: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        val data = response?.data ?: return
        when (kind) {
            // Profile pages (1 edit, 2 profile) and the splash (13): the stored session takes the
            // server's current profile.
            1, 2, 13 -> (data as UserData).takeIf { it.user != null }?.let { UserData.saveUser(it) }
            // The call module's settings: the RTC engine starts with the server's Agora app id.
            7 -> (data as AppConfigData).agora?.takeIf { it.isNotEmpty() }?.let { RtcManager.ins.init(it) }
            // The splash's config: the official account and the Agora id are kept for later pages.
            12 -> (data as AppConfigData).let {
                AccountIds.getInstance().officialId = it.official.toString()
                MultiCallback.getInstance().preferenceStore.putString("office_account", it.official.toString())
                MultiCallback.getInstance().preferenceStore.putString("agora_id", it.agora)
            }
            // The RTM token: the IM service logs the current user in with it.
            15 -> ServiceLocator.getService(UserService::class.java).login(MultiCallback.getInstance().userId, (data as RtmcToken).token)
        }
    }
}
