/*
 * Shows a full-screen popup that lists languages as rows of an icon and a name, and marks one row
 * as selected by swapping its icon. The constructor inflates the layout, builds one horizontal row
 * per CountryBean in list order, and gives each row a ParamClickListener that carries the bean and
 * its index. It then highlights row 0. highlightSelected depends on that build order: each child
 * of listContainer must be a LinearLayout whose first child is the ImageView.
 */
package app.home.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.click.ClickListenerDispatcher
import app.session.ViewUtils
import app.ui.callbacks.ParamClickListener
import com.cb.peachu.home.R
import com.cb.peachu.home.fragment.HotDayBoxListener
import com.net.httpworker.entity.CountryBean

class LanguageFilterPopup(context: Context, languageList: List<CountryBean>):
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT){

    var listener: HotDayBoxListener? = null

    val context : Context
    /**
     * Null when the inflated layout has no root_view; every use goes through a safe call, so a
     * missing view only drops that click handling.
     */
    val rootView : View?
    val listContainer : LinearLayoutCompat?

    init {
        this.context = context
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.popup_language_filter_b, null)
        )
        rootView = contentView?.findViewById(R.id.root_view)
        listContainer = contentView?.findViewById(R.id.linear_layout)

        // Clicks on root_view go to a dispatcher that receives this popup and the code 24.
        rootView?.setOnClickListener(ClickListenerDispatcher(this,24))

        for ((index, langBean) in languageList.withIndex()) {
            // 横向布局
            val layout = LinearLayout(context)
            layout.setOrientation(LinearLayout.HORIZONTAL)
            // Values are converted from dp so rows keep the same physical size at any screen
            // density: 12dp left and right, 20dp top and bottom.
            var padding = ViewUtils.dpToPx(context, 12f)
            var padding1 = ViewUtils.dpToPx(context, 20f)
            layout.setPadding(padding, padding1, padding, padding1)
            // 图标
            var iconId = ViewUtils.dpToPx(context, 22f)
            var imageView = ImageView(context)
            var imageParams = LinearLayout.LayoutParams(iconId, iconId)
            imageView.layoutParams = imageParams
            imageView.setImageResource(R.drawable.ic_language_def)
            // Setting marginEnd after assigning the params still takes effect, because imageView
            // holds this same params object until its next layout.
            imageParams.marginEnd = ViewUtils.dpToPx(context, 8f)
            layout.addView(imageView)
            // 标题
            var textView = TextView(context)
            textView.text = langBean.name
            textView.textSize = 14f
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_3))
            layout.addView(textView)

            layout.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            // Rows are added in list order, so a row's child index in listContainer equals the
            // index given to ParamClickListener and later to highlightSelected.
            listContainer?.addView(layout)

            layout.setOnClickListener(ParamClickListener(this, langBean, index, 4))
        }
        // Selects the first language on creation; with an empty list there are no rows and nothing
        // changes.
        highlightSelected(0)
    }

    /**
     * 高亮被选中的选项
     */
    public fun highlightSelected(index: Int){
        // Returns with no effect when the layout had no linear_layout view.
        val container = listContainer ?: return
        val count = container.childCount
        for (i in 0 until  count) {
            val childAt = container.getChildAt(i)
            // Each row built in init holds the icon at child 0. An index outside 0 until count,
            // such as -1, leaves every row on the default icon.
            val imageView = (childAt as LinearLayout?)?.getChildAt(0) as ImageView
            if (i == index) {
                imageView.setImageResource(R.drawable.ic_language_sel)
            } else {
                imageView.setImageResource(R.drawable.ic_language_def)
            }
        }
    }



}
