/*
 * Dispatches a single click to one of many small actions, chosen by the integer mode fixed at
 * construction and applied to the untyped target. Each branch casts target to the type it expects,
 * so a mode paired with the wrong target fails with a ClassCastException at click time, not when
 * the listener is built. The branches close dialogs and activities, forward a callback, move a
 * single selection among gift grid cells, and open an anchor page through the router. Any mode not
 * matched explicitly falls through to the call-log branch.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.MultiCallback
import app.router2.RouterUtils
import com.alibaba.android.arouter.facade.Postcard
import com.cb.base.BaseActivity
import com.cb.base.VideoPlayerActivity
import com.cb.peachu.baseres.MultipleView
import com.cb.peachu.home.dialog.AdDialog
import com.cb.peachu.imkit.dialog.MessageEarnDialog
import com.cb.peachu.login.dialog.PasswordLoginDialog
import com.cb.peachu.mine.activity.CallLogsActivity
import com.cb.widget.audio.AudioRecordView
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.AnchorBean
import com.ui.view.R
import com.ui.view.gridpager.GridViewPager
import com.ui.view.gridpager.GridViewPagerBak
import com.ui.view.gridpager.GridViewPagerBuzz
import app.router.RouterHelper

class ModeClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    /**
     * Keeps only the layout and the mode; the two middle integers are accepted and discarded, so
     * they have no effect on any branch.
     */
    constructor(layout: FrameLayout, ignoredFirst: Int, ignoredSecond: Int, mode: Int) : this(layout, mode)

    override fun onClick(v: View) {
        val receiver = target

        when (mode) {
            0 -> {
                // Modes 0, 16, 18 and 19 only close a dialog, and modes 1 and 2 only finish an
                // activity; none of them passes anything on.
                val dialog = receiver as BirthdayPickerDialog
                dialog.dismiss()
            }

            1 -> {
                (receiver as BaseActivity<*, *>).finish()
            }

            2 -> {
                (receiver as VideoPlayerActivity).finish()
            }

            7 -> {
                val view = receiver as MultipleView
                // The click is forwarded only when the view has a listener set; with none, the
                // click is ignored.
                val listener = view.listener
                if (listener != null) {
                    listener.onCallback()
                }
            }

            8 -> {
                val state = AudioRecordView.STATE_NONE
                receiver as AudioRecordView
            }

            13 -> {
                // Keeps at most one gift cell selected. The previously selected cell, if any, is
                // deselected and its price and name labels return to color_3 and color_9. Then the
                // clicked view becomes selected with both labels in white. The clicked view must
                // contain tv_gift_price and tv_gift_name, since both lookups are used directly.
                val pager = receiver as GridViewPager
                val lastSelected = pager.selectedView
                if (lastSelected != null) {
                    lastSelected.setSelected(false)
                    val price = lastSelected.findViewById<TextView>(R.id.tv_gift_price)
                    val name = lastSelected.findViewById<TextView>(R.id.tv_gift_name)
                    price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_3))
                    name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_9))
                }
                pager.selectedView = v
                v.setSelected(true)
                val price = v.findViewById<TextView>(R.id.tv_gift_price)
                val name = v.findViewById<TextView>(R.id.tv_gift_name)
                price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
                name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
            }

            14 -> {
                // Same selection swap as mode 13, but the newly selected cell's text colors are
                // left as they are; only the previous cell is recolored.
                val pager = receiver as GridViewPagerBak
                val lastSelected = pager.selectedView
                if (lastSelected != null) {
                    lastSelected.setSelected(false)
                    val price = lastSelected.findViewById<TextView>(R.id.tv_gift_price)
                    val name = lastSelected.findViewById<TextView>(R.id.tv_gift_name)
                    price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_3))
                    name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_9))
                }
                pager.selectedView = v
                v.setSelected(true)
            }

            15 -> {
                // Same swap again, except the previous cell's labels are reset to white rather
                // than to color_3 and color_9, and the new cell is only marked selected.
                val pager = receiver as GridViewPagerBuzz
                val lastSelected = pager.selectedView
                if (lastSelected != null) {
                    lastSelected.setSelected(false)
                    val price = lastSelected.findViewById<TextView>(R.id.tv_gift_price)
                    val name = lastSelected.findViewById<TextView>(R.id.tv_gift_name)
                    price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
                    name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
                }
                pager.selectedView = v
                v.setSelected(true)
            }

            16 -> {
                (receiver as AdDialog).dismissDialog()
            }

            17 -> {
                val config = ConfigCenter.instance
                val currentUserId = RouterUtils.getUserManager().getUserId()
                val anchor = receiver as AnchorBean
                val anchorId = (anchor.id).toString()
                // The anchor page opens only when the anchor's id, compared as a string, differs
                // from both the router's current user id and the MultiCallback user id; clicking
                // one's own entry does nothing.
                if (!currentUserId.equals(anchorId) && !anchorId.equals(MultiCallback.getInstance().userId)) {
                    val id = anchor.id
                    RouterHelper.getInstance()
                    // The route extras mark the source as chat, set isFromChatting to true and
                    // give no list position (-1).
                    val postcard: Postcard = RouterHelper.build("/home/anchor/activity")
                    postcard.withInt("anchorId", id)
                        .withString("source", "chat")
                        .withBoolean("isFromChatting", true)
                        .withInt("listPosition", -1)
                        .navigation()
                }
            }

            18 -> {
                (receiver as MessageEarnDialog).dismissDialog()
            }

            19 -> {
                (receiver as PasswordLoginDialog).dismissDialog()
            }

            else -> {
                // Every mode not matched above, such as 3 or 20, lands here and assumes a
                // CallLogsActivity target. Data is reloaded first, then the multiple-state view is
                // hidden, 8 being View.GONE.
                val activity = receiver as CallLogsActivity
                activity.initData()
                val multipleView = activity.viewBinding.multipleView
                multipleView.setVisibility(8)
            }
        }
    }
}
