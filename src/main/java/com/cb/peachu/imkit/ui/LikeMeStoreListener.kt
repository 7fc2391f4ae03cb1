/*
 * Turns each StoreDialogCallback request from the like-me page into a call on SignServiceProvider
 * or StoreServiceProvider, taking a fresh context from the fragment every time. Charge-type
 * dialogs get a new callback object that holds the fragment and a mode, and on close that callback
 * routes back into the fragment's pay-ad check. The ad and insufficient-balance dialogs are opened
 * without a callback, and two requests are ignored.
 */
package com.cb.peachu.imkit.ui

import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import storedialog.StoreDialogCallback

/**
 * 对我心动模块的 Dialog 回调监听器
 * 
 * 功能说明：
 * - 实现 StoreDialogCallback 接口，统一打开充值/商城相关弹窗
 * - 包括：观看广告弹窗、充值弹窗、余额不足弹窗等
 * 
 * @param fragment LikeMeFragment实例，用于获取 Context 并接收弹窗关闭回调
 */
class LikeMeStoreListener(
    val fragment: LikeMeFragment
) : StoreDialogCallback {

    // ==================== 广告相关回调 ====================
    
    /**
     * 观看广告获取金币弹窗
     */
    override fun showViewAdCoin() {
        // This passes fragment.context as returned, unlike the StoreServiceProvider calls below,
        // which use requireContext.
        SignServiceProvider.showViewAdCoinDialog(fragment.context, null);
    }

    /**
     * 此页面无需处理
     */
    override fun showViewAdMatch() {
    }
    
    /**
     * 观看广告获取VIP弹窗
     */
    override fun showViewAdVip() {
        SignServiceProvider.showViewAdVipDialog(fragment.context,null)
    }

    /**
     * 此页面无需处理
     */
    override fun showMatchSuccess() {
    }

    /**
     * 余额不足弹窗（参数为 true）
     */
    override fun showInsufficientBalanceWithFlag() {
        // This differs from showInsufficientBalance only in the boolean argument, and neither call
        // attaches a callback.
        StoreServiceProvider.showInsufficientBalanceDialog(fragment.requireContext(),true,null)
    }

    /**
     * 余额不足通用弹窗（参数为 false）
     */
    override fun showInsufficientBalance() {
        StoreServiceProvider.showInsufficientBalanceDialog(fragment.requireContext(),false,null)
    }

    // ==================== 充值相关回调 ====================
    
    /**
     * 首充VIP弹窗，关闭时检查 8002 支付广告
     */
    override fun showFirstChargeVip() {
        // Mode 0 selects the first branch of LikeMeChargeCallback2.closeDialog, and every charge
        // dialog in this class passes the same 10 as its second argument.
        StoreServiceProvider.showFirstChargeVipDialog(fragment.requireContext(),10,LikeMeChargeCallback2(fragment, 0));
    }

    /**
     * VIP充值弹窗
     */
    override fun showVipCharge() {
        // This uses LikeMeChargeCallback rather than the 2 variant, with mode 1 here and mode 0
        // for the coin dialog.
        StoreServiceProvider.showVipChargeDialog(fragment.requireContext(),10,LikeMeChargeCallback(fragment, 1))
    }

    /**
     * 金币充值弹窗
     */
    override fun showCoinCharge() {
        StoreServiceProvider.showCoinChargeDialog(fragment.requireContext(),10,LikeMeChargeCallback(fragment, 0));
    }
    
    /**
     * 钻石充值意愿弹窗，关闭时检查 8402 支付广告
     */
    override fun showDiamondWilling() {
        StoreServiceProvider.showDiamondWillingDialog(fragment.requireContext(),10,LikeMeChargeCallback2(fragment, 1))
    }
    
    /**
     * VIP充值意愿弹窗，关闭时检查 8401 支付广告
     */
    override fun showVipWilling() {
        StoreServiceProvider.showVipWillingDialog(fragment.requireContext(),10,LikeMeNewUserCallback(fragment, 1))
    }
    
    /**
     * 新用户弹窗，关闭时检查 8301 支付广告
     */
    override fun showNewUser() {
        StoreServiceProvider.showNewUserDialog(fragment.requireContext(),10,LikeMeNewUserCallback(fragment, 0))
    }
    
    /**
     * 支付余额不足弹窗
     */
    override fun showPayInsufficient(code: String) {
        // The code string is forwarded unchanged, and no store callback is attached.
        StoreServiceProvider.showPayInsufficientDialog(fragment.requireContext(),code)
    }

}
