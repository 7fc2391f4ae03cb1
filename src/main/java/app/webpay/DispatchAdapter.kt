/*
 * Routes callbacks from many unrelated interfaces to one target object, and each override casts
 * targetObject to the type it expects before delegating to that target's own method. One instance
 * can serve as a retry action, billing query listener, token task listener, device info callback,
 * item click listener or gift grid binder. Only callbacks whose cast matches targetObject can run;
 * any other throws ClassCastException. param is read only by onAction, where 27 picks the hot list
 * fragment and every other value picks the discover fragment.
 */
package app.webpay

import action.ActionListener
import android.content.Context
import app.account.AdTrackingInfo
import app.home.presenter.ImUnreadListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.peachu.baseres.MultipleView
import com.cb.peachu.giftkit.GiftDialog
import com.cb.peachu.home.R
import com.net.httpworker.repository.UserRepository
import com.ui.view.gridpager.GridViewPager
import org.json.JSONObject
import com.anythink.core.api.DeviceInfoCallback
import com.cb.advert.AdvertInitializer
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.home.fragment.DiscoverFragment
import com.cb.peachu.ugc.PreReportDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.library.common.base.OnItemClickListener
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.Block
import app.conversation.ConversationView

/**
 * Shared callback implementation; [param] selects which target the call is forwarded to
 * where one interface serves several targets.
 */
class DispatchAdapter(val targetObject: Any?, val param: Int) : ActionListener, ConversationView,
    OnCompleteListener<String>, DeviceInfoCallback, PurchasesResponseListener, OnItemClickListener,
    GridViewPager.GridItemBinder, GridViewPager.GridItemClickListener {

    override fun onAction() {
        // Both branches end at the same MultipleView retry listener and differ only in how the
        // view is reached, through the view binding or a findViewById lookup on the fragment's
        // root view. A missing view or listener turns the call into a no-op through the null-aware
        // chain.
        when (param) {
            // Runs the retry listener that the fragment set on its MultipleView.
            27 -> (targetObject as BHotFragment).viewBinding?.multipleView?.listener?.onCallback()
            else -> (targetObject as DiscoverFragment).view?.findViewById<MultipleView>(R.id.multiple_view)?.listener?.onCallback()
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        val block = targetObject as (Any?, Any?, Any?) -> Any?
        if (result.responseCode == 0) {
            // Only a response code of 0 proceeds, and any other code invokes nothing. Purchases
            // whose purchaseState in the raw JSON is 4 are dropped, while a missing field reads as
            // 1, so that purchase is kept.
            val purchasesWithoutPending = ArrayList<Any?>()
            val it = list.iterator()
            while (it.hasNext()) {
                val next = it.next()
                if (JSONObject(next.originalJson).optInt("purchaseState", 1) != 4) {
                    purchasesWithoutPending.add(next)
                }
            }
            val it2 = purchasesWithoutPending.toMutableList().iterator()
            while (it2.hasNext()) {
                val purchase = it2.next() as Purchase
                val purchaseToken = purchase.purchaseToken
                val accountId = JSONObject(purchase.originalJson).optString("obfuscatedAccountId")
                block.invoke(purchaseToken, accountId, purchase.originalJson)
            }
        }
    }

    override fun deviceInfo(data: String?) {
        // targetObject must be a Context, and the device info string, which may be null, is passed
        // on unchanged.
        AdvertInitializer.applyAdTestMode(targetObject as Context, data)
    }

    override fun onBlockChecked(block: Block?) {
        PreReportDialog.handleBlockResult(targetObject as PreReportDialog, block)
    }

    override fun onItemSelected(position: Int, item: Any?) {
        (targetObject as AnchorHomeActivity).onImageClick(position, item as AlbumVideoBean)
    }

    override fun onComplete(task: Task<String>) {
        // The token is stored and uploaded only when the task succeeded, its result is non-empty
        // and targetObject is non-null; targetObject serves only as that presence check. The
        // push_token write comes before the upload, so the stored value does not depend on the
        // upload's outcome.
        if (task != null && task.isSuccessful) {
            val str: String? = task.result
            if (str != null) {
                val model = targetObject as ImUnreadListener?
                if (model != null && str.length != 0) {
                    AdTrackingInfo.instance.prefs.putString("push_token", str)
                    UserRepository.uploadFcmToken(str, UserInfoCallback(3))
                }
            }
        }
    }

    /**
     * Both grid callbacks delegate to static helpers on GiftDialog, passing the dialog as the
     * first argument.
     */
    override fun bindItem(icon: ImageView, badge: ImageView, price: TextView, name: TextView, cell: LinearLayout, position: Int) =
        GiftDialog.bindGiftItem(targetObject as GiftDialog, icon, badge, price, name, cell, position)

    override fun onGridItemClick(position: Int) = GiftDialog.selectGiftAt(targetObject as GiftDialog, position)
}
