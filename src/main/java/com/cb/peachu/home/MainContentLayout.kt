/*
 * Hosts the home screen's three-tab bar over a view pager, along with a floating product banner.
 * It also stores the HomeCallback it is handed as a CallbackReceiver. The binding is inflated into
 * this layout at construction, and each tab view is wired to a MainTabClickListener carrying its
 * index 0, 1 or 2. onProductList decides whether the banner exists. selectTab keeps the banner
 * hidden on tab 2 and shown on the others. Both share the giftVisible flag, so switching tabs
 * cannot bring back a banner that was cleared or whose countdown ended.
 */
package com.cb.peachu.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import mainui.CallbackReceiver
import mainui.HomeCallback
import com.bumptech.glide.Glide
import com.cb.peachu.home.databinding.MainContentLayoutBinding
import com.app.report.AnalyticsTracker
import com.library.common.FragmentPagerAdapter
import com.library.common.ext.hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.Product
import app.ui.callbacks.ActionClickListener
import app.home.ui.MainTabClickListener
import app.callback.ImageLoader2

class MainContentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(
    context,
    attributeSet,
    defStyle
), CallbackReceiver {

    internal var callback: HomeCallback? = null
    /**
     * True only while a product banner is active. onProductList sets it, and it is cleared when
     * the countdown finishes or no product arrives; selectTab reads it.
     */
    private var giftVisible = false

    /**
     * Holds the tabs in index order, so a view's position here equals the tab index used by
     * selectTab and the pager.
     */
    val tabViews: ArrayList<View> = ArrayList()

    val binding = MainContentLayoutBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.main_content_layout, this)
    ).apply {
        tabViews.addAll(
            mutableListOf<View>(
                lottieViewHome,
                lottieViewMessage,
                lottieViewMine
            )
        )

        lottieViewHome.setOnClickListener(MainTabClickListener(this@MainContentLayout, 0))
        lottieViewMessage.setOnClickListener(MainTabClickListener(this@MainContentLayout, 1))
        lottieViewMine.setOnClickListener(MainTabClickListener(this@MainContentLayout, 2))
    }

    /**
     * countdown is in seconds, so 30 becomes a 30000 ms duration; a null or non-positive value
     * leaves the timer untouched. The banner follows the pager page current at call time and is
     * hidden on page 2.
     */
    fun onProductList(product: Product?, countdown: Long?, redirect: Long?) {
        val currentItem = binding.viewPager.currentItem
        if (product != null) {
            giftVisible = true
            AnalyticsTracker.track(
                "discount_expose",
                mutableMapOf("scene" to "banner").apply { put("item_name", product.name ?: "") }
            )

            if (currentItem == 2) {
                binding.sclHomeGift.hide()
            } else {
                binding.sclHomeGift.show()
            }
            if (countdown != null && countdown > 0) {
                binding.tvGiftCountDown.setDuration(countdown * 1000L)
                // Finishing the countdown both hides the banner and clears giftVisible, so a later
                // selectTab keeps it hidden.
                binding.tvGiftCountDown.setOnCountdownFinishListener {
                    binding.sclHomeGift.hide()
                    giftVisible = false
                }
                binding.tvGiftCountDown.start()
            }
            binding.tvHomeProductName.text = product.name
            binding.tvProductDiscount.text = product.describe
            binding.stvProductPrice.text = String.format("%s%s", product.display_unit, product.display_price)
            val cover = product.cover
            ImageLoader2.listener = null
            if (context != null) {
                try {
                    Glide.with(context).load(cover).into(binding.ivHomeProductCover)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.ivHomeGiftBg.setOnClickListener(ActionClickListener(this, product, redirect, 3))

        } else {
            giftVisible = false
            binding.sclHomeGift.hide()
        }
    }

    fun selectTab(index: Int) {
        tabViews.forEachIndexed { subIndex, view ->
            view.isSelected = subIndex == index
        }
        // Without an adapter only the tab selection state changes. Inside the adapter block, an
        // out-of-range index returns before the banner or pager is touched.
        val adapter = binding.viewPager.adapter as FragmentPagerAdapter?
        adapter?.run {
            if (index < 0 || index > itemCount) {
                return
            }
            if (giftVisible) {
                if (index == 2) {
                    binding.sclHomeGift.hide()
                } else {
                    binding.sclHomeGift.show()
                }
            } else {
                binding.sclHomeGift.hide()
            }
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    override fun setCallback(callback: HomeCallback) {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
