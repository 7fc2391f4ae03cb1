/*
 * One network response observer is shared by several unrelated screens. The mode picks the branch
 * and decides what target and arg are cast to, so a caller must pass a target of the matching type
 * or the cast fails when the callback runs. Mode 0 refetches the ad view config on success and on
 * failure alike, and mode 1 tracks call heart-check results. Modes 2 and 4 store a favourite
 * language, mode 3 updates a stored server status, mode 5 delivers a block check, and any other
 * mode loads an anchor avatar.
 */
package ads

import app.callback.ImageLoader2
import app.callback.StringHelper
import app.account.AdTrackingInfo
import app.request.executor.ResponseObserver
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cb.advert.AdPresenter
import com.cb.call.CallManager
import com.cb.favlan.FavLanguagePresenter
import com.cb.home.MainPresenter
import com.cb.home.SplashPresenter
import com.cb.peachu.programkit.CallGuideDialog
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallState
import app.conversation.ConversationView

class ResponseCallback(
    private val target: Any?,
    private val arg: Any?,
    private val mode: Int
) :
    ResponseObserver() {

    /**
     * This constructor takes the string argument first and only reorders its arguments for the
     * primary constructor.
     */
    constructor(arg: String, target: Any?, mode: Int) : this(target, arg as Any?, mode)

    /**
     * Mode 3 ignores failures. Mode 5 passes a null block so the view still gets a result.
     */
    override fun onFailure(e: Throwable?) {
        when (mode) {
            0 -> {
                (target as AdPresenter).run {
                    getAdViewConfig(arg as String)
                }
            }

            1 -> {
                (target as CallManager).countHeartCheckError(arg as String)
            }

            2 -> {
                (target as FavLanguagePresenter).result.value = false
            }

            3 -> {
            }

            4 -> {
                (target as SplashPresenter)?.view?.favSLanguageFailed()
            }

            5 -> {
                (target as ConversationView?)?.onBlockChecked(null)
                Log.i("ConversationFragment", "userIsBlock:onFailure")
            }
        }
    }

    override fun onSuccess(t: BaseResponse<*>?) {
        when (mode) {
            0 -> {
                (target as AdPresenter).run {
                    getAdViewConfig(arg as String)
                }
            }

            1 -> {
                // A response with null data counts as a heart-check error for arg, the same as a
                // transport failure.
                val data = t?.data as CallState?
                val callMng = target as CallManager
                if (data != null) {
                    val map=callMng.heartCheckErrorMap
                    // A response that carries data resets the error count for its channel to 0.
                    map[data.channel] = 0

                    val isSameChannel = data.channel.equals(callMng.channel, ignoreCase = false)
                    // The call is finished only when callState is 2, the response's channel
                    // matches the current one case-sensitively, and the reported state is anything
                    // other than 2.
                    if (callMng.callState == 2 && isSameChannel && data.state != 2) {
                        callMng.finishCall("心跳检查,通话已经结束", true)
                    }
                } else {
                    callMng.countHeartCheckError(arg as String)
                }
            }

            2 -> {
                // The language is saved before result is set to true, and t.isSuccess is not
                // checked first.
                AdTrackingInfo.instance.saveLanguage(arg as String)
                (target as FavLanguagePresenter).result.value = true
            }

            3 -> {
                Log.d("UpdateFirebase", "reportToFirebaseV2Callback: ${t?.isSuccess.toString()}")
                // Only an explicit success stores status 1 for arg. A null or failed response only
                // logs.
                if (t?.isSuccess == true) {
                    (target as MainPresenter).updateServerStatusToDb(arg as String, 1)
                }
            }

            4 -> {
                AdTrackingInfo.instance.saveLanguage(arg as String)
                (target as SplashPresenter)?.view?.favSetLanguageSuccess()
            }

            // The block is tagged with arg as its uid before it is handed to the view.
            5 -> {
                (t?.data as Block?)?.let { it.uid = arg as String? }
                (target as ConversationView?)?.onBlockChecked((t?.data as Block?))
                Log.i("ConversationFragment", "userIsBlock:onSuccess:${(t?.data as Block?)?.block}")
                StringHelper.logInfo("userIsBlock:onSuccess:", (t?.data as Block?)?.uid, "ConversationFragment")
            }
            else -> {
                // Any unlisted mode lands here and requires a CallGuideDialog target and an
                // ImageView arg. A null or unsuccessful response loads nothing.
                t?.run {
                    if (isSuccess) {
                        val context = (target as CallGuideDialog).requireContext()
                        val url = (data as AnchorData?)?.anchor?.avatar
                        ImageLoader2.defaultOptions = null
                        val imgView = arg as ImageView?
                        if (context != null && imgView != null) {
                            // Glide errors are caught and printed, so a failed avatar load does
                            // not escape the callback.
                            try {
                                if (ImageLoader2.defaultOptions == null) {
                                    Glide.with(context)
                                        .load(url)
                                        .into(imgView)
                                } else {
                                    Glide.with(context)
                                        .load(url)
                                        .apply(ImageLoader2.defaultOptions!!)
                                        .into(imgView)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onErrorQuietly(e: Throwable?) {
    }

    private fun onErrorSilently(e: Throwable?) {
    }
}
