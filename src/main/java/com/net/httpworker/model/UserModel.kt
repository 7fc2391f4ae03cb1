/*
 * Wraps a lazily created UserApi. Each method fills a RequestBuilder2 with named fields, builds a
 * body, and gives the matching call to the inherited execute along with the optional lifecycle and
 * a result handler. Profile loads wrap a ProfileListener in ProfileObserver, with 1 for
 * loadUserData and 2 for loadAnchorData. Block lookups and block actions use dedicated callback
 * types that also receive the anchor id. The accessor and alias methods only return the service or
 * forward to the main methods.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import app.api.UserApi
import ads.ResponseCallback
import httpclient.HttpClientHolder
import app.callback2.ResponseCallback as BlockActionObserver
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.request.executor.RxUtils
import app.conversation.ConversationView
import ui.ProfileListener
import ui.ProfileObserver

// Model that loads user/anchor profile data and performs profile actions (block, like, send cards).
class UserModel(
    val lifecycle: Lifecycle? = null
) : RxUtils() {
    val userService by lazy { HttpClientHolder.getInstance().create(UserApi::class.java) as UserApi }
    val owner get() = lifecycle
    val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    fun api() = userService
    fun getApiService() = userService
    fun userApi() = userService
    fun getUserApi() = userService
    fun getAnchorInfo(anchorId: Int, source: String?, observer: ProfileListener?) = loadAnchorData(anchorId, source, observer)
    fun getAdTestId(observer: ResponseObserver?) = loadUserSettings(observer)
    fun addLike(userId: String, source: String, observer: ResponseObserver?) = likeUser(userId, source, observer)

    /**
     * Adapts a Kotlin lambda to ProfileListener; because of the safe cast, a result that is not
     * UserData reaches the lambda as null.
     */
    fun loadUserData(onResult: (com.net.httpworker.entity.UserData?) -> Unit) =
        loadUserData(object : ProfileListener { override fun onResult(result: Any?) = onResult(result as? com.net.httpworker.entity.UserData) })

    fun loadUserData(observer: ProfileListener?) {
        val body = RequestBuilder2(18).run { build() }
        execute(userService.fetchUserInfo(body), lifecycle, ProfileObserver(observer, 1))
    }

    /**
     * anchorId is sent under be_like, the same key likeUser uses, and the roomId parameter is sent
     * under source.
     */
    fun loadAnchorData(anchorId: Int, roomId: String?, observer: ProfileListener?) {
        val body = RequestBuilder2(18).run {
            put(anchorId, "be_like")
            put(roomId, "source")
            build()
        }
        execute(userService.fetchAnchorProfile(body), lifecycle, ProfileObserver(observer, 2))
    }

    fun likeUser(userId: String, source: String, observer: ResponseObserver?) {
        val body = RequestBuilder2(18).run {
            // userId must be a decimal integer string; otherwise toInt throws
            // NumberFormatException before any request is made.
            put(userId.toInt(), "be_like")
            put(source, "source_page")
            build()
        }
        execute(userService.likeProfile(body), lifecycle, observer)
    }

    fun updateFavoriteLanguage(code: String, observer: ResponseObserver?) {
        val body = RequestBuilder2(18).run {
            put(code, "favorite_language")
            build()
        }
        execute(userService.setLanguage(body), lifecycle, observer)
    }

    /**
     * Sends an empty body to fetchNewLanguages.
     */
    fun loadUserLevel(observer: ResponseObserver?) {
        val body = RequestBuilder2(18).run { build() }
        execute(userService.fetchNewLanguages(body), lifecycle, observer)
    }

    fun loadUserSettings(observer: ResponseObserver?) {
        val body = RequestBuilder2(18).run { build() }
        execute(userService.fetchAppConfig(body), lifecycle, observer)
    }

    fun loadPageTypeInfo(pageType: String, observer: ResponseObserver?) {
        val body = RequestBuilder2(18).run {
            put(pageType, "page_type")
            build()
        }
        execute(userService.recordAdView(body), lifecycle, observer)
    }

    fun sendAnchorCard(
        anchorId: Int?,
        orderId: Int?,
        cardType: String,
        identityCode: String?,
        observer: ResponseObserver
    ) {
        val body = RequestBuilder2(18).run {
            put(anchorId, "anchor_id")
            // anchorId fills both anchor_id and message_id.
            put(anchorId, "message_id")
            // video_id and icon_type are added only when orderId and identityCode are non-null,
            // and identityCode must parse as an integer.
            orderId?.let { put(it, "video_id") }
            put(cardType, "card_type")
            identityCode?.let { put(it.toInt(), "icon_type") }
            build()
        }
        execute(userService.addCardOrder(body), lifecycle, observer)
    }

    fun loadBlockList(anchorId: String?, observer: ConversationView?) {
        val body = RequestBuilder2(18).run {
            // A null id or the literal text "null" leaves block_id out, so an empty body is sent;
            // any other text must parse as an integer, e.g. "42" gives block_id 42.
            anchorId?.takeIf { it != "null" }?.let { put(it.toInt(), "block_id") }
            build()
        }
        // The callback receives the raw anchorId string and the code 5, whereas blockUser passes 4
        // to its own callback type.
        execute(userService.checkBlock(body), lifecycle, ResponseCallback(observer, anchorId, 5))
    }

    fun blockUser(anchorId: String?, observer: ConversationView?) {
        val body = RequestBuilder2(18).run {
            anchorId?.takeIf { it != "null" }?.let { put(it.toInt(), "block_id") }
            build()
        }
        // The model itself is handed to the callback together with the id and the view.
        execute(userService.blockUser(body), lifecycle, BlockActionObserver(this, anchorId, observer, 4))
    }
}
