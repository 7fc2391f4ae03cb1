/*
 * Shows a list screen whose content comes from YxPresenter, which reports back through the YxView
 * callbacks implemented here. initView sets up the toolbar, the list adapter and the coin-charge
 * click handlers. initData opens a loading dialog and requests the list, while onResume refreshes
 * the profile header. The notification strip shares notifyData between onYxNotifyList,
 * inflateNotifyLayout and loopNotify: one random entry is shown, then swapped every ten seconds.
 * The views and callbacks rely on both bindings being assigned in initViewBinding.
 */
package com.cb.yx

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callback.ImageLoader2
import app.render.LoadingDialogUtils
import app.toast.ToastHelper
import app.web.YxView
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.report.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.BaseActivity
import com.cb.router.provider.StoreServiceProvider
import com.cb.yx.adapter.BannerYxAdapter
import com.cb.yx.adapter.YxListAdapter
import com.cb.yx.databinding.ActivityYxListBinding
import com.cb.yx.presenter.YxPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.databinding.CommonToolBarBinding
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.yx.BannerResponse
import com.net.httpworker.entity.yx.YxNotify
import com.net.httpworker.entity.yx.YxNotifyResponse
import com.net.httpworker.entity.yx.YxResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/yx/list/activity")
class YxListActivity : BaseActivity<YxPresenter, YxView>(), YxView {

    private lateinit var binding: ActivityYxListBinding
    private lateinit var toolBarBinding: CommonToolBarBinding
    /**
     * Created lazily on first access, which happens in initView when it is attached to rvYx.
     */
    private val yxAdapter: YxListAdapter by lazy { YxListAdapter(this) }
    private val yxBannerAdapter: BannerYxAdapter by lazy { BannerYxAdapter(emptyList()) }
    /**
     * Holds the latest notification list, so the repeating loop always draws from the most recent
     * response.
     */
    private var notifyData: List<YxNotify>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_yx_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is absent, source is null and toString() records the literal text "null" in
        // the event.
        val source = intent.getStringExtra("source")
        AnalyticsTracker.trackEvent("yx_list", LinkedHashMap<String, String>().apply {
            put("source", source.toString())
        })

        toolBarBinding.apply {
            toolbar.setBackgroundColor(resources.getColor(R.color.translate))
            toolBarTitle.setTextColor(resources.getColor(R.color.white))
            toolbarBackImage.setImageResource(R.drawable.icon_back_white)
            toolbarBackImage.setOnClickListener {
                finish()
            }
        }

        binding.apply {
            rvYx.adapter = yxAdapter
            // All three views open the same charge dialog; the safe call skips either coin view
            // when the binding holds null for it.
            arrayOf(ivCoin, ivCoinAdd).forEach {
                it?.setOnClickListener {
                    StoreServiceProvider.showCoinChargeDialog(this@YxListActivity, 19, null)
                }
            }
            svView.setOnClickListener {
                StoreServiceProvider.showCoinChargeDialog(this@YxListActivity, 19, null)
            }
        }
    }

    override fun initData() {
        // The dialog stays up until the presenter calls either onYxList or onRequestError, which
        // both dismiss it.
        LoadingDialogUtils.show(this)
        presenter?.getYxList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the avatar, name and balance are reloaded each time the screen
        // returns to the foreground.
        presenter?.getProfileInfo()
    }

    override fun onRequestError(msg: String) {
        LoadingDialogUtils.dismiss()
        ToastHelper.getInstance().showToast(0, msg)
    }

    override fun onYxList(data: YxResponse?) {
        LoadingDialogUtils.dismiss()
        // A null response sets the title to null and passes null on to the adapter.
        toolBarBinding.toolBarTitle.text = data?.pageName
        yxAdapter.addAll(data?.list)
    }

    override fun onYxBanner(data: BannerResponse?) {
        // Covers both a null response and a null or empty list; in either case the banner is
        // hidden.
        if (data?.list.isNullOrEmpty()) {
            binding.bannerYx.hide()
        } else {
            binding.bannerYx.show()
            yxBannerAdapter.setDatas(data?.list)
            // The adapter is attached only after its data is set, so the banner never shows an
            // empty adapter.
            binding.bannerYx.adapter = yxBannerAdapter
        }
    }

    override fun onYxNotifyList(data: YxNotifyResponse?) {
        // A null response is ignored, leaving the previous notification state unchanged.
        data?.apply {
            // The list is stored before the emptiness check so that inflateNotifyLayout and
            // loopNotify read this response.
            notifyData = data.list
            if (data.list.isNullOrEmpty()) {
                binding.rlYxNotify.hide()
            } else {
                binding.rlYxNotify.show()
                inflateNotifyLayout()
                loopNotify()
            }
        }
    }

    override fun onProfileInfo(data: UserData?) {
        data?.apply {
            ImageLoader2.load(this@YxListActivity, data.user.avatar, binding.ivAvatar, R.drawable.icon_default_avatar)
            binding.tvName.text = data.user.nickname
            binding.tvBalance.text = data.diamonds.toString()
        }
    }

    private fun inflateNotifyLayout() {
        // A random entry is chosen on each call, so with three entries the same one may appear on
        // consecutive ticks.
        notifyData?.random()?.apply {
            binding.tvNotifyName.setStrokeText(this.nickname)
            binding.tvNotifyContent.setStrokeText(this.notifyContent)
            val avatar = this.avatar
            val ivNotifyAvatar = binding.ivNotifyAvatar
            val context: Context = this@YxListActivity
            // Shared request options are cleared, so the avatar loads with Glide's defaults
            ImageLoader2.requestOptions = null
            // Glide failures are caught and printed, so a bad avatar load does not end the
            // activity.
            try {
                val options = ImageLoader2.requestOptions
                if (options == null) {
                    Glide.with(context).load(avatar).into(ivNotifyAvatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(options).into(ivNotifyAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loopNotify() {
        // The loop runs only with two or more entries; a single entry stays fixed, since rotating
        // would show the same one.
        if ((notifyData?.size ?: 0) > 1) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, which ends the
            // otherwise endless loop.
            lifecycleScope.launch {
                while (true) {
                    // Waits 10000 ms, so a new entry is drawn every ten seconds.
                    delay(10000)
                    inflateNotifyLayout()
                }
            }
        }
    }

    override fun createPresenter(): YxPresenter? {
        return initPresenter(YxPresenter::class.java)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(toolBarBinding.toolbar)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // A null view throws here; both bindings bind to the same root view.
        binding = ActivityYxListBinding.bind(view!!)
        toolBarBinding = CommonToolBarBinding.bind(view)
    }

}
