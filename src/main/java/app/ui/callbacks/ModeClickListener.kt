package app.ui.callbacks

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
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
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.textfield.c_2
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.AnchorBean
import com.shuyu.gsyvideoplayer.GSYBaseADActivityDetail
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.ui.view.R
import com.ui.view.gridpager.GridViewPager
import com.ui.view.gridpager.GridViewPagerBak
import com.ui.view.gridpager.GridViewPagerBuzz
import app.ui.text.ClearTextHelper
import app.ui.text.EditTextWatcher
import app.ui.text.PasswordToggleHelper
import app.router.RouterHelper

/**
 * Single-target click handler whose branch is picked by mode; target is cast to the type each
 * branch expects, so a mismatch throws ClassCastException.
 */
class ModeClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    /**
     * The two int arguments are dropped; only the layout and mode are kept.
     */
    constructor(layout: FrameLayout, ignoredFirst: Int, ignoredSecond: Int, mode: Int) : this(layout, mode)

    override fun onClick(v: View) {
        val receiver = target

        when (mode) {
            0 -> {
                val dialog = receiver as BirthdayPickerDialog
                dialog.dismiss()
            }

            1 -> {
                (receiver as BaseActivity).finish()
            }

            2 -> {
                (receiver as VideoPlayerActivity).finish()
            }

            3 -> {
                val itemView = v as NavigationBarItemView
                // Throws if the clicked item view has no menu item bound.
                val itemData = itemView.getItemData()!!
                val menuView = receiver as NavigationBarMenuView
                // With flags 0, the item is checked here only when the menu did not handle the
                // action itself.
                val handled = menuView.menu.performItemAction(itemData, menuView.presenter, 0)
                if (!handled) {
                    itemData.setChecked(true)
                }
            }

            4 -> {
                val helper: EditTextWatcher = receiver as ClearTextHelper
                helper.textInputLayout.getEditText()!!.getText()?.clear()
                val layout = helper.textInputLayout
                layout.k(layout.A0, layout.C0)
            }

            5 -> {
                val helper = receiver as c_2
                val textView = helper.a.getEditText() as AutoCompleteTextView?
                c_2.d(helper, textView)
            }

            6 -> {
                val helper = receiver as PasswordToggleHelper
                val editText = helper.textInputLayout.getEditText()
                if (editText != null) {
                    // The cursor end is read before swapping the transformation method and put
                    // back afterwards; -1 means there was no selection to restore.
                    val end = editText.getSelectionEnd()
                    if (PasswordToggleHelper.isPasswordHidden(helper)) {
                        // A null transformation method shows the text as typed.
                        editText.setTransformationMethod(null)
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (end >= 0) {
                        editText.setSelection(end)
                    }
                    val layout = helper.textInputLayout
                    layout.k(layout.A0, layout.C0)
                }
            }

            7 -> {
                val view = receiver as MultipleView
                val listener = view.listener
                // Nothing happens when no listener is set on the view.
                if (listener != null) {
                    listener.onViewClick()
                }
            }

            8 -> {
                val state = AudioRecordView.STATE_NONE
                receiver as AudioRecordView
            }

            9 -> {
                (receiver as MaterialCalendar).toggleVisibleSelector()
            }

            10 -> {
                val picker = receiver as MaterialDatePicker<*>
                val confirmButton = picker.confirmButton
                MaterialDatePicker.`access$300`(picker)
                throw NullPointerException()
            }

            11 -> {
                val detail = receiver as GSYBaseADActivityDetail
                detail.showADFull()
                detail.clickForFullScreen()
            }

            12 -> {
                val detail = receiver as GSYBaseActivityDetail
                detail.showFull()
                detail.clickForFullScreen()
            }

            13 -> {
                val pager = receiver as GridViewPager
                // Only one gift cell stays selected: the previous one is unselected and its colors
                // restored before the clicked view takes over.
                val lastSelected = pager.selectedView
                if (lastSelected != null) {
                    lastSelected.setSelected(false)
                    val price = lastSelected.findViewById<TextView>(R.id.tv_gift_price)
                    val name = lastSelected.findViewById<TextView>(R.id.tv_gift_name)
                    price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_3))
                    name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.color_9))
                }
                // The pager stores the clicked view so the next click can find and reset it.
                pager.selectedView = v
                v.setSelected(true)
                val price = v.findViewById<TextView>(R.id.tv_gift_price)
                val name = v.findViewById<TextView>(R.id.tv_gift_name)
                price.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
                name.setTextColor(ContextCompat.getColor(pager.getContext(), R.color.white))
            }

            14 -> {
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
                val pager = receiver as GridViewPagerBuzz
                val lastSelected = pager.selectedView
                // Unlike the other pagers, this one resets the previous cell to white rather than
                // the color_3 and color_9 pair.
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
                // The anchor id is turned into a string so it can be matched against both user
                // ids.
                val anchorId = (anchor.getId()).toString()
                // The anchor page opens only when the anchor is neither the current user nor the
                // id held by MultiCallback, so users never land on their own page from a chat.
                if (!currentUserId.equals(anchorId) && !anchorId.equals(MultiCallback.getInstance().userId)) {
                    val id = anchor.getId()
                    RouterHelper.getInstance()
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
                val activity = receiver as CallLogsActivity
                activity.initData()
                val multipleView = CallLogsActivity.getViewBinding(activity).multipleView
                // 8 is View.GONE; the multiple-state view is hidden right after reloading data.
                multipleView.setVisibility(8)
            }
        }
    }
}
