/*
 * Drives the profile screen: it binds one root layout plus three sub-layouts found inside it,
 * attaches a handler to each tappable row, and repaints the header, balance and feature rows each
 * time the presenter's user LiveData emits. Every listener and every UI write goes through
 * nullable bindings, so initViewBinding has to fill them before initView runs, or those calls
 * silently do nothing. Click handlers live in the companion object and take the fragment as an
 * argument when they need its context, fields or presenter. The card count written during a
 * refresh is kept in cardNum so the card screen can receive it later. onResume and onPause start
 * and stop the VIP shimmer and send page-visit and stay-time events.
 */
package com.cb.peachu.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.mine.MinePresenter
import com.cb.peachu.mine.activity.AboutActivity
import com.cb.peachu.mine.activity.CallLogsActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.mine.activity.LevelActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.mine.databinding.FragmentMineBinding
import com.cb.peachu.mine.databinding.MineChargeLayoutBinding
import com.cb.peachu.mine.databinding.MineFeaturesListLayoutBinding
import com.cb.peachu.mine.databinding.MineUserInfoLayoutBinding
import com.cb.peachu.mine.dialog.AccountDialog
import com.cb.peachu.mine.dialog.BindInvitedCodeDialog
import com.app.report.AnalyticsTracker
import com.cb.router.provider.StoreServiceProvider
import com.facebook.internal.B_2
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.UserRepository
import app.account.MultiCallback
import result.ResultCallback2
import app.list.ActivityContract
import options.ImageRequestOptions
import app.callback.ImageLoader2
import params.ParamsMap
import params.RequestParams
import app.router.RouterHelper
import scheduler.ActivityScheduler
import app.router2.RouterUtils
import app.account.PreferenceStore
import span.SpanTextBuilder

/**
 * Registered under this path so the router can create the fragment from the path string instead of
 * a class reference.
 */
@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, ActivityContract>() {

    /**
     * Root binding; the other three bindings are created from its root, so all four stay null when
     * no view was supplied.
     */
    private var viewBinding: FragmentMineBinding? = null

    private var headerViewBind: MineUserInfoLayoutBinding? = null

    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null

    private var mineFeaturesListLayoutBind: MineFeaturesListLayoutBinding? = null

    private var accountDialog: AccountDialog? = null

    /**
     * Holds the card count as text from the latest non-null refresh; it stays empty until the
     * first server data arrives and is passed on by onChatCardClick.
     */
    private var cardNum = ""

    // 更新 UI 状态
    private fun refreshUserInfoUI(mineData: UserData?) {
        // Works in two passes: first the login-dependent header controls are set from the stored
        // role and login type, then names, IDs and the avatar are filled either from cached
        // account values, when the argument is null, or from the server UserData.
        Log.i("UserModel","refreshUserInfoUI:1")
         // Role 4 hides the share icon, the security centre and the level row, and labels the
         // button "Edit"; any other role falls through to the stored login type.
         if (MultiCallback.getInstance().userRole == 4) {
            headerViewBind?.ivShare?.hide()
            mineFeaturesListLayoutBind?.tvSecurityCenter?.hide()
            headerViewBind?.btnSocialLogin?.show()

            headerViewBind?.btnSocialLogin?.text = "Edit"
            headerViewBind?.llLevel?.visibility = View.GONE
        } else {
            // login_type defaults to 0, so a missing key is treated like any value other than 7
            // and gives the "Edit" label.
            val loginType = MultiCallback.getInstance().preferenceStore.getInt("login_type", 0)
            // onProfileClick runs the same role and login_type checks in the same order, so the
            // button's label always matches the screen a tap opens.
            if (loginType == 7) {
                headerViewBind?.btnSocialLogin?.show()
                headerViewBind?.llMask?.hide()
                headerViewBind?.btnSocialLogin?.text = "Login"
            }else{
                headerViewBind?.btnSocialLogin?.show()
                headerViewBind?.btnSocialLogin?.text = "Edit"
            }
            headerViewBind?.llLevel?.visibility = View.VISIBLE
        }
        Log.i("UserModel","refreshUserInfoUI:2")
        if (mineData == null) {
            headerViewBind?.tvUserName?.text =
                MultiCallback.getInstance().userName
            headerViewBind?.tvUserId?.text = String.format("ID:%s", MultiCallback.getInstance().userId)

            val photo = MultiCallback.getInstance().preferenceStore.getString(
                "user_photo",
                ""
            )
            // 居中裁剪的请求选项只创建一次
            if (ImageRequestOptions.centerCropOptions == null) {
                ImageRequestOptions.centerCropOptions = ImageRequestOptions().centerCrop().autoClone()
            }
            // ImageLoader2.options is shared static state, so it is assigned right before each
            // load; the load then uses the centre-crop options and not whatever another caller set
            // last.
            ImageLoader2.options = ImageRequestOptions.centerCropOptions
            ImageLoader2.load(context, photo, headerViewBind?.ivUserAvatar)

        } else {
             Log.i("UserModel","refreshUserInfoUI:"+mineData?.diamonds)
            val data = mineData.user

            // The listener captures this emission's UserData; every refresh replaces it, so a tap
            // always checks the latest VIP state.
            mineFeaturesListLayoutBind?.rlMyVip?.setOnClickListener { onVipTicketClick(mineData, this, it) }
            headerViewBind?.tvUserName?.text = data?.nickname
            headerViewBind?.tvUserId?.text = String.format("ID:%s", data?.id)
            mineChargeLayoutBind?.tvCoins?.text = getString(R.string.mine_diamonds,mineData?.diamonds)
            mineFeaturesListLayoutBind?.tvCardNum?.text = mineData?.card_num.toString()
            // Saved for onChatCardClick, which sends it to the card screen as the card_num extra.
            cardNum = mineData?.card_num.toString()
            // avatar_verify wins whenever TextUtils.isEmpty says it has content; for example a
            // null avatar_verify falls back to avatar.
            var imgUrl: String? = ""
            //优先显示修改后的头像
            imgUrl = if (!TextUtils.isEmpty(data.avatar_verify)) {
                data.avatar_verify
            } else {
               data.avatar
            }
            if (ImageRequestOptions.centerCropOptions == null) {
                ImageRequestOptions.centerCropOptions = ImageRequestOptions().centerCrop().autoClone()
            }
            ImageLoader2.options = ImageRequestOptions.centerCropOptions
            ImageLoader2.load(context, imgUrl, headerViewBind?.ivUserAvatar)

            // INVISIBLE keeps the flag's space in the header, while the VIP row below uses GONE
            // and collapses fully.
            if (mineData.is_vip) {
                headerViewBind?.ivVipFlag?.visibility = View.VISIBLE//vip标志
            } else {
                headerViewBind?.ivVipFlag?.visibility = View.INVISIBLE
            }

            if (mineData.vip_entrance) {//我的vip栏是否可以显示
                mineFeaturesListLayoutBind?.rlMyVip?.visibility = View.VISIBLE
                mineFeaturesListLayoutBind?.tvVipTime?.text = mineData.vip_expire_time
            } else {
                mineFeaturesListLayoutBind?.rlMyVip?.visibility = View.GONE
            }

            if (mineData.isDisplayInviteCode) {//邀请码是否可以显示
                mineFeaturesListLayoutBind?.rlInvite?.show()
            } else {
                mineFeaturesListLayoutBind?.rlInvite?.hide()
            }
            // The invite code text is written even when the row is hidden; onInviteClick reads
            // this text to decide whether to offer the bind dialog.
            mineFeaturesListLayoutBind?.tvInviteNum?.text = mineData.invite_code.toString()

           // Skipped entirely when user_levels_info is null, which leaves the level icon from any
           // earlier refresh in place.
           mineData.user_levels_info?.run {
                // The drawable is looked up by name, so level 3 resolves to ic_level_3;
                // getIdentifier returns 0 when no drawable of that name exists.
                val id = resources.getIdentifier(
                    "ic_level_" + user_levels,
                    "drawable",
                    requireActivity().packageName
                )
                headerViewBind?.ivLevel?.setImageResource(id)

                val level = user_levels
                val distance = empirical_value
                // A non-numeric empirical_cur is caught and only printed, so one bad field cannot
                // abort the rest of the refresh; an empty value skips parsing.
                try {
                    if(empirical_cur.isNotEmpty()){
                        empirical_cur.toFloat()
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            //卡片是否可以显示
            if(mineData.is_card_flag){
                mineFeaturesListLayoutBind?.rlCards?.show()
            }else{
                mineFeaturesListLayoutBind?.rlCards?.hide()
            }

        }
    }


    /**
     * Handlers that only use singletons and the router take just the view; the ones that need a
     * context, cardNum, a binding or the presenter take the fragment explicitly.
     */
    companion object {
        private fun openAbout(mineFragment: MineFragment, view: View?) {//关于
            mineFragment.startActivity(Intent(mineFragment.context, AboutActivity::class.java))
        }
        /**
         * Both trackers are called with ?., so a tracker that is not set up only skips its own
         * event and the share still opens.
         */
        private fun onShareClick(mineFragment: MineFragment, view: View?) {//我的分享
            mineFragment.shareToGp()
            AnalyticsTracker.thinkingAnalytics?.track("click_share_app", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_share_app", null)
        }

        fun openVipStore(view: View?) {//vip商店
            val params = ParamsMap(2)
            params.add("mine_vip_click", "event")
            RouterUtils.trackEventParams(params)
            RouterHelper.getInstance().build("/store/vip/activity").withString("source", "vip_store").navigation()
        }

        fun openCustomerService(view: View) {//客服
            // A missing service_url key yields the default, and the web screen is opened with that
            // value as it stands.
            val serviceUrl = MultiCallback.getInstance().preferenceStore.getString("service_url", "")
            RouterHelper.getInstance().build("/web/activity").withString("webUrl", serviceUrl)
                .withBoolean("loadMethod", true).withBoolean("isCustomer", true)
                .navigation()
        }

        fun openSafeCenter(view: View) {//安全中心
            // The URL is the shared base from B_2.t plus a fixed hash-route path for the web
            // screen.
            val url = B_2.t + "/new_h5/#/safe_center"
            RouterHelper.getInstance().build("/web/activity").withString("webUrl", url).withBoolean("loadMethod", true)
                .withBoolean("isCustomer", true).navigation()
        }

        /**
         * Checks run in a fixed order: role 4 always opens the profile, whatever the login type;
         * otherwise login_type 7 opens the login screen; anything else opens the profile.
         */
        fun onProfileClick(view: View) {
            if(MultiCallback.getInstance().userRole == 4){
                RouterHelper.getInstance().build("/ugc/profile/activity").navigation()
                return
            }

            val loginType = MultiCallback.getInstance().preferenceStore.getInt("login_type", 0)
            if(loginType == 7){
                RouterHelper.getInstance().build("/login/activity").navigation()
                return
            }
            RouterHelper.getInstance().build("/ugc/profile/activity").navigation()

        }

        /**
         * The event is tracked before the context check, so it is still sent when the fragment is
         * detached, but nothing else happens then. The store navigation is the lambda given to
         * ResultCallback2, which subscribes to the queryInfo call with query_type 8, so it does
         * not run directly on the tap.
         */
        private fun onDiamondClick(mineFragment: MineFragment, view: View?) {//金币商城
            val params = ParamsMap(2)
            params.add("mine_diamond_click", "event")
            RouterUtils.trackEventParams(params)
            mineFragment.context?.let {
                val listener = ResultCallback2(it, 8) {
                    RouterHelper.getInstance().build("/store/diamonds/activity").withString("source", "coin_store")
                        .navigation()
                }
                val body = RequestParams(18)
                body.add(8, "query_type")
                body.add(null, "extra_info")
                UserRepository.getApi().queryInfo(body.build()).compose(ActivityScheduler(null, 0))
                    .subscribe(listener)
            }

        }

        private fun onLevelClick(mineFragment: MineFragment, view: View?) {//等级
            mineFragment.startActivity(Intent(mineFragment.context, LevelActivity::class.java))
            AnalyticsTracker.thinkingAnalytics?.track("click_user_level", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("click_user_level", null)
        }

        /**
         * cardNum is still empty when no server data has arrived yet, so the extra can be empty.
         */
        private fun onChatCardClick(mineFragment: MineFragment, view: View?) {//我的卡片
            val intent = Intent(mineFragment.context, ChatCardActivity::class.java)
            intent.putExtra("card_num",mineFragment.cardNum)
            mineFragment.startActivity(intent)
        }

        fun openUgcProfile(view: View) {//ugc个人主页
            val bundle = Bundle()
            RouterHelper.getInstance().build("/ugc/profile/activity").with(bundle).navigation()
        }

        private fun openSettings(mineFragment: MineFragment, view: View?) {//设置
            mineFragment.startActivity(Intent(mineFragment.context, SettingActivity::class.java))
        }

        /**
         * Acts only when no invite code is shown; after a successful bind the presenter
         * re-requests user info so the screen can show the new code.
         */
        private fun onInviteClick(mineFragment: MineFragment, view: View?) {//绑定邀请码
            val text = mineFragment.mineFeaturesListLayoutBind?.tvInviteNum?.text
            if (text.isNullOrEmpty()) {
                val bindInvitedCodeDialog = BindInvitedCodeDialog()
                bindInvitedCodeDialog.setBindInviteCodeListener {
                    mineFragment.presenter?.getUserInfo()
                }
                bindInvitedCodeDialog.showDialog(mineFragment.requireContext(), null)
            }
        }

        /**
         * VIP users go to the ticket page; others get the ticket dialog, and the handler returns
         * silently if the fragment has no context.
         */
        fun onVipTicketClick(mineData: UserData, mineFragment: MineFragment,view: View?) {//mine fragment vip栏点击
                if (mineData.is_vip == true){
                    RouterHelper.getInstance().build("/store/vip/ticket/activity").navigation()
                }else{
                    val context = mineFragment.context?:return
                    StoreServiceProvider.showVipTicketDialog(context, 21)
                }
        }

        /**
         * The dialog is created once and reused on later taps; with no context it is not created,
         * and the ?. call then shows nothing.
         */
        private fun showAccountDialog(mineFragment: MineFragment,view: View?) {
            if (null == mineFragment.accountDialog){
                mineFragment.accountDialog = mineFragment.context?.let {
                     AccountDialog()
                }
            }
            mineFragment.accountDialog?.doShow(mineFragment.context)
        }


    }


    /**
     * Sends plain text through the system chooser; the text is the B_2.p prefix followed by the
     * stored share link, and a failed launch is caught and printed instead of crashing.
     */
    private fun shareToGp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // NEW_TASK lets the chooser start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.type = "text/plain"

        // 设置要分享的内容
        val share_link = B_2.p + MultiCallback.getInstance().preferenceStore.getString(
            "user_share_link",
            ""
        )
        intent.putExtra(Intent.EXTRA_TEXT, share_link)

        // 调用系统的分享功能
        val chooser = Intent.createChooser(intent, "Share To")
        try {
            context?.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Observing with the fragment as lifecycle owner delivers emissions only while it is started
     * and drops the observer when it is destroyed; every emission, null included, goes to
     * refreshUserInfoUI.
     */
    override fun initData() {
        presenter?.userLiveData?.observe(this, Observer {
            Log.i("UserModel","observeForever:1")
            refreshUserInfoUI(it) // 更新 UI
        })
    }

    /**
     * Each listener is attached through a nullable binding, so this has to run after
     * initViewBinding or the taps do nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        headerViewBind?.mineUserInfoLayout?.setOnClickListener { openUgcProfile(it) }
        headerViewBind?.btnSocialLogin?.setOnClickListener { onProfileClick(it) }
        mineChargeLayoutBind?.rlVip?.setOnClickListener { openVipStore(it) }
        mineFeaturesListLayoutBind?.cvService?.setOnClickListener { openCustomerService(it) }
        mineFeaturesListLayoutBind?.cvAboutUs?.setOnClickListener { openAbout(this, it) }
        headerViewBind?.flSetting?.setOnClickListener { openSettings(this, it) }
        mineFeaturesListLayoutBind?.cvAccountInfo?.setOnClickListener { showAccountDialog(this, it) }
        mineFeaturesListLayoutBind?.rlInvite?.setOnClickListener { onInviteClick(this, it) }

        // The security-centre label is rebuilt as bold styled text before its click handler is
        // attached.
        val text = SpanTextBuilder.from(mineFeaturesListLayoutBind?.tvSecurityCenter)
        text.append(getString(R.string.str_security_centre))
        text.bold = true
        text.build()
        mineFeaturesListLayoutBind?.tvSecurityCenter?.setOnClickListener { openSafeCenter(it) }

        mineChargeLayoutBind?.rlCoin?.setOnClickListener { onDiamondClick(this, it) }

        headerViewBind?.llLevel?.setOnClickListener { onLevelClick(this, it) }
        headerViewBind?.flMyShare?.setOnClickListener { onShareClick(this, it) }
        mineFeaturesListLayoutBind?.rlCards?.setOnClickListener { onChatCardClick(this, it) }
        // The call-log entry is found by id on the root view rather than through a binding field.
        viewBinding?.root?.findViewById<View>(R.id.tv_call_logs)?.setOnClickListener { startActivity(Intent(context, CallLogsActivity::class.java)) }

    }

    /**
     * The pre-draw listener is removed before the shimmer stops, so no draw callback is left on
     * the view tree while the page is paused.
     */
    override fun onPause() {
        super.onPause()
        mineChargeLayoutBind?.shimmerVipLayout?.run {
            if (preDrawListener != null) {
                viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
            stopShimmer()
        }

        // stayDuration comes from the base class and is sent as the only parameter of the leave
        // event.
        stayDuration.let {
            mutableMapOf<String, Any?>(
                "stay_duration" to it,
            ).let {
                AnalyticsTracker.logEvent("left_my_page", it)
            }
        }
    }

    /**
     * The shimmer is restarted here because onPause stops it, so it only animates while the page
     * is visible.
     */
    override fun onResume() {
        super.onResume()
        mineChargeLayoutBind?.shimmerVipLayout?.startShimmer()
        AnalyticsTracker.thinkingAnalytics?.track("my_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("my_page", null)
        RouterUtils.trackEvent("mine_page_show")
    }

    /**
     * All three sub-layout bindings are bound against the same root, so their views must be part
     * of fragment_mine.
     */
    override fun initViewBinding(view: View?) {

        viewBinding = view?.let { FragmentMineBinding.bind(it) }
        headerViewBind = viewBinding?.root?.let { MineUserInfoLayoutBinding.bind(it) }
        mineChargeLayoutBind = viewBinding?.root?.let { MineChargeLayoutBinding.bind(it) }
        mineFeaturesListLayoutBind = viewBinding?.root?.let { MineFeaturesListLayoutBinding.bind(it) }

    }

    /**
     * The base class's initPresenter creates the MinePresenter from its class object.
     */
    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }
}
