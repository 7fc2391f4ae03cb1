/*
 * Shows the home screen's overlays on top of a nested navigation host: a say-hi dialog, an ad
 * dialog, a floating ad banner and a new-pack promotion with a countdown. The presenter pushes
 * results in through the HomeOverlayView callbacks and two LiveData streams. viewBinding is
 * lateinit, so initViewBinding has to run before any method that touches views, or access throws.
 * The countdown timer stored on countDownView is shared state: it is cancelled before a new one
 * starts, when the presenter signals a stop, and on destroy. An EventBus message with code 9014
 * triggers a new fetch of recommended anchors.
 */
package com.cb.peachu.home.fragment

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.report.AnalyticsTracker
import com.cb.home.HomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.FragmentHomeBinding
import com.cb.peachu.home.dialog.AdDialog
import com.cb.peachu.home.dialog.NewUserDialog
import com.cb.router.provider.StoreServiceProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.common.base.BaseNewDialog
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import app.home.presenter.HomeOverlayView
import app.callback.ImageLoader2
import app.ui.anim.CountDownViewTimer
import app.wrapper.TaggedHolder
import app.account.MultiCallback
import app.account.PreferenceStore
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so the fragment can be created by path lookup instead
 * of by class reference.
 */
@Route(path = "/home/fragment")
class HomeFragment : BaseFragment2<HomePresenter, HomeOverlayView>(), HomeOverlayView {
    override fun getLayoutResId(): Int = R.layout.fragment_home
    /**
     * Bound in initViewBinding; every view access below goes through it.
     */
    private lateinit var viewBinding: FragmentHomeBinding
    /**
     * Holds the first ad passed to onFloatAd, whose wide picture fills the banner.
     */
    private var floatAdBean: AdsBean? = null
    private val mFragmentList: MutableList<Fragment> = mutableListOf()

    private var isShowDiscocer = true

    override fun initData() {
        // Both observers use this fragment as lifecycle owner, so LiveData stops delivering
        // updates once it is destroyed.
        presenter?.apply {
            productLiveData.observe(this@HomeFragment, HomeFragmentObserver(this@HomeFragment, 0))

            stopCountDown.observe(this@HomeFragment, HomeFragmentObserver(this@HomeFragment, 1))

        }
    }

    override fun initView(bundle: Bundle?) {

        // The page view is sent to both analytics backends; each tracker is nullable and is
        // skipped when absent.
        val thinkingAnalytics: ThinkingAnalyticsSDK? = AnalyticsTracker.thinkingAnalytics
        thinkingAnalytics?.track("anchor_list_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.firebaseAnalytics
        firebaseAnalytics?.logEvent("anchor_list_page", null)

        // The @Subscribe handler onReceiveEvent depends on this opt-in to receive messages.
        setNeedEventBus(true)

        viewBinding.llAdSet.setOnClickListener { onNoOpClick(it) }
    }

    override fun initViewBinding(view: View?) {
        // Throws if the base class passes a null view.
        viewBinding = FragmentHomeBinding.bind(view!!)
    }

    /**
     * The argument is ignored; any stop signal cancels and clears the running timer.
     */
    private fun onCountDownEnd(it: Int?) {
        viewBinding.countDownView?.apply {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
        }

    }

    private fun onNewPackProduct(it: Product?) {
        showNewPackLayout(it)

    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so it does not keep ticking against a view that is gone.
        viewBinding.countDownView.apply {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
        }

        StoreServiceProvider.delete()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onSignIn(config: SignInConfig?) {
    }

    /**
     * Does nothing for null data or an empty list; otherwise the dialog's listener sends the
     * chosen list back to the presenter's sayHi.
     */
    override fun onSayHi(sayHiData: SayHiData?, isNew: Boolean) {
        if (sayHiData == null) {
            return
        }
        if (!sayHiData.list.isNullOrEmpty()) {
            NewUserDialog().apply {
                setOnSayHiListener { list -> this@HomeFragment.presenter?.sayHi(list) }
            }.showDialog(context, Bundle().apply {
                putParcelable("anchorList", sayHiData)
                putBoolean("isNew", isNew)
            })
        }
    }


    override fun onAblumTips() {
    }

    /**
     * Expects a non-empty list; only the first ad is shown, and the banner is made visible only
     * after its image load is started.
     */
    override fun onFloatAd(data: MutableList<AdsBean>) {
        floatAdBean = data[0]
        ImageLoader2.loadImage(
            context, floatAdBean?.wide_pic, viewBinding.ivAdSet, R.drawable.shape_placeholder
        )
        viewBinding.llAdSet.visibility = View.VISIBLE
    }

    /**
     * Expects a non-empty list; only the first ad is handed to the dialog.
     */
    override fun onAdDialog(data: MutableList<AdsBean>) {
        val dialog: BaseNewDialog = AdDialog()
        dialog.showDialog(context, Bundle().apply {
            putParcelable("ads", data[0])
        })
    }

    override fun onReward60sDialog(reward60s: Int) {

    }


    override fun createPresenter(): HomePresenter? {
        return initPresenter(HomePresenter::class.java)
    }

    /**
     * Delivered on the main thread; codes other than 9014 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(member: EventMessage) {
        when (member.code) {
            9014 -> {
                presenter?.getRecommendAnchor()
            }
        }
    }

    /**
     * Moves the nested host between the two list fragments, then reports the mode. For example,
     * mode "b" while on hotFragment navigates to BHotFragment, but mode "b" while already on
     * BHotFragment does not navigate. Any mode other than "a" is reported as single_list.
     * currentDestination!! throws if the graph has no current destination.
     */
    override fun onIntoAOrB(mode: String) {
        val params: HashMap<String, Any> = HashMap()
        val navHostFragment = viewBinding.fragmentContainerView.getFragment<NavHostFragment>()
        val navController = NavHostFragment.findNavController(navHostFragment)
        val curId = navController.currentDestination !!.id
        if (mode == "a" && curId == R.id.BHotFragment) {
            navController.navigate(R.id.action_BHotFragment_to_hotFragment)
        }
        if (mode == "b" && curId == R.id.hotFragment) {
            navController.navigate(R.id.action_hotFragment_to_BHotFragment)
        }
        if (mode == "a") {
            val map = HashMap<String, Any>()
            map["list_mode"] = "double_list"
            AnalyticsTracker.trackEvent("ab_mode", map)
        } else {
            val map = HashMap<String, Any>()
            map["list_mode"] = "single_list"
            AnalyticsTracker.trackEvent("ab_mode", map)
        }

    }

    private fun onNoOpClick(v: View) {
    }

    private fun onNewPackClick(v: View) {
        // requireActivity throws if the fragment is detached when the click arrives.
        StoreServiceProvider.showCoinChargeDialog(requireActivity(), 13, null)
    }

    /**
     * Hides the pack on a null product or an empty discount. Spaces in the discount become line
     * breaks, so "50% OFF" shows on two lines. The stored time is read under "count_time_" +
     * userId + sign: user 42 with sign "x" reads "count_time_42x". A value of zero or less hides
     * only the countdown, and the pack itself stays visible and clickable.
     */
    private fun showNewPackLayout(product: Product?) {
        if (product == null) {
            viewBinding.llNewPack.visibility = View.GONE
            return
        }
        viewBinding.llNewPack.visibility = View.VISIBLE
        val discount = product.discount
        if (TextUtils.isEmpty(discount)) {
            viewBinding.llNewPack.visibility = View.GONE
            return
        }
        val discountText = discount!!.replace(" ", "\n")
        viewBinding.tvNewPackOff.text = discountText
        // These sizes of 10 are overwritten with 11 when a countdown is shown.
        viewBinding.countDownView.setTextSize(10f)
        viewBinding.countDownView.setTextColonSize(10f)
        val sign = product.sign
        viewBinding.countDownView.setOnTickListener(
            TaggedHolder(
                this, sign, false, 3
            )
        )
        // Any earlier timer is cancelled first so two timers never drive the same view.
        viewBinding.countDownView.apply {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
        }
        val multiCallback = MultiCallback.getInstance()
        val userId = multiCallback.userId
        val preferences: SharedPreferences? = multiCallback.preferenceStore.preferences
        // Remaining time defaults to one day in milliseconds
        var time = 86400000L
        // Without preferences, the one-day default is used.
        if (preferences != null) {
            time = preferences.getLong(
                "count_time_$userId" + sign, 86400000L
            )
        }
        if (time > 0) {
            viewBinding.countDownView.visibility = View.VISIBLE
            viewBinding.countDownView.setTextSize(11f)
            viewBinding.countDownView.setTextColonSize(11f)
            viewBinding.countDownView.setTextColonColor(Color.parseColor("#FFFFFF"))
            viewBinding.countDownView.setTextColor(Color.parseColor("#FFFFFF"))
            val countDownView = viewBinding.countDownView
            countDownView.countDownTimer = CountDownViewTimer(countDownView, time)
            countDownView.countDownTimer!!.start()
        } else {
            viewBinding.countDownView.visibility = View.GONE
        }
        viewBinding.llNewPack.setOnClickListener { onNewPackClick(it) }
    }



    /**
     * Static entry points that call the private handlers on a given instance, so outside callers
     * need only the fragment. The companion's onNoOpClick does nothing.
     */
    companion object {
        @JvmStatic fun onNewPackClick(fragment: HomeFragment, view: View) = fragment.onNewPackClick(view)
        @JvmStatic fun onNewPackProduct(fragment: HomeFragment, product: Product?) = fragment.onNewPackProduct(product)
        @JvmStatic fun onCountDownEnd(fragment: HomeFragment, value: Int?) = fragment.onCountDownEnd(value)
        fun onNoOpClick(v: View) {}
    }
}
