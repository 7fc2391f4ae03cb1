/*
 * Forwards a click on a list or popup item to an action chosen by mode, passing along the item's
 * position and an untyped payload. Most branches cast target to an adapter and hand the index, the
 * item and the clicked view to a static handler on that adapter. The language popup branch does
 * its own work. The secondary constructor takes position before payload and reorders them into the
 * primary order.
 */
package app.ui.callbacks

import android.view.View
import app.home.popup.LanguageFilterPopup
import com.cb.peachu.home.adapter.CardStackAdapter
import com.cb.peachu.imkit.ui.VideoRecommendActivity
import com.cb.peachu.storeui.adapter.NormalVipAdapter
import com.cb.peachu.ugc.BlackListAdapter
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.db.database.entity.ProfileAlbum
import com.library.common.base.BaseRVAdapter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.Product
import com.video.videoplayer.SampleCoverVideo

class ParamClickListener(
    val target: Any,
    val payload: Any,
    val position: Int,
    val mode: Int
) : View.OnClickListener {

    constructor(adapter: BaseRVAdapter<*>, position: Int, payload: Any, mode: Int) : this(adapter, payload, position, mode)

    override fun onClick(v: View) {
        val receiver = target

        when (mode) {
            0 -> {
                val adapter = receiver as BlackListAdapter
                val itemIndex = position
                val item = payload as AnchorBean
                BlackListAdapter.onRemoveClick(adapter, itemIndex, item, v)
            }
            1 -> {
                val adapter = receiver as ProfileAlbumAdapter
                val itemIndex = position
                val item = payload as ProfileAlbum
                ProfileAlbumAdapter.onDeleteButtonClick(adapter, itemIndex, item, v)
            }
            2 -> {
                val adapter = receiver as CardStackAdapter
                val itemIndex = position
                val item = payload as AnchorBean
                CardStackAdapter.onLikeAnchorClick(adapter, itemIndex, item, v)
            }
            3 -> {
                val videoView = receiver as SampleCoverVideo
                // Here the payload is the activity rather than a data item, and target is the
                // video view being played.
                val activity = payload as VideoRecommendActivity
                val itemIndex = position
                VideoRecommendActivity.onPlayButtonClick(videoView, activity, itemIndex, v)
            }
            4 -> {
                val popup = receiver as LanguageFilterPopup
                val filter = payload as CountryBean
                // When a listener is set, the chosen country's code is stored on the fragment, its
                // name is shown in the filter label and a refresh is started. A null view binding
                // skips the label and the refresh.
                val callback = popup.listener
                if (callback != null) {
                    val countryCode = filter.code
                    val fragment = callback.fragment
                    fragment.country_code = countryCode
                    fragment.viewBinding?.filterTv?.setText(filter.name)
                    fragment.viewBinding?.refreshLayout?.autoRefresh()
                }
                // Highlighting the position and dismissing the popup happen whether or not a
                // listener is set.
                popup.highlightSelected(position)
                popup.dismiss()
            }
            else -> {
                // Any mode outside 0 to 4 is treated as a product click on the VIP adapter.
                val adapter = receiver as NormalVipAdapter
                val itemIndex = position
                val item = payload as Product
                NormalVipAdapter.onProductClick(adapter, itemIndex, item, v)
            }
        }
    }
}
