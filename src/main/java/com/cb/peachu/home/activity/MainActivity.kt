/*
 * Runs the home screen, which is reached by its route path and built only after the presenter
 * reports that the user has loaded. onUserLoad fills the container with one of two views. For role
 * 4, when the review service supplies one, it uses a review view. Otherwise it uses a
 * MainContentLayout whose ViewPager2 holds three routed fragments. It then asks the presenter for
 * the unread count and the limited product list. Later presenter callbacks reach that layout
 * through getIMainUiImpl, which returns null until the layout exists, so callbacks that arrive
 * earlier are dropped. EventBus messages 9001 and 9019 repeat the product list request, and
 * leaving takes two back presses within two seconds.
 */
package com.cb.peachu.home.activity

import app.account.MultiCallback
import app.wrapper.TaggedHolder as AlertHandler
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.home.MainPresenter
import com.cb.home.OnMainInit
import com.cb.peachu.home.MainContentLayout
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivityMainBinding
import com.cb.peachu.home.databinding.MainBottomLayoutBinding
import com.cb.peachu.home.databinding.MainContentLayoutBinding
import com.cb.peachu.home.dialog.DynamicContentDialog
import com.cb.peachu.home.dialog.ServicePrivacyDialog
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.MainServiceProvider
import com.cb.router.review.IReviewService
import com.cb.rtm.im.entity.notify.DynamicDialogNotify
import com.facebook.internal.B_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.base.ActivityTracker
import com.library.common.rx.RxLifecycleActivity
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.UserRepository
import app.home.presenter.MainView
import event.EventMessage
import mainui.CallbackReceiver
import mainui.HomeCallback
import app.ui.callbacks.DispatchCallback as ResultObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import params.RequestParams
import app.router.RouterHelper
import scheduler.ActivityScheduler
import app.toast.ToastHelper
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback as ExitElementCallback

@Route(path = "/home/main/activity")
class MainActivity : BaseActivity<MainPresenter, MainView>(), MainView, HomeCallback {

    /**
     * Set in initViewBinding. getIMainUiImpl reads its contentView container, so it must be bound
     * before any presenter callback touches the UI.
     */
    private lateinit var viewBinding: ActivityMainBinding
    private var bottomLayoutBinding: MainBottomLayoutBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun createPresenter(): MainPresenter {
        return initPresenter(MainPresenter::class.java)
    }

    /**
     * Caps the badge text: 150 or 99 gives "99+", 5 gives "5", and 0 or a negative count hides the
     * badge and sets empty text. Nothing happens while no content layout is attached.
     */
    override fun updateImUnReadNum(unReadNum: Int) {
        val ui = getIMainUiImpl() ?: return
        val binding: MainContentLayoutBinding = (ui as MainContentLayout).binding
        val unReadCountStr: String = if (unReadNum >= 99) {
            binding.tvNewMessageCount.visibility = View.VISIBLE
            "99+"
        } else if (unReadNum > 0) {
            binding.tvNewMessageCount.visibility = View.VISIBLE
            unReadNum.toString()
        } else {
            binding.tvNewMessageCount.visibility = View.GONE
            ""
        }
        binding.tvNewMessageCount.text = unReadCountStr
    }

    override fun hasShowDiscoverPage(hasShown: Boolean) {
    }

    /**
     * The country code update runs only when B_2.m is not 12 and the holder's firstSlot is an
     * RxLifecycleActivity. The request is composed with an ActivityScheduler for that activity,
     * and its result goes to a ResultObserver. The intent extras are passed to the presenter's
     * parseFcm in either case.
     */
    override fun initData() {
        if (B_2.m != 12) {
            val handler = AlertHandler(this)
            val activity = handler.firstSlot as RxLifecycleActivity?
            if (activity != null) {
                val observer = ResultObserver(handler, 18)
                val params = RequestParams(18)
                UserRepository.apiService.updateCountryCode(params.build())
                    .compose(ActivityScheduler(activity, 0))
                    .subscribe(observer)
            }
        }
        presenter?.parseFcm(intent.extras)
    }

    public override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        ImmersionBar.with(this)
            .fitsSystemWindows(false).statusBarColor(R.color.translate)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityMainBinding.bind(view)
    }

    override fun onAccountTokenError() {
        AccountServiceProvider.tokenError(this)
    }
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private var lastPressBackTime: Long = 0
    /**
     * Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms (1500 ms
     * later) finishes the activity. A press at 13000 ms instead (3000 ms later) shows the toast
     * again and stores the new time.
     */
    override fun onBackPressed() {
        val currentPressBackTime = System.currentTimeMillis()
        if (currentPressBackTime - lastPressBackTime > 2 * 1000) {
            ToastHelper.getInstance()
            ToastHelper.getInstance().showToast(R.string.press_again_exit)
            lastPressBackTime = currentPressBackTime
        } else {
            finish()
        }
    }
    /**
     * The activity-transitions feature has to be requested before the window's content is set, so
     * it and the shared-element exit callback are set up ahead of super.onCreate. The overlay is
     * turned off so shared elements are drawn in the window's own view hierarchy. OnMainInit
     * observes this activity's lifecycle from the start.
     */
    override fun onCreate(arg0: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val helper = ExitElementCallback()
        helper.isSharedElementReenterTransitionEnabled = true
        helper.shapeProvider = ExitElementCallback.ShapeableViewShapeProvider()
        setExitSharedElementCallback(helper)
        window.setSharedElementsUseOverlay(false)
        lifecycle.addObserver(OnMainInit)
        super.onCreate(arg0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDeviceDisconnect() {
        AccountServiceProvider.deviceOffline(this)
    }

    override fun changeToHome() {
    }

    /**
     * Returns the first child of the content container only when it implements CallbackReceiver.
     * An empty container, or a first child of another type, gives null.
     */
    private fun getIMainUiImpl(): CallbackReceiver? {
        return if (viewBinding.contentView.childCount <= 0) {
            null
        } else {
            val view = viewBinding.contentView.getChildAt(0)
            if (view is CallbackReceiver) {
                view
            } else null
        }
    }

    /**
     * Ignored until initFragments has attached the content layout.
     */
    override fun onProductList(product: Product?, startTime: Long?, endTime: Long?) {
        if (getIMainUiImpl() == null) {
            return
        }
        (getIMainUiImpl() as MainContentLayout).onProductList(product, startTime, endTime)
    }

    /**
     * Runs on the main thread. Both codes trigger the same refetch of the limited product list,
     * and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(msg: EventMessage) {
        when (msg.code) {
            9001 -> if (null != presenter) {
                presenter?.getLimitProductList()
            }

            9019 -> if (null != presenter) {
                presenter?.getLimitProductList()
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The dialog is shown over whichever activity ActivityTracker reports on top, which need not
     * be this one.
     */
    override fun onShowDynamicContentDialog(dynamicDialogNotify: DynamicDialogNotify) {
        val dynamicContentDialog = DynamicContentDialog()
        dynamicContentDialog.setDynamicDialogNotify(dynamicDialogNotify)
        dynamicContentDialog.showDialog(ActivityTracker.instance.getTopActivity(), null)
    }

    override fun onShowOtherGirlDialog(
        sourceTypeValue: String,
        list: List<AnchorBean>?,
        sourceValue: String
    ) {
        MainServiceProvider.showRecommondDia(this, sourceTypeValue, list, sourceValue)
    }

    /**
     * The content must be built before the presenter reports the unread count or product list,
     * since those callbacks are dropped while the container is empty.
     */
    override fun onUserLoad() {
        initFragments()
        if (null != presenter) {
            presenter?.updateUnReadCount()
            presenter?.getLimitProductList()
        }
    }

    override fun showRateScoreDialog() {
        AccountServiceProvider.showRateScoreApp(this)
    }

    /**
     * The list is passed as a parcelable ArrayList under "data", with "type" set to 2.
     */
    fun showFavLanguagePage(list: List<FavLanguage.FavLanguageBean>?) {
        RouterHelper.getInstance()
        RouterHelper.route("/langu/fav/activity")
            .withInt("type", 2)
            .withParcelableArrayList("data", list as ArrayList<out Parcelable>?)
            .navigation()
    }

    /**
     * Confirming the dialog calls back through a MultiCallback built on this activity with 1.
     */
    override fun showServicePrivacyDialog() {
        val servicePrivacyDialog = ServicePrivacyDialog()
        servicePrivacyDialog.setConfirmListener(MultiCallback(this, 1))
        servicePrivacyDialog.showDialog(this, null)
    }

    /**
     * True only when MultiCallback's current userRole is 4.
     */
    private val isReviewMode: Boolean
        /**
         * 审核状态下特定逻辑
         */
        get() = MultiCallback.getInstance().userRole == 4

    /**
     * The review view is requested from the review service before the mode is checked, and it is
     * used only in review mode. A null review view falls through to the normal content.
     */
    private fun initFragments() {
        RouterHelper.getInstance()
        val reviewService = RouterHelper.route("/review/service").navigation() as IReviewService
        // A reviewer (role 4) gets the review main view in place of the main content.
        val reviewView = reviewService.createReviewView(this)
        if (isReviewMode && reviewView != null) {
            viewBinding.contentView.addView(reviewView)
            return
        }
        // Adding the layout as the container's child is what lets getIMainUiImpl find it. The
        // fragments are then routed in tab order: home, chat, mine.
        val contentView = MainContentLayout(this)
        viewBinding.contentView.addView(contentView)
        if (getIMainUiImpl() == null) {
            return
        }
        val mainUi = getIMainUiImpl() as MainContentLayout
        RouterHelper.getInstance()
        val servicePage = RouterHelper.route("/home/fragment").navigation() as Fragment
        RouterHelper.getInstance()
        val fragmentChat = RouterHelper.route("/im/chat/fragment").navigation() as Fragment
        RouterHelper.getInstance()
        val fragmentMine = RouterHelper.route("/mine/fragment").navigation() as Fragment
        val list = mutableListOf(servicePage, fragmentChat, fragmentMine)
        val binding: MainContentLayoutBinding = mainUi.binding
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // An offscreen limit equal to the page count keeps all three fragments alive. With swiping
        // turned off, pages change only through code such as selectTab.
        binding.viewPager.offscreenPageLimit = list.size
        binding.viewPager.isUserInputEnabled = false
        val adapter = FragmentPagerAdapter(this, list)
        binding.viewPager.adapter = adapter
        mainUi.selectTab(0)
        // Registers this activity as the layout's callback, after the first tab has been selected.
        getIMainUiImpl()!!.setCallback(this)
    }

    override fun changeToMessage() {
    }

    fun changeToMatch() {
    }

    override fun changeToMine() {
    }
}
