/*
 * Bottom-sheet dialog that hosts ProgramListAdapter and serves as the ProgramView for a
 * ProgramPresenter. A show call packs anchorId and isChatting into a Bundle, and parseBundle reads
 * them back. initView builds the adapter, sets its countdown base and wires click handling back to
 * this dialog. initData then attaches the presenter and either requests the list (chatting) or
 * loads the list given earlier through setProgramList. Presenter callbacks either pass purchase
 * results to the listener's buy callback or open coin, VIP, gift and ad prompts. Dismissing the
 * dialog stops every countdown.
 */
package com.cb.peachu.programkit

import app.click.AdEventReporter
import buy.ProgramBuyBridge
import callback.ProgramListCallback
import com.cb.advert.AdvertRegistry
import com.cb.program.ProgramPresenter
import com.app.report.AnalyticsTracker
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.program.ProgramBuyResultCallback
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.ProgramList
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import order.ProgramView
import org.chromium.net.b
import app.toast.ToastHelper
import vip.VipChargeListener

class ProgramListDialog : BaseBottomDialog(), ProgramView {

    /**
     * Cast to ProgramBuyBridge on order results; when it is unset or its callback is null, those
     * results are dropped.
     */
    private var listener: ProgramListCallback? = null

    companion object {
        /**
         * Type codes for showAd that choose the placement label reported in tracking.
         */
        const val SHOW_ORDER_AD = 0
        const val SHOW_CLOSE_AD = 1
    }

    var presenter: ProgramPresenter? = null

    var anchorId: String? = ""
    private var project: String? = ""
    var isChatting = false
    /**
     * Used only when isChatting is false; setProgramList must be called before initData for the
     * rows to appear.
     */
    private var programList: List<ProgramList>? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ProgramListAdapter? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_program_list, container, false)
    }

    override fun parseBundle(data: Bundle?) {
        anchorId = data?.getString("anchorId")
        // A missing Bundle falls back to false, and Bundle.getBoolean also returns false for a
        // missing key.
        isChatting = data?.getBoolean("isChatting") ?: false
    }

    /**
     * addAll takes effect only if initView has already created the adapter.
     */
    override fun initData() {
        presenter = ViewModelProvider(this).get(ProgramPresenter::class.java)
        presenter?.onAttachView(this)
        presenter?.getAdShow()

        if (isChatting) {
            presenter?.getProgramList(anchorId)
        } else {
            programList?.run {
                adapter?.addAll(this)
            }
        }
    }

    override fun initView(view: View?) {
        recyclerView = view?.findViewById(R.id.program_recycler)
        adapter = context?.let { ProgramListAdapter(it, isChatting) }
        // Marks the moment every locked row's remaining seconds are counted from.
        adapter?.setTempTime(SystemClock.elapsedRealtime())
        recyclerView?.adapter = adapter
        // Any click on a row goes through this listener back to the dialog.
        adapter?.listener = b(this, 5)
        // A dismissal is tracked only in chatting mode.
        setDialogDismissListener { _ ->
            if (isChatting) {
                AnalyticsTracker.track("close_im_program", run {
                    mutableMapOf("anchor_id" to anchorId.toString())
                })
            }
        }
    }

    fun showProgramListDialog(context: Context?, anchorId: String?, isChatting: Boolean) {
        showDialog(context, Bundle().apply {
            putString("anchorId", anchorId)
            putBoolean("isChatting", isChatting)
        })
    }

    /**
     * Same as showProgramListDialog except that isChatting defaults to true.
     */
    fun showProgramListDialogInApp(context: Context?, anchorId: String?, isChatting: Boolean = true) {
        showDialog(context, Bundle().apply {
            putString("anchorId", anchorId)
            putBoolean("isChatting", isChatting)
        })
    }

    override fun onProgramList(data: List<ProgramList>?) {
        // Null or empty results leave the list unchanged; other data is appended to the rows
        // already there.
        if (!data.isNullOrEmpty()) {
            adapter?.addAll(data)
        }
    }

    fun showAd(type: Int) {
        var placement: Any = Unit
        // Cleared before the readiness check, so even an ad that is not ready uses up the flag.
        presenter?.isShowAd = false
        // A type other than the two constants leaves placement as Unit in the tracking data.
        when (type) {
            SHOW_ORDER_AD -> {
                placement = "order_programme"
            }
            SHOW_CLOSE_AD -> {
                placement = "close_packages_pop"
            }
        }
        // The placement id is chosen at random by the registry; it is tracked even when no ad is
        // ready, and the ad is shown only when isAdReady is true.
        val placementId = AdvertRegistry.getInstance().randomPlacementId(1)
        val isAdReady = AdvertRegistry.getInstance().isAdReady(placementId)
        AnalyticsTracker.track(
            "ad_call", mapOf(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to placement,
                "ad_if_ready" to isAdReady,
            )
        )
        if (isAdReady) {
            AdvertRegistry.getInstance().showAd(placementId, requireActivity(), AdEventReporter(placement, 6))
        }
    }

    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        ((listener as ProgramBuyBridge?)?.callback as ProgramBuyResultCallback?)?.onBuySuccess(anchorId, program)
        // The dialog closes only on success; on failure it stays open.
        dismissDialog()
    }

    override fun onPlaceOrderFailure(error: String?) {
        ((listener as ProgramBuyBridge?)?.callback as ProgramBuyResultCallback?)?.onBuyFailure(error)
    }

    override fun onNeedChargeCoin() {
        context?.let {
            // Coin charge dialog plus an insufficient-balance toast; the toast is shown even when
            // context is null.
            StoreServiceProvider.showCoinChargeDialog(it, 6, null)
        }
        ToastHelper.getInstance().showToast(R.string.insufficient_balance)
    }

    override fun onNeedChargeVip() {
        context?.let {
            StoreServiceProvider.showVipChargeDialog(
                it,
                6,
                VipChargeListener(this, 10)
            )
        }
        // Shown even when context is null and the VIP dialog is skipped.
        ToastHelper.getInstance().showToast(R.string.you_not_vip)
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(
            requireContext(),
            1,
            null
        )
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(
            requireContext(),
            1,
            null
        )
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(
            requireContext(),
            1,
            null
        )
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(
            requireContext(),
            1,
            null
        )
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(context)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(context)
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(requireContext(), code)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes the row tickers so none keep running after the dialog is gone.
        adapter?.cancelCountDown()
    }

    fun getProject(): String? {
        return project
    }

    fun setProject(project: String) {
        this.project = project
    }

    fun setListener(listener: ProgramListCallback) {
        this.listener = listener
    }

    /**
     * Only read by initData, so it must be set before the dialog is shown.
     */
    fun setProgramList(programList: List<ProgramList>) {
        this.programList = programList
    }
}
