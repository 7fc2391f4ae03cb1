/*
 * Clickable text span whose kind selects both the click action and the drawing. Kinds 0 and 1 open
 * the privacy-policy or terms URL and draw in accent colour without an underline. Every other kind
 * calls the adapter's add-friend callback and keeps the default styling.
 */
package app.ui.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.ugc.OpenAlbumTipDialog
import com.cb.peachu.ugc.R
import app.router.RouteNavigator
import app.session.ViewUtils
import app.util2.AppUtils

/**
 * Clickable text span: kinds 0 and 1 open links from an [OpenAlbumTipDialog],
 * any other kind runs the add-friend action of a [ChattingAdapter].
 */
class FriendLinkSpan(val target: Any?, val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            // Kinds 0 and 1 ignore target when clicked; it is read only in updateDrawState.
            0 -> {
                RouteNavigator.openUrl(AppUtils.getPrivacyPolicyUrl())
            }

            1 -> {
                RouteNavigator.openUrl(AppUtils.getTermsUrl())
            }

            else -> {
                // If no callback is set, the click does nothing.
                val onAddFriendAction = (target as ChattingAdapter).onAddFriendAction
                if (onAddFriendAction != null) {
                    onAddFriendAction.invoke()
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0, 1 -> {
                // For kinds 0 and 1, target must be an OpenAlbumTipDialog, or drawing throws.
                ds.color = ViewUtils.getColorCompat((target as OpenAlbumTipDialog).requireContext(), R.color.colorAccent)
                ds.isUnderlineText = false
            }

            else -> super.updateDrawState(ds)
        }
    }
}
