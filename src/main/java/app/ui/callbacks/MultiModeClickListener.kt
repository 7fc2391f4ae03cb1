/*
 * Routes a click to one of four actions using two untyped operands and a mode: confirming a
 * birthday from a date picker, delivering an emoji click, opening or reporting an anchor from the
 * like-me list, and toggling password visibility. Each branch casts first and second to its own
 * expected types, so they must match the mode. The secondary constructor builds the password
 * toggle with the edit text first and the image second, the order in which the default branch
 * reads them.
 */
package app.ui.callbacks

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.account.MultiCallback
import app.callback.StringHelper
import app.callkit.CallSupport
import app.toast.ToastHelper
import com.alibaba.android.arouter.facade.Postcard
import com.cb.peachu.imkit.adapter.LikeMeAdapter
import com.cb.peachu.imkit.ui.LikeMeFragment
import com.cb.peachu.imkit.ui.LikeMeFragmentListener
import com.cb.peachu.ugc.ProfileActivity
import com.cb.peachu.ugc.R
import com.net.httpworker.entity.AnchorBean
import com.vanniktech.emoji.EmojiImageView
import com.vanniktech.emoji.emoji.Emoji
import com.ycuwq.datepicker.date.DatePicker
import com.vanniktech.emoji.listeners.OnEmojiClickListener as EmojiListener
import app.router.RouterHelper

class MultiModeClickListener(
    val first: Any,
    val second: Any,
    val mode: Int
) : View.OnClickListener {

    constructor(imageView: ImageView, editText: EditText) : this(editText, imageView, 3)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val dialog = first as BirthdayPickerDialog
                dialog.dismiss()
                // The dialog is dismissed before this check, so it closes even when no confirm
                // listener is attached, and then nothing else happens.
                val listener = dialog.confirmListener ?: return
                val picker = second as DatePicker
                val year = picker.year
                val month = picker.month
                val day = picker.day
                val maxYear = listener.currentYear
                // A picked year equal to or after the listener's current year is rejected with a
                // toast, and nothing is saved.
                if (year >= maxYear) {
                    ToastHelper.getInstance()
                    ToastHelper.getInstance().showToast(R.string.date_error)
                } else {
                    val profile = listener.activity
                    val context = profile as ProfileActivity
                    ProfileActivity.setSelectYear(context, year)
                    // Months and days of 10 or more are appended as plain numbers; smaller ones go
                    // through StringHelper with a "0" argument before the year-month-day text is
                    // built.
                    val monthText = if (month < 10) StringHelper.intToString(month, "0") else "" + month
                    val dayText = if (day < 10) StringHelper.intToString(day, "0") else "" + day
                    ProfileActivity.setBirthday(context, "$year-$monthText-$dayText")
                    // The age is stored as the year difference plus one; for example, a current
                    // year ten greater than the picked year stores 11.
                    MultiCallback.getInstance().preferenceStore.putInt("user_age", maxYear - year + 1)
                    ProfileActivity.updateBirthdayProfile(context)
                }
            }
            1 -> {
                val view = first as CallSupport
                // Returns silently if either the emoji listener or the image view held on the
                // CallSupport is null; second must be the Emoji to report.
                val listener = view.secondary as EmojiListener? ?: return
                val imageView = view.auxiliary as EmojiImageView? ?: return
                (listener as com.vanniktech.emoji.listeners.OnEmojiClickListener).onEmojiClick(imageView, second as Emoji)
            }
            2 -> {
                val adapter = first as LikeMeAdapter
                // VIP adapters open the anchor page with source like and isFromChatting false.
                // Other adapters only notify the adapter's listener, and do nothing if it has
                // none.
                if (LikeMeAdapter.isVipOf(adapter)) {
                    val anchorId = (second as AnchorBean).id
                    RouterHelper.getInstance()
                    val postcard: Postcard = RouterHelper.build("/home/anchor/activity")
                    postcard.withInt("anchorId", anchorId)
                        .withString("source", "like")
                        .withBoolean("isFromChatting", false)
                        .withInt("listPosition", -1)
                        .navigation()
                } else if (LikeMeAdapter.listenerOf(adapter) != null) {
                    LikeMeAdapter.listenerOf(adapter)?.onAnchorClick()
                }
            }
            else -> {
                // This default branch is also used by mode 3 from the secondary constructor. It
                // toggles the image's selected state and, while selected, sets input type 0x91
                // (text with visible password variation); otherwise it sets 0x81 (text with
                // password variation).
                val target = second as ImageView
                target.setSelected(!target.isSelected())
                val input = first as EditText
                if (target.isSelected()) {
                    input.setInputType(0x91)
                } else {
                    input.setInputType(0x81)
                }
            }
        }
    }
}
