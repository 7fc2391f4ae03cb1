/*
 * Handles one kind of home-screen network response, chosen by the `mode` fixed at construction;
 * each mode casts `response.data` to its own entity type. The result goes to the presenter's view
 * as `HomeOverlayView`, to `presenter.languageData`, or to preference stores. Mode 0 works out an
 * A/B home-list variant, saves it, and falls back to the saved value when the request fails or is
 * unsuccessful. Mode 2 limits the floating ad with a saved timestamp. The default branch shows a
 * reward dialog once per stored flag.
 */
package app.home.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.account.AbTestManager
import app.account.MultiCallback
import app.account.PreferenceStore
import app.request.executor.ResponseObserver
import com.cb.home.HomePresenter
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import java.util.Locale

/**
 * Any mode other than 0 to 5 falls to the `else` branch of `onSuccess`, which reads the data as
 * `AccountData`. `onFailure` has no `else`, so such modes ignore failures.
 */
class HomeCallback(val presenter: HomePresenter, val mode: Int) :ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        when(mode) {
            // Unlike the other modes, this one does not check `isSuccess`. A null response or null
            // data still reaches `onSignIn` as null.
            5->{
                Log.i("HomePresenter", "first:"+ (response?.data as SignInConfig?)?.first)
                Log.i("HomePresenter", "checkin:"+ (response?.data as SignInConfig?)?.checkin)
                (presenter.view as HomeOverlayView?)?.onSignIn( response?.data as SignInConfig?)
            }

            // `String?.equals` is false for a null receiver. So only "double_list" maps to "a",
            // and any other value, including a missing `index_list`, maps to "b".
            0-> {
                if(response?.isSuccess == true) {
                    val data = response.data as AbConfig?
                    var testMode = if (data?.index_list.equals("double_list"))
                        "a"
                    else
                        "b"
                    Log.i("HomePresenter", "testMode:${testMode}")
                    testMode = if (testMode.equals("a", ignoreCase = true) ||
                        testMode.equals("b", ignoreCase = true)
                    ) testMode else "a"
                    Log.i("HomePresenter", "ABTestMode testMode:${testMode}")
                    Log.i("HomePresenter", "ABTestMode testMode:${testMode.lowercase(Locale.getDefault())}")
                    // The variant is stored in lowercase under "home_list", which is the key both
                    // fallback paths read with default "a".
                    AbTestManager.instance.store.putString("home_list", testMode.lowercase(Locale.getDefault()))
                    (presenter.view as HomeOverlayView?)?.onIntoAOrB(testMode)
                }else{
                    (presenter.view as HomeOverlayView?)?.onIntoAOrB(
                                AbTestManager.instance.store.getString("home_list", "a").lowercase(Locale.getDefault()))

                }
            }
            // The ad dialog opens only for a successful response whose list is present and
            // non-empty.
            1 -> {
                if (response?.isSuccess == true) {
                    val list = (response.data as AdsData?)?.list
                    if(!list.isNullOrEmpty()){
                        (presenter.view as HomeOverlayView?)?.onAdDialog(list)
                    }
                }
            }

            2 -> {
                if (response?.isSuccess == true) {
                    val list = (response.data as AdsData?)?.list
                    if(!list.isNullOrEmpty()){
                        val callback = MultiCallback.getInstance()
                        val preferences = callback.preferenceStore.preferences
                        // A missing preferences object or key reads as 0, which marks a first run.
                        var time = preferences?.getLong("pop_ad_show_time",0) ?: 0L
                        // A first run stores 1 instead of the current time and shows nothing. On
                        // the next response, now minus 1 exceeds 24 hours, so the ad shows then.
                        if (time == 0L){
                           callback.preferenceStore.putLong("pop_ad_show_time",1)
                        }else{
                            // 24*60*60*1000 = 86,400,000 ms. After each display the timestamp is
                            // reset, so the ad shows again only after more than a day.
                            if (System.currentTimeMillis() - time > 24 *60 *60 *1000){
                                (presenter.view as HomeOverlayView?)?.onFloatAd(list)
                                val callback2 = MultiCallback.getInstance()
                                callback2.preferenceStore.putLong("pop_ad_show_time",System.currentTimeMillis())
                            }
                        }

                    }
                }
            }
            // `MutableLiveData.setValue` must run on the main thread, so this callback is expected
            // to be delivered there.
            3 -> {
                if (response?.isSuccess == true) {
                    (presenter.languageData as MutableLiveData<Any?>).setValue(response.data)
                }
            }
            // A successful say-hi payload is forwarded with the flag set to true; a null payload
            // is still forwarded.
            4->{
                if(response?.isSuccess == true){
                    (presenter.view as HomeOverlayView?)?.onSayHi(response.data as SayHiData?,true)
                }
            }

            else -> {
                // Missing `seconds` or `free_cards` count as 0. For example, seconds 0 and cards 2
                // still opens the dialog, with 0 seconds.
                if (response?.isSuccess == true) {
                    var user = response.data as AccountData?
                    var seconds = user?.seconds?:0
                    var cardNum = user?.free_cards?:0

                    if (seconds > 0 || cardNum > 0){
                        val config = MultiCallback.getInstance()
                        val isRewarded = config.preferenceStore.preferences
                            ?.getBoolean("user_is_reward_",false) ?: false
                        // The flag is set right after the dialog, so later responses skip it while
                        // "user_is_reward_" stays true in this store.
                        if (isRewarded == false){
                            (presenter.view as HomeOverlayView?)?.onReward60sDialog(seconds)
                            MultiCallback.getInstance().preferenceStore.putBoolean("user_is_reward_",true)

                        }
                    }
                }
            }
        }


    }

    /**
     * Only mode 0 reacts to failure with a result, restoring the saved variant so the view still
     * picks a list. Mode 5 just logs.
     */
    override fun onFailure(e: Throwable?) {
        when(mode) {
            5->{
                Log.i("HomePresenter", "e:"+ e?.message)
            }

            0->{
                (presenter.view as HomeOverlayView?)?.onIntoAOrB(
                    AbTestManager.instance.store.getString("home_list", "a").lowercase(Locale.getDefault()))

            }

            1 -> {

            }

            2 -> {

            }

            3 -> {

            }

            4 -> {

            }
        }

    }
}
