/*
 * Sends user-account and profile requests to a remote UserApi and delivers each reply to a
 * caller-supplied ResponseObserver. Each request method fills a RequestBuilder2 with keyed values,
 * builds it, passes the result to one UserApi call, and composes a scheduling transformer onto the
 * returned stream before subscribing the observer. Two lazily created UserApi instances are shared
 * by all callers: fetchAnchorData and fetchSettings use apiService, and every other request goes
 * through getUserService().
 */
package com.net.httpworker.repository

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.api.UserApi
import app.callback3.RequestBuilder2
import app.request.executor.ResponseObserver
import app.rx.ThreadSwitchTransformer
import scheduler.ActivityScheduler
import app.transformer.ObservableTransformers
import app.util2.AppUtils
import com.library.common.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent

/**
 * All members live in the companion object, so callers use them without creating a repository
 * instance.
 */
abstract class UserRepository : AppUtils() {

    companion object {

        /**
         * Kotlin's default lazy creates the instance on first access under synchronization, and
         * every later read returns that same instance.
         */
        val apiService: UserApi by lazy { createApiService() }

        /**
         * Without this rename, the property getter would compile to getUserService() and clash on
         * the JVM with the explicit getUserService() function below.
         */
        @get:JvmName("userService")
        val userService: UserApi by lazy { createUserService() }

        /**
         * service, instance, service(), api() and getApi() all return the same userService
         * instance.
         */
        val service: UserApi get() = getUserService()
        val instance: UserApi get() = getUserService()

        fun createApiService() = UserRepoApiService2.invoke()
        fun createUserService() = UserRepoUserService2.invoke()
        fun service() = getUserService()
        @JvmStatic fun api() = getUserService()
        @JvmStatic fun getApi() = getUserService()
        /**
         * These four functions only forward to fetchAll, fetchProfile, fetchByPageType and
         * fetchLikeState, keeping their arguments.
         */
        @JvmStatic fun fetchDayBoxConfig(observer: ResponseObserver) = fetchAll(observer)
        @JvmStatic fun apiGetUserProfile(owner: Activity?, observer: ResponseObserver) = fetchProfile(owner, observer)
        @JvmStatic fun apiGetPayDialog(pageType: String, observer: ResponseObserver) = fetchByPageType(pageType, observer)
        @JvmStatic fun orderAlbum(activity: Activity, id: Int, observer: ResponseObserver) = fetchLikeState(activity, id, observer)

        @JvmStatic
        fun fetchByPageType(pageType: String, listener: ResponseObserver) {
            // put takes the value first and the key second.
            val jsonWriter = RequestBuilder2(18)
            jsonWriter.put(pageType, "page_type")
            getUserService().recordAdView(jsonWriter.build())
                .compose(ActivityScheduler(null, 0))
                .subscribe(listener)
        }

        @JvmStatic
        fun fetchAll(blockListener: ResponseObserver) {
            val jsonWriter = RequestBuilder2(18)
            // With the safe calls, a null result from the API skips the subscription, so the
            // observer is never notified.
            getUserService().fetchDayBoxConfig(jsonWriter.build())
                ?.compose(ActivityScheduler(null, 0))
                ?.subscribe(blockListener)
        }

        @JvmStatic
        fun fetchAnchorData(
            lifecycleOwner: LifecycleOwner?, id: Int, responseObserver: ResponseObserver
        ) {
            val jsonWriter = RequestBuilder2(18)
            jsonWriter.put(id, "be_like")
            // The subscription is disposed when the lifecycle reaches DESTROY. A null owner passes
            // a null lifecycle to RxLifeCycleProvider.
            ObservableTransformers.switchThreads(apiService.fetchAnchorProfile(jsonWriter.build()))
                .compose(RxLifeCycleProvider(lifecycleOwner?.lifecycle).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(responseObserver)
        }

        @JvmStatic
        fun getUserService(): UserApi {
            // This returns the lazy userService, which is created on its first use.
            return userService
        }

        @JvmStatic
        fun fetchAds(position: Int, responseObserver: ResponseObserver) {
            val jsonWriter = RequestBuilder2(18)
            jsonWriter.put(position, "ad_type")
            getUserService().openDayBox(jsonWriter.build())
                ?.compose(ActivityScheduler(null, 0))
                ?.subscribe(responseObserver)
        }

        @JvmStatic
        fun uploadFcmToken(token: String?, responseObserver: ResponseObserver) {
            val jsonWriter = RequestBuilder2(18)
            jsonWriter.put(token, "fcm_token")
            // Unlike the other requests, this one uses ThreadSwitchTransformer rather than
            // ActivityScheduler.
            getUserService().reportFcmCode(jsonWriter.build())
                .compose(ThreadSwitchTransformer(1))
                .subscribe(responseObserver)
        }

        @JvmStatic
        fun fetchLikeState(activity: Activity, userId: Int, responseObserver: ResponseObserver) {
            val jsonObject = RequestBuilder2(18)
            jsonObject.put(userId, "be_like")
            getUserService().unlockAlbum(jsonObject.build())
                ?.compose(ActivityScheduler(activity, 0))
                ?.subscribe(responseObserver)
        }

        @JvmStatic
        fun fetchSettings(activity: Activity?, responseObserver: ResponseObserver) {
            val jsonObject = RequestBuilder2(18)
            // This reads apiService, the instance built by createApiService(), not userService.
            apiService.fetchAccount(jsonObject.build())
                ?.compose(ActivityScheduler(activity, 0))
                ?.subscribe(responseObserver)
        }

        @JvmStatic
        fun fetchProfile(context: Activity?, responseObserver: ResponseObserver) {
            val jsonParams = RequestBuilder2(18)
            getUserService().fetchUserInfo(jsonParams.build())
                ?.compose(ActivityScheduler(context, 0))
                ?.subscribe(responseObserver)
        }

        @JvmStatic
        fun updateUserInfo(
            activity: Activity, type: Int, value: String, responseObserver: ResponseObserver
        ) {
            val request = RequestBuilder2(18)
            // Each type selects one key. For example, type 4 with "2000-01-01" sends birthday. Any
            // type outside 1 to 5 adds no field and still sends the request.
            when (type) {
                1 -> request.put(value, "nickname")
                // The value is parsed as an integer, so "1" sends 1, while "abc" throws
                // NumberFormatException before any request is made.
                2 -> request.put(value.toInt(), "gender")
                3 -> request.put(value, "introduction")
                4 -> request.put(value, "birthday")
                5 -> request.put(value, "pic")
            }
            // The update request is sent even when no field was added by the when block.
            getUserService().updateUser(request.build())
                ?.compose(ActivityScheduler(activity, 0))
                ?.subscribe(responseObserver)
        }
    }
}
