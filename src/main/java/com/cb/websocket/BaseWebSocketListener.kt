/*
 * Decodes binary protobuf frames from an OkHttp WebSocket and routes each one by its pn number to
 * EventBus posts, analytics reporting or the call managers registered in WebSocketManager. The
 * connection callbacks are final. onOpen marks WebSocketManager opened and sends a login under its
 * lock, while close and failure both go into onConnectionCloseOrFailure. Subclasses supply that
 * hook and onLoginSuccess, which the pn 1001 login response triggers. Push messages (pn 1003)
 * carry a JSON string whose event_type picks the action, and the call-related actions move to the
 * main thread before touching WebSocketManager.listeners.
 */
package com.cb.websocket

import android.util.Log
import com.cb.call.CallManager
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.repository.ReportRepo
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import event.EventMessage
import toheart.pb.Basic.AppShowStateResponse
import toheart.pb.Basic.ErrorResponse
import toheart.pb.Basic.HeartBeatResponse
import toheart.pb.Basic.LoginResponse
import toheart.pb.Basic.Message
import toheart.pb.Basic.PushMessage
import com.app.report.AnalyticsTracker

abstract class BaseWebSocketListener : WebSocketListener() {

    /** 连接关闭 **/
    final override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        // closed is true here and false from onFailure, and the socket is passed along so the
        // subclass can ignore callbacks from a socket it no longer holds.
        onConnectionCloseOrFailure(webSocket, true)
    }

    final override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    final override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.i("WebSocketManager", "onFailure code :" + t.hashCode())
        Log.i("WebSocketManager", "onFailure message :" + t.message)
        // A failure is reported the same way as a clean close, so both paths reset connection
        // state through one hook.
        onConnectionCloseOrFailure(webSocket, false)
    }

    final override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
    }

    final override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        //连接成功
        synchronized(WebSocketManager.lock) {
            WebSocketManager.opened = true
            //登录
            WebSocketManager.sendLogin()
        }
    }

    final override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Every frame is a Message envelope: pnValue selects the payload type, and msg is a
        // protobuf Any that each branch unpacks into the matching response class.
        val parseFrom = Message.parseFrom(bytes.toByteArray())
        Log.i("WebSocketManager", "onMessage:" + parseFrom.pnValue)
        when (parseFrom.pnValue) {
            //解析错误
            0 -> {
                val errorRsp = parseFrom.msg.unpack(ErrorResponse::class.java)
                // Error codes 1 and 3 both post an EventMessage, with code 5202 when the error is
                // 3 and 5201 when it is 1. Error code 4 posts 5203, and any other code is only
                // logged.
                when (errorRsp.errorCodeValue) {
                    1, 3 -> {
                        val tokenExpire = errorRsp.errorCodeValue == 3
                        Log.i("WebSocketManager", "onTokenErrorOrExpire:" + tokenExpire)
                        val message = EventMessage()
                        message.code =
                            if (tokenExpire) 5202 else
                                5201
                        EventBus.getDefault().post(message)
                    }

                    4 -> {
                        Log.i("WebSocketManager", "DeviceConflict")
                        val message = EventMessage()
                        message.code = 5203
                        EventBus.getDefault().post(message)
                    }

                    else -> {
                        Log.i("WebSocketManager", "onParseError:" + errorRsp.errorCodeValue)
                    }
                }

            }
            //心跳响应
            1000 -> {
                val msg = parseFrom.msg.unpack(HeartBeatResponse::class.java)
                Log.i("WebSocketManager", "onHeartSuccess")
                GlobalScope.launch(Dispatchers.Main) {
                }
            }
            //登录响应
            1001 -> {
                val msg = parseFrom.msg.unpack(LoginResponse::class.java)
                // WebSocketManager's implementation marks the session logged in and then sends the
                // first heartbeat and the app state.
                onLoginSuccess(webSocket, msg)
            }
            //app状态响应
            1002 -> {
                val msg = parseFrom.msg.unpack(AppShowStateResponse::class.java)
                Log.i("WebSocketManager", "onAppStateSuccess")
                GlobalScope.launch(Dispatchers.Main) {
                }
            }
            //消息推送
            1003 -> {
                val msg = parseFrom.msg.unpack(PushMessage::class.java)
                val msgInfo = msg.msg
                Log.i("WebSocketManager", "onPushDataSuccess:$msgInfo")
                //解析
                if (msgInfo.isNullOrEmpty()) {
                    return
                }
                // event_type becomes 0 when it is absent, which falls to the empty else branch.
                // data is null when the field is missing or is not an object.
                val json = JSONObject(msgInfo)
                val event_type = json.optInt("event_type")
                var data = json.optJSONObject("data")?.toString()
                when (event_type) {
                    //服务端结束电话
                    1000 -> {
                        // Event 1000 passes true, so dispatchCallEvent may hang up active calls.
                        // Event 1001 passes false, so each manager checks the deduction data.
                        GlobalScope.launch(Dispatchers.Main) { WebSocketManager.dispatchCallEvent(data, true) }
                    }
                    //扣费通知
                    1001 -> {
                        GlobalScope.launch(Dispatchers.Main) { WebSocketManager.dispatchCallEvent(data, false) }
                    }
                    //关闭项目通知
                    2003 -> {
                        data = json.optJSONObject("data")?.toString()
                        GlobalScope.launch(Dispatchers.Main) { WebSocketManager.dispatchProjectEvent(data) }
                    }
                    2005 -> {
                        // The listeners set stays locked for the whole loop, as in addListener.
                        // Each manager parses data inside its own try, so an exception for one
                        // manager does not stop the rest.
                        GlobalScope.launch(Dispatchers.Main) { synchronized(WebSocketManager.listeners) {
                            for (callBack in WebSocketManager.listeners) {
                                val manager = callBack as CallManager? ?: continue
                                try {
                                    val callBaseInfo =
                                        manager.gsonLazy.value.fromJson(CallBaseInfo::class.java, data)
                                    manager.transferCall(callBaseInfo)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } }
                    }
                    10007 -> {
                        EventBus.getDefault().post(EventMessage(9019))
                    }

                    5001 -> {
                        try {
                            val str = json.optString("data")
                            // A data value that is not JSON object text throws here, which skips
                            // both the analytics event and the report.
                            val jsonObject = JSONObject(str)
                            val iterator = jsonObject.keys()
                            // LinkedHashMap keeps the keys in the order the JSON iterator yields
                            // them, so the analytics event receives its fields in that order.
                            val map: Map<String, Any> = LinkedHashMap()
                            // optInt gives 0 when fb_troas_id is absent or not numeric, and that 0
                            // is still reported.
                            var fbTroasId = jsonObject.optInt("fb_troas_id")
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                val value = jsonObject[key]
                                (map as MutableMap<String, Any>)[key] = value
                            }
                            AnalyticsTracker.logEvent("purchase_sev", map)
                            ReportRepo.reportFbTroas(fbTroasId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {
                Log.i("WebSocketManager", "onParseError:" + parseFrom.pnValue)
            }
        }
    }

    /**
     * Runs synchronously inside onClosed or onFailure, on whatever thread OkHttp delivers them.
     */
    abstract fun onConnectionCloseOrFailure(webSocket: WebSocket, closed: Boolean)

    /**
     * Called synchronously from onMessage for pn 1001 with the unpacked LoginResponse.
     */
    abstract fun onLoginSuccess(webSocket: WebSocket, msg: LoginResponse)

}
