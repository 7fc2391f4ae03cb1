/*
 * DispatchCallback turns network responses and failures into UI and state updates for many
 * unrelated screens and presenters, all through one class. The constructor fixes an integer kind,
 * and both onSuccess and onFailure switch on it, casting owner to whatever that branch expects.
 * This means owner and kind must be paired correctly by the caller, or the cast throws
 * ClassCastException. Several branches also write shared state as a side effect: the preference
 * store, the ServiceLocator configuration, sticky EventBus events, CurrentProductHolder and the
 * ViewUtils ad-id caches.
 */
package app.ui.callbacks

import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.session.ViewUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertInitializer
import com.cb.favlan.FavLanguagePresenter
import com.cb.im.IMAppInitializer
import com.cb.im.presenter.ChattingPresenter
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.im.presenter.VideoHistoryPresenter
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.match.ConstellationPresenter
import com.cb.peachu.home.update.UpdateDialog
import com.cb.peachu.imkit.ui.ConversationFragment
import com.cb.peachu.mine.activity.CallLogsActivity
import com.cb.peachu.mine.dialog.AccountCancelDialog
import com.cb.peachu.mine.dialog.AccountDialog
import com.cb.peachu.mine.dialog.BindInvitedCodeDialog
import com.cb.peachu.ugc.EditProfileActivity
import com.cb.peachu.ugc.R
import com.cb.router.provider.AccountServiceProvider
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.MessageService
import com.cb.store.VipPresenter
import com.cb.store.VipTicketPresenter
import com.library.common.http.BaseResponse
import com.library.common.rx.RxLifecycleActivity
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.ConstellationInfo
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.UploadData
import com.net.httpworker.entity.VipTicketStoreData
import com.net.httpworker.entity.ad.ViewConfig
import com.sysaza.web.presenter.WebPresenter
import app.match.ConstellationActions
import event.EventMessage
import app.callback.StringHelper
import app.list.RequestView
import app.list.ActivityContract
import wrapper.ListenerWrapper
import app.message.MessageEntity
import org.greenrobot.eventbus.EventBus
import app.list.ActionListener
import app.account.PreferenceStore
import app.request.executor.ResponseObserver
import app.store.CurrentProductHolder
import app.core.AppUtils
import app.toast.ToastHelper
import app.wrapper.TaggedHolder
import app.callback3.RequestBuilder2
import app.info.AppInfo
import app.view.PlayHistoryView

/**
 * Each instance serves one request, and owner's runtime type is set by kind; for example, 3 needs
 * a MessageEntity, 13 a ListStatePresenter and 16 a Function1. Any kind not listed in a branch,
 * including values above 22, falls into the else branches, which cast owner to WebPresenter.
 */
class DispatchCallback(@JvmField val owner: Any?, @JvmField val kind: Int) : ResponseObserver() {

    /**
     * Failures either roll back UI or send state for the owner, or are ignored. Kinds 1, 2, 8, 9,
     * 12, 14, 17, 18 and 21 do nothing here, so their screens keep whatever they showed before the
     * request.
     */
    override fun onFailure(e: Throwable?) {
        when (kind) {
            0 -> {
                ToastHelper.getInstance().showToast(R.string.net_error)
            }
            1, 2 -> {}
            3 -> {
                // Marks the outgoing message as failed and persists it through the MessageService
                // from ServiceLocator, mirroring the FAIL path of the kind 3 success branch.
                val entity = owner as MessageEntity
                entity.status = Status.FAIL
                val service = ServiceLocator.resolve(MessageService::class.java) as MessageService
                service.updateMessage(entity)
            }
            4 -> {
                // Posts the same sticky event code that the kind 4 success branch posts when
                // languages are not set, so a failed language fetch is handled like an unset
                // preference. Being sticky, it also reaches subscribers that register later.
                EventBus.getDefault().postSticky(EventMessage(9014))
            }
            5 -> {
                e!!.message
                // owner is nullable here; with no RequestBuilder2 nothing is updated, otherwise
                // its ChattingPresenter marks the attached message as FAIL.
                val fileCallback = owner as RequestBuilder2?
                if (fileCallback != null) {
                    val payload = fileCallback.message as MessageEntity
                    (fileCallback.presenter as ChattingPresenter).updateIMMessageSendStatus(Status.FAIL, payload)
                }
            }
            6 -> StringHelper.logInfo("IMAppInitializer init:", e?.message, "Initializer")
            7 -> {
                // Passing null gives the presenter the same input as a success reply that carried
                // no data.
                val presenter = owner as FriendConversationPresenter
                presenter.getIntimacyConversation(null)
            }
            8, 9, 12, 14, 17, 18, 21 -> {}
            // The listener receives null, so a failed product request looks the same to it as a
            // reply without a payment list.
            10 -> {
                (owner as ActionListener?)?.onPaymentList(null)
            }
            11, 16 -> {
                e?.printStackTrace()
            }
            13 -> {
                val presenter = owner as ListStatePresenter<*>
                val request = presenter.request
                // The network-error view is shown only when nothing has been loaded yet. For
                // example, with 0 items it calls onNetError and then onRequestFinish, while with
                // 20 items already shown it calls only onRequestFinish, so the existing list
                // stays.
                if (request != null && request.getDataCount() <= 0) {
                    (presenter.view as RequestView?)?.onNetError()
                }
                (presenter.view as RequestView?)?.onRequestFinish()
            }
            15 -> {
                (owner as ConstellationActions?)?.clearUser()
            }
            19 -> {
                // Error handling for the call log screen is delegated to a static helper on
                // CallLogsActivity.
                com.cb.peachu.mine.activity.CallLogsActivity.handleOnNetError(owner as CallLogsActivity)
            }
            20 -> {
                ToastHelper.getInstance().showToast(com.cb.peachu.mine.R.string.net_error)
            }
            22 -> {
                val dialog = owner as BindInvitedCodeDialog
                // Re-enables the bind button at full opacity so the user can try again. The toast
                // is shown only while the dialog still has a context.
                dialog.binding.btnBind.isEnabled = true
                dialog.binding.btnBind.alpha = 1f
                if (dialog.context != null) {
                    ToastHelper.getInstance().showTextToast(0, "Binding error")
                }
            }
            else -> {
                (owner as WebPresenter).getServiceLinkLiveData().setValue(null)
            }
        }
    }

    private fun swallowError(e: Throwable?) {}

    private fun swallowErrorD(e: Throwable?) {}

    private fun swallowErrorE(e: Throwable?) {}

    private fun swallowErrorF(e: Throwable?) {}

    private fun swallowErrorG(e: Throwable?) {}

    private fun swallowErrorH(e: Throwable?) {}

    private fun swallowErrorI(e: Throwable?) {}

    private fun swallowErrorJ(e: Throwable?) {}

    private fun swallowErrorK(e: Throwable?) {}

    /**
     * Success replies are dispatched by the same kind values as onFailure. Branches that
     * dereference response with !! (kinds 0, 5, 19, 20, 21 and else) throw if a null response
     * arrives.
     */
    override fun onSuccess(response: BaseResponse<*>?) {
        when (kind) {
            0 -> {
                if (response!!.isSuccess) {
                    ToastHelper.getInstance().showToast(R.string.success)
                    val edit = owner as EditProfileActivity
                    // Only the edited field is written to the preference store: type 1 writes the
                    // nickname, 2 the gender and 3 the introduction. Any other type writes
                    // nothing, but the screen still refreshes user info and finishes.
                    if (EditProfileActivity.getTypeOf(edit) == 1) {
                        val callback = MultiCallback.getInstance()
                        val nick = EditProfileActivity.getNickNameOf(edit)
                        callback.preferenceStore.putString("user_name", nick)
                    } else if (EditProfileActivity.getTypeOf(edit) == 2) {
                        val callback = MultiCallback.getInstance()
                        val gender = EditProfileActivity.getGenderOf(edit)
                        callback.preferenceStore.putInt("user_gender", gender)
                    } else if (EditProfileActivity.getTypeOf(edit) == 3) {
                        val callback = MultiCallback.getInstance()
                        val intro = EditProfileActivity.getIntroductionOf(edit)
                        callback.preferenceStore.putString("user_introduction", intro)
                    }
                    EditProfileActivity.refreshUserInfo(edit)
                    edit.finish()
                }
            }
            1 -> {
                // The LiveData is updated only when a ViewConfig arrived, so a null payload leaves
                // the previous value in place.
                val viewConfig = response?.data as ViewConfig?
                if (viewConfig != null) {
                    (owner as AdPresenter)._viewConfigData.setValue(viewConfig)
                }
            }
            2 -> {
                // Both ad-id caches are overwritten, with null if the payload is missing.
                // preAutoAd then runs in every case, after the caches are set.
                ViewUtils.cachedNames = (response?.data as AppConfigData?)?.rewardAdIds
                ViewUtils.cachedKeys = (response?.data as AppConfigData?)?.interstitialAdIds
                (owner as AdvertInitializer).preAutoAd()
            }
            3 -> {
                val entity = owner as MessageEntity
                // A null response counts as a failure; either way the status is persisted through
                // MessageService.
                if (response != null && response.isSuccess) {
                    entity.status = Status.SUCCESS
                } else {
                    entity.status = Status.FAIL
                }
                val service = ServiceLocator.resolve(MessageService::class.java) as MessageService
                service.updateMessage(entity)
            }
            4 -> {
                // The presenter receives the list even when it is null. The sticky event goes out
                // only when data exists and its isIs_set flag is false; in every other case,
                // including missing data, a language code is computed from the list and stored in
                // AdTrackingInfo.
                val languages = (response?.data as FavLanguage?)?.list as MutableList<FavLanguage.FavLanguageBean>?
                val presenter = owner as FavLanguagePresenter
                presenter.handlerLanguageList(languages)
                val data = response?.data as FavLanguage?
                if (data != null) {
                    if (!data.isIs_set) {
                        EventBus.getDefault().postSticky(EventMessage(9014))
                    } else {
                        AdTrackingInfo.setLanguageCode(presenter.getLanguageListCode((response?.data as FavLanguage?)?.list))
                    }
                } else {
                    AdTrackingInfo.setLanguageCode(presenter.getLanguageListCode((response?.data as FavLanguage?)?.list))
                }
            }
            5 -> {
                val uploadData = response!!.data as UploadData?
                val success = response.isSuccess
                val fileCallback = owner as RequestBuilder2?
                if (success && uploadData != null) {
                    if (fileCallback != null) {
                        val path = uploadData.uploadPath
                        val presenter = fileCallback.presenter as ChattingPresenter
                        val payload = fileCallback.message as MessageEntity
                        val ok = presenter.uploadFileSuccess(path, payload)
                        if (ok) {
                            presenter.sendMessage(payload)
                        } else {
                            presenter.updateIMMessageSendStatus(Status.FAIL, payload)
                        }
                    }
                } else if (fileCallback != null) {
                    val payload = fileCallback.message as MessageEntity
                    (fileCallback.presenter as ChattingPresenter).updateIMMessageSendStatus(Status.FAIL, payload)
                }
            }
            6 -> {
                if (response != null) {
                    val config = response.data as AppConfigData?
                    if (config != null) {
                        StringHelper.logInfo("IMAppInitializer init:", config.agora, "Initializer")
                        val appId = config.agora
                        ServiceLocator.configure(appId)
                        (owner as IMAppInitializer).loginIM()
                    }
                }
            }
            7 -> {
                // list stays null when either the response or its data is missing, and the
                // presenter is still called.
                var list: List<IntimacyUser>? = null
                if (response != null) {
                    val data = response.data as IntimacyUser?
                    if (data != null) {
                        list = data.list
                    }
                }
                val presenter2 = owner as FriendConversationPresenter
                presenter2.getIntimacyConversation(list)
            }
            8 -> {
                if (response != null && response.isSuccess) {
                    val data = response.data as PlayHistoryEntity?
                    val presenter = owner as VideoHistoryPresenter
                    // A total of 0 shows the empty state. A null payload does not take this path
                    // and is passed to onHistoryList as null; an unsuccessful reply updates
                    // nothing.
                    if (data != null && data.total == 0) {
                        (presenter.view as PlayHistoryView?)?.showEmpty()
                    } else {
                        (presenter.view as PlayHistoryView?)?.onHistoryList(
                            response.data as PlayHistoryEntity?
                        )
                    }
                }
            }
            9 -> {
                if (response != null) {
                    // On failure the view is told cards are insufficient and the error code is
                    // passed to the presenter. A null response does nothing.
                    if (response.isSuccess) {
                        val view = (owner as VideoRecommendPresenter).view
                        view?.onCardEnough(
                            (response.data as BlurMsgEntity?)?.list
                        )
                    } else {
                        (owner as VideoRecommendPresenter).view?.onCardNotEnough()
                        (owner as VideoRecommendPresenter).parseErrorCode(response.errorCode)
                    }
                }
            }
            10 -> {
                val payment = (response?.data as ProductData?)?.payment
                // The process-wide payment cache changes only for a non-empty list, so an empty
                // reply keeps the earlier cached payment. The listener still receives whatever
                // list came back, empty or null.
                if (payment != null && !payment.isEmpty()) {
                    CurrentProductHolder.payment = (response?.data as ProductData?)?.payment
                }
                val pl = owner as ActionListener?
                if (pl != null) {
                    val list = (response?.data as ProductData?)?.payment
                    pl.onPaymentList(list)
                }
            }
            11 -> {
                if (response != null) {
                    // isShowAd is left unchanged when the response or its payload is null.
                    val adsView = response.data as AdsViewData?
                    if (adsView != null) {
                        (owner as VipPresenter).isShowAd = adsView.isView
                    }
                }
            }
            12 -> {
                // The ticket store view is updated only on success, and it may receive a null
                // payload.
                if (response != null && response.isSuccess) {
                    val viewStore = (owner as VipTicketPresenter).view
                    viewStore?.onVipTicketStore(
                        response.data as VipTicketStoreData?
                    )
                }
            }
            13 -> {
                val base = owner as ListStatePresenter<*>
                val loaded = base.view as RequestView?
                loaded?.onDataLoadSuccess(response?.data)
                val request = base.request
                if (request != null && request.getDataCount() <= 0) {
                    (base.view as RequestView?)?.onEmptyView()
                }
                (base.view as RequestView?)?.onRequestFinish()
            }
            14 -> {
                if (response != null && response.isSuccess) {
                    val presenter = owner as ConstellationPresenter
                    // Any running countdown is disposed before new values are applied, so two
                    // timers never tick at once. Missing fields default to next 0 and total
                    // 18*60*60 = 64800 seconds.
                    presenter.dayBoxCountDown?.dispose()
                    val next = (response.data as DayBoxConfig?)?.next_seconds ?: 0L
                    presenter.leftSeconds = next
                    val total = (response.data as DayBoxConfig?)?.total_seconds ?: (18 * 60 * 60L)
                    presenter.totalSeconds = total
                    val turntable = (response.data as DayBoxConfig?)?.sign_turntable_config
                    presenter.turntableConfig = turntable
                    val left = presenter.leftSeconds
                    // A countdown starts only when seconds remain. With next_seconds of 0, no
                    // timer is launched.
                    if (left != 0L) {
                        val current = presenter.leftSeconds!!
                        AppUtils.formatHoursMinutesSeconds(current * 1000)
                        val view = presenter.view
                        StringHelper.throwIfNotNull(view as ActivityContract?)
                        presenter.launchCountDown()
                    } else {
                        val view = presenter.view
                        StringHelper.throwIfNotNull(view as ActivityContract?)
                    }
                }
            }
            15 -> {
                // When no info arrives, constellation 1 is stored as the default. setInfo is still
                // called, possibly with null.
                var cons = 1
                if (response != null) {
                    val info = response.data as ConstellationInfo?
                    if (info != null) {
                        cons = info.myConstellation
                    }
                }
                MultiCallback.getInstance().preferenceStore.putInt(
                    "user_constellation",
                    cons
                )
                val action = owner as ConstellationActions?
                if (action != null) {
                    val constellationInfo = response?.data as ConstellationInfo?
                    action.setInfo(constellationInfo)
                }
            }
            16 -> {
                if (response != null) {
                    val adsView = response.data as AdsViewData?
                    if (adsView != null) {
                        // For this kind owner is a plain callback that receives the isView flag.
                        // Nothing is invoked when the payload is missing.
                        val visible = adsView.isView
                        (owner as Function1<Boolean?, Unit>).invoke(visible)
                    }
                }
            }
            17 -> {
                val fragment = owner as ConversationFragment
                val bannerView = fragment.viewBinding?.rlBanner
                // The banner container is hidden first and shown again only for a non-empty list.
                // An empty or missing list also hides the carousel.
                bannerView?.visibility = View.GONE
                val banners = (response?.data as AdsData?)?.msgBannerAds
                if (banners != null && !banners.isEmpty()) {
                    val showing = fragment.viewBinding?.rlBanner
                    showing?.visibility = View.VISIBLE
                    val carousel = fragment.viewBinding?.banner
                    carousel?.visibility = View.VISIBLE
                    fragment.bannerAdapter?.updateList(banners)
                } else {
                    fragment.viewBinding?.banner?.visibility = View.GONE
                }
            }
            18 -> {
                if (response != null && response.isSuccess) {
                    val info = response.data as UPInfo?
                    val holder = owner as TaggedHolder
                    val activity = holder.firstSlot as RxLifecycleActivity?
                    if (activity != null && info != null && !TextUtils.isEmpty(info.version)) {
                        val current = AppInfo.currentVersion()
                        if (AppInfo.compareVersion(current, info.version) < 0) {
                            val dialog = UpdateDialog()
                            holder.secondSlot = dialog
                            val adapter = ListenerWrapper()
                            adapter.target = holder
                            dialog.setOnBtnClickListener(adapter)
                            val args = Bundle()
                            args.putParcelable("info", info)
                            (holder.secondSlot as UpdateDialog).showDialog(activity, args)
                        }
                    }
                }
            }
            19 -> {
                // The call-log data, possibly null, is applied by a static helper on
                // CallLogsActivity.
                val data = response!!.data as CallRecordData?
                CallLogsActivity.applyCallLogsData(owner as CallLogsActivity, data)
            }
            20 -> {
                // Logout runs before dismissing, using the dialog's context, so the dialog must
                // still be attached. A failure shows the network-error toast instead.
                if (response!!.isSuccess) {
                    val dialog = owner as AccountCancelDialog
                    AccountServiceProvider.logout(dialog.requireContext())
                    dialog.dismissDialog()
                } else {
                    ToastHelper.getInstance().showToast(com.cb.peachu.mine.R.string.net_error)
                }
            }
            21 -> {
                if (response!!.isSuccess) {
                    val pwd = response.data as PwdData?
                    val dialog = owner as AccountDialog
                    // The field is assigned and then passed back through setPwdData, so whatever
                    // setPwdData does runs with the new value.
                    dialog.pwdData = pwd
                    val current = dialog.pwdData
                    dialog.setPwdData(current)
                }
            }
            22 -> {
                if (response != null) {
                    // The button is re-enabled on both outcomes. Success invokes the optional
                    // success callback and dismisses the dialog, while failure shows the server's
                    // errorMsg; a null response changes nothing.
                    if (response.isSuccess) {
                        val dialog = owner as BindInvitedCodeDialog
                        dialog.binding.btnBind.isEnabled = true
                        dialog.binding.btnBind.alpha = 1f
                        if (dialog.context != null) {
                            ToastHelper.getInstance().showTextToast(0, "Binding successful")
                        }
                        dialog.success?.invoke()
                        dialog.dismissDialog()
                    } else {
                        val dialog = owner as BindInvitedCodeDialog
                        dialog.binding.btnBind.isEnabled = true
                        dialog.binding.btnBind.alpha = 1f
                        if (dialog.context != null) {
                            ToastHelper.getInstance().showTextToast(0, response.errorMsg)
                        }
                    }
                }
            }
            else -> {
                // A successful reply with data stores the link under "service_url" and publishes
                // it. Anything else publishes null to the LiveData.
                if (response!!.isSuccess && response.data != null) {
                    val data = response.data as ServiceData
                    val url = data.link
                    val callback = MultiCallback.getInstance()
                    callback.preferenceStore.putString("service_url", url)
                    (owner as WebPresenter).getServiceLinkLiveData().setValue(url)
                } else {
                    (owner as WebPresenter).getServiceLinkLiveData().setValue(null)
                }
            }
        }
    }
}
