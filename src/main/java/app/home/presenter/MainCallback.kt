/*
 * Handles main-screen responses by `mode`, forwarding results to the presenter's view as
 * `MainView` or to stored settings. Mode 0 spreads the app config across the user-manager store,
 * opens the web socket, and then calls `handleDauUser` on both success and failure. Mode 2 saves
 * the discover-page switch in two stores; on failure the view gets the value saved in
 * `MultiCallback`. Mode 1 sends the first limited product and its countdown. The default mode
 * shows a recommendation dialog.
 */
package app.home.presenter

import app.account.MultiCallback
import app.account.PreferenceStore
import app.callback.AccountIds
import app.request.executor.ResponseObserver
import app.router2.RouterUtils
import com.cb.home.MainPresenter
import com.library.common.http.BaseResponse
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.AppConfigData
import com.cb.websocket.WebSocketManager
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.SystemConfigData

/**
 * Mode values other than 0, 1 and 2 fall to the recommended-anchor branch.
 */
class MainCallback(val presenter: MainPresenter, val mode: Int) : ResponseObserver() {
    override fun onSuccess(response: BaseResponse<*>?) {
        when (mode) {
            1 -> {
                // `count_down` is treated as an epoch time in seconds. For example, 1,000,600
                // minus a current 1,000,000 gives 600 seconds left; the raw value is passed too.
                val countDown = (response?.data as ProductData?)?.count_down?.toLong()?.minus((System.currentTimeMillis() / 1000))
                // Only the first limited product is sent; an empty or missing list gives null.
                val product = (response?.data as ProductData?)?.limit_product
                    ?.let {
                        if (it.isNotEmpty()) {
                            it.get(0)
                        } else null
                    }
                (presenter.view as MainView?)?.onProductList(product, countDown, (response?.data as ProductData?)?.count_down?.toLong())
            }

            // This branch does not check `isSuccess`; a null config skips every store write but
            // still reaches `handleDauUser`.
            0 -> {
                (response?.data as AppConfigData?)
                    ?.let {
                        it ->
                        if (it.stayTime > 0) {
                            // A `stayTime` of zero or less keeps the presenter's existing DAU
                            // threshold.
                            presenter.DAU_TIME_STANDARD = it.stayTime
                        }
                        it.run {
                            AccountIds.getInstance().officialId = it.official.toString()
                            RouterUtils.getUserManager().store
                                .putString("office_account", it.official.toString())
                            RouterUtils.getUserManager().store.putString("agora_id", it.agora)
                            // The signed-in app opens its live session at the address the config names.
                            WebSocketManager.started = true
                            WebSocketManager.connect(it.ws_url)
                            RouterUtils.getUserManager().store.putBoolean("open_fb_report", it.isFbReport)
                            RouterUtils.getUserManager().store.putInt("lock_album_price", it.album_price)
                            RouterUtils.getUserManager().store.putString("whats_app_url", it.whatsapp)
                            RouterUtils.getUserManager().store
                                .putInt("msg_notice_duration", it.msg_notice_duration)
                            RouterUtils.getUserManager().store.putInt("profile_stay_time", it.profileStayTime)
                            // Each matching word list is stored as JSON only when present. An
                            // absent list leaves the previously stored string in place.
                            it.matchingConfig?.matching_bottom_word?.let { words ->
                                RouterUtils.getUserManager().store
                                    .putString("matching_bottom_word", GsonUtils.toJson(words))
                            }
                            it.matchingConfig?.matching_rotation_word?.let { words ->
                                RouterUtils.getUserManager().store
                                    .putString("matching_rotation_word", GsonUtils.toJson(words))
                            }
                            it.matchingConfig?.matching_selection_word?.let { words ->
                                RouterUtils.getUserManager().store
                                    .putString("matching_selection_word", GsonUtils.toJson(words))
                            }
                        }

                    }

                // This runs after the config is applied, so the DAU handling sees any updated
                // `DAU_TIME_STANDARD`.
                presenter.handleDauUser()
            }

            2 -> {
                (response?.data as SystemConfigData?)
                    ?.let {
                        // The same flag is written to both stores. The failure path reads it back
                        // from `MultiCallback` with default false.
                        MultiCallback.getInstance().preferenceStore.putBoolean("is_show_discover", it.isDiscover_is_open)
                        RouterUtils.getUserManager().store.putBoolean("is_show_discover", it.isDiscover_is_open)
                        (presenter.view as MainView?)?.hasShowDiscoverPage(it.isDiscover_is_open)
                    }
            }
            else -> {
                if (response?.isSuccess == true) {
                    // The dialog opens only for a successful, non-empty list; `anchor_count` is
                    // passed as text.
                    if ((response?.data as RecommendAnchorData?)?.list != null && ((response?.data as RecommendAnchorData?)?.list?.isNotEmpty() == true)) {
                        (presenter.view as MainView?)?.onShowOtherGirlDialog("finsh_recommond", (response?.data as RecommendAnchorData?)?.list, (response?.data as RecommendAnchorData?)?.anchor_count.toString())
                    }
                }

            }
        }

    }

    /**
     * Modes 1 and default ignore failure, and mode 0 still runs the DAU handling.
     */
    override fun onFailure(e: Throwable?) {
        when (mode) {
            1 -> {

            }


            0 -> {
                presenter.handleDauUser()
            }
            2 -> {
                (presenter.view as MainView?)?.hasShowDiscoverPage(
                    MultiCallback.getInstance().preferenceStore.preferences
                        ?.getBoolean("is_show_discover", false) ?: false)
            }
            else -> {

            }
        }
    }

}
