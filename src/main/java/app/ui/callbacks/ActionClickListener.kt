/*
 * Routes one view click to one of several static handlers picked by an integer kind, passing three
 * untyped argument slots cast to the types that handler takes. The caller must fill the slots in
 * the order the chosen branch casts them, because a type mismatch only fails when the click
 * happens.
 */
package app.ui.callbacks

import android.view.View
import com.cb.peachu.home.MainContentLayout
import com.cb.peachu.home.adapter.RankAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.db.database.entity.ProfileAlbum
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.RankData
import app.message.MessageEntity

/**
 * Click listener holding up to three arguments; the action is chosen by [actionKind].
 */
public class ActionClickListener(val arg1: Any?, val arg2: Any?, val arg3: Any?, val actionKind: Int) : View.OnClickListener {

    /**
     * Moves its arguments into the slots and uses kind 5, which matches no constant, so the click
     * reaches the else branch as onVideoClicked(atKv, videoMessage, chattingAdapter, v).
     */
    constructor(atKv: String?, videoMessage: VideoMessage?, chattingAdapter: ChattingAdapter?)
            : this(videoMessage, chattingAdapter, atKv, 5)

    override fun onClick(v: View?) {
        when (actionKind) {
            PROFILE_ALBUM_CLICK -> ProfileAlbumAdapter.onAlbumClick(arg1 as ProfileAlbum?, arg2 as ProfileAlbumAdapter?, arg3 as String?, v)
            // These casts are non-null and the view is forced with !!, so a null slot or a null
            // view throws.
            RANK_ADAPTER_PROFILE_CLICK -> RankAdapter.onProfileClick(arg1 as RankAdapter, arg2 as RankData, arg3 as String, v!!)
            LIMITED_PRODUCT_CLICK -> {
                val layout = arg1 as MainContentLayout
                val context = layout.context
                // The dialog is skipped if the layout has no context.
                if (context != null) {
                    val l = arg3 as Long?
                    val l1 = l ?: 0L
                    StoreServiceProvider.showLimitedTimeProductDialog(context, arg2 as Product, l1)
                }
            }
            ON_PHOTO_CLICK_LISTENER -> onPhotoViewClick(arg1 as ChattingAdapter?, arg2 as BlurVideoMessage?, v)
            else -> ChattingAdapter.onVideoClicked(arg3 as String?, arg1 as VideoMessage?, arg2 as ChattingAdapter?, v)
        }
    }

    private fun onPhotoViewClick(adapter: ChattingAdapter?, blurMessage: BlurVideoMessage?, v: View?) {
        ChattingAdapter.onBlurVideoClick(adapter, blurMessage, arg3 as MessageEntity?, v)
    }

    companion object {
        private const val PROFILE_ALBUM_CLICK: Int = 0
        private const val APPLOVIN_CLICK: Int = 1
        private const val RANK_ADAPTER_PROFILE_CLICK: Int = 2
        private const val LIMITED_PRODUCT_CLICK: Int = 3
        private const val ON_PHOTO_CLICK_LISTENER: Int = 4
    }
}
