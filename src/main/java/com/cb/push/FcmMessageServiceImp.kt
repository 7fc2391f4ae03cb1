/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. onCreate builds the JsonCodec
 * before onMessageReceived hands it each message's data; onNewToken updates AppsFlyer's uninstall
 * token and uploads the new token only once a user token exists.
 */
package com.cb.push

import app.account.AdTrackingInfo
import app.account.MultiCallback
import app.webpay.UserInfoCallback
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.net.httpworker.repository.UserRepository
import android.text.TextUtils
import reflect.naming.JsonCodec

class FcmMessageServiceImp : FirebaseMessagingService() {

    /**
     * Set in onCreate, which the service lifecycle runs before any onMessageReceived.
     */
    lateinit var jsonCodec: JsonCodec

    override fun onCreate() {
        super.onCreate()
        jsonCodec = JsonCodec()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage == null) return
        val data = remoteMessage.data
        data?: return
        jsonCodec.handlePushData(data)
        // Checked only after handlePushData, so the codec still sees AppsFlyer uninstall-tracking
        // pushes.
        if (data.containsKey("af-uinstall-tracking")) {
            return
        }
        val tipMessage: String? = data["payload_message"]
        if (TextUtils.isEmpty(tipMessage)) {
            return
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        // 当有了用户token后再去上传push token
        if (!TextUtils.isEmpty(MultiCallback.getInstance().userToken) && !TextUtils.isEmpty(token)) {
            // The token is cached locally before the upload starts.
            AdTrackingInfo.instance.tracker.setCacheString("push_token", token)
            UserRepository.uploadFcmToken(token!!, UserInfoCallback(3))
        }
    }

}
