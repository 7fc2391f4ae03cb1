/*
 * Keeps one app-wide loading dialog and routes store error codes to the matching purchase dialog.
 * At most one dialog is held, because each show first dismisses the previous one. tip holds a
 * string resource that the next show displays once and then clears. Many methods are aliases of
 * showLoading, dismissLoading or handleErrorCode. The showError overloads route codes for two
 * different callback types; one of them builds the store pop-ups on the top activity with a close
 * hook.
 */
package app.render

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.StoreDialogCallback
import com.cb.peachu.baseres.LoadingDialog
import com.library.common.base.ActivityTracker

object LoadingDialogUtils {
    /**
     * The loading dialog currently shown, or null; it is replaced on every show and cleared on
     * dismiss.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Text for the next dialog. The value 0 means no text, and showLoading resets it after use.
     */
    @StringRes
    private var tip = 0

    @JvmStatic
    fun showLoading(context: Context?) {
        // Dismissing first keeps at most one dialog. With a null context the old dialog is still
        // closed, and the tip stays pending for a later show.
        dismissLoading()
        if (context == null) return
        val loading = LoadingDialog()
        dialog = loading
        // After setLoadingTip(some string) the dialog shows that text; with tip 0 it gets null.
        loading.showDialog(context, if (tip != 0) context.getString(tip) else null)
        tip = 0
    }

    @JvmStatic
    fun showLoading(@StringRes text: Int) {
        // The tip is set before the top activity is looked up, so when no activity is tracked it
        // waits for the next show.
        tip = text
        showLoading(ActivityTracker.INSTANCE.topActivity)
    }

    @JvmStatic
    fun show(context: Context?) = showLoading(context)

    @JvmStatic
    fun showPayingDialog(fragment: Fragment) = showLoading(fragment.activity)

    @JvmStatic
    fun setLoadingTip(@StringRes text: Int) {
        tip = text
    }

    @JvmStatic
    fun showTip(@StringRes text: Int) = setLoadingTip(text)

    @JvmStatic
    fun showToast(@StringRes text: Int) {
        // No toast appears when no activity is tracked.
        val context = ActivityTracker.INSTANCE.topActivity ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun dismissLoading() {
        dialog?.dismissDialog()
        dialog = null
    }

    @JvmStatic
    fun hideLoading() = dismissLoading()

    @JvmStatic
    fun dismiss() = dismissLoading()

    @JvmStatic
    fun bindLifecycle(owner: LifecycleOwner) {
        // Closes whichever dialog is current when this owner is destroyed, even one opened for
        // another screen.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = dismissLoading()
        })
    }

    @JvmStatic
    fun handleErrorCode(code: String, callback: StoreDialogCallback, source: Int?) {
        // Codes not listed are ignored. Several codes share one dialog: 6002 and 8001 both open
        // the VIP charge dialog, and 8203 to 8205 pass the code on to the insufficient-payment
        // dialog.
        when (code) {
            "6002", "8001" -> callback.showVipChargeDialog()
            "8002" -> callback.showFirstChargeVip()
            "8101" -> callback.showCoinChargeDialog()
            "8201" -> callback.showAdCard()
            "8202" -> callback.showCardCharge()
            "8203", "8204", "8205" -> callback.showPayInsufficientDialog(code)
            "8301" -> callback.showNewUserGift()
            "8401" -> callback.showWillingVip()
            "8402" -> callback.showWillingDiamond()
            "8501" -> callback.showAdCoinDialog()
            "8502" -> callback.showAdVipDialog()
        }
    }

    @JvmStatic
    fun show(code: String?, callback: StoreDialogCallback, source: Int?) { if (code != null) handleErrorCode(code, callback, source) }

    @JvmStatic
    fun showMessage(code: String, callback: StoreDialogCallback, source: Int?) = handleErrorCode(code, callback, source)

    @JvmStatic
    fun showErrorByCode(code: String, callback: StoreDialogCallback, source: Int?) = handleErrorCode(code, callback, source)

    /** Programme form: the code opens its store dialog on the top activity, and [retry] runs when that dialog closes. */
    @JvmStatic
    fun showError(code: String, retry: () -> Unit) {
        // With no tracked activity nothing opens, and retry never runs.
        val context = ActivityTracker.INSTANCE.topActivity ?: return
        val onClose = object : com.cb.router.service.store.IStoreCallback {
            override fun closeDialog() = retry()
            override fun goCharge(product: com.net.httpworker.entity.Product) {}
        }
        // The store pop-ups get the program source and the close hook, so closing the shown dialog
        // runs retry.
        handleErrorCode(code, app.router.JumpHelper.StorePops(context, com.cb.router.provider.PROGRAM_STORE_SOURCE, onClose), com.cb.router.provider.PROGRAM_STORE_SOURCE)
    }

    /** The same code-to-dialog routing for the likes page's own store callback. */
    @JvmStatic
    fun showError(code: String, callback: storedialog.StoreDialogCallback, source: Int?) {
        // Routes the same codes as handleErrorCode apart from 6002, mapping each one to this
        // callback's own method names.
        when (code) {
            "8001" -> callback.showVipCharge()
            "8002" -> callback.showFirstChargeVip()
            "8101" -> callback.showCoinCharge()
            "8201" -> callback.showInsufficientBalanceWithFlag()
            "8202" -> callback.showInsufficientBalance()
            "8203", "8204", "8205" -> callback.showPayInsufficient(code)
            "8301" -> callback.showNewUser()
            "8401" -> callback.showVipWilling()
            "8402" -> callback.showDiamondWilling()
            "8501" -> callback.showViewAdCoin()
            "8502" -> callback.showViewAdVip()
        }
    }
}
