/*
 * Styles a span in chat text as a pink, non-underlined link. When clicked, it opens the bean's
 * redirect through an ACTION_VIEW intent, unless redirect_type is 2.
 */
package app.chat.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.rtm.im.entity.custom.OfficialMessage

class ReplaceLinkSpan(private val adapter: ChattingAdapter, private val bean: OfficialMessage.ReplaceBean) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (bean.redirect_type != 2) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(bean.redirect)
            // Without this flag, startActivity from a non-Activity context throws.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                adapter.mContext.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                // No installed app can handle this redirect; the click does nothing.
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link colour and underline, which the next two lines then
        // override.
        super.updateDrawState(ds)
        ds.color = adapter.mContext.resources.getColor(R.color.pink)
        ds.isUnderlineText = false
    }
}
