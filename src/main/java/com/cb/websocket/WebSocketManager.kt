/*
 * Keeps a single OkHttp WebSocket to the server and drives its protobuf session. connect opens it,
 * the inherited onOpen sends a login, and a login response sends one heartbeat and the current
 * foreground or background state. The lock object guards socket, opened and loggedIn, and each
 * sender checks started and opened under that lock before writing. A close or failure of the
 * current socket clears all three, so a later connect can start over. Call managers registered
 * through addListener receive server call and project events, and the listeners set is locked
 * separately from lock.
 */
package com.cb.websocket

import app.account.MultiCallback
import com.cb.call.CallManager
import com.cb.peachu.callkit.CommonCallManager
import com.cb.router.provider.CallingServiceProvider
import com.google.gson.Gson
import com.google.protobuf.Any
import com.library.common.base.ActivityTracker
import com.library.common.base.AppStateListener
import com.net.httpworker.entity.DeductionData
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject
import toheart.pb.Basic.AppShowState
import toheart.pb.Basic.AppShowStateRequest
import toheart.pb.Basic.CallingStatus
import toheart.pb.Basic.HeartBeatRequest
import toheart.pb.Basic.LoginRequest
import toheart.pb.Basic.LoginResponse
import toheart.pb.Basic.Message
import toheart.pb.Basic.PbNum

object WebSocketManager : BaseWebSocketListener(), AppStateListener {

    private val gson by lazy {
        Gson()
    }

    /**
     * A ping every 10 seconds lets OkHttp notice a dead connection and report it through
     * onFailure. The read, write and call limits are also 10 seconds.
     */
    private val client = OkHttpClient.Builder()
        .pingInterval(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    private var socket: WebSocket? = null


    /**
     * JVM monitors are reentrant, so onOpen and onLoginSuccess can hold lock while calling senders
     * that lock it again.
     */
    val lock = kotlin.Any()

    /**
     * connect and all three senders do nothing while this is false.
     */
    @Volatile
    var started = false

    @Volatile
    var opened = false

    @Volatile
    var loggedIn = false

    /**
     * Every access in these files synchronizes on the set itself rather than on lock.
     */
    val listeners: HashSet<CommonCallManager> = HashSet()

    /**
     * A null or empty url is ignored. Nothing happens until started is true, or while a socket
     * exists, so a live or opening connection is not replaced.
     */
    fun connect(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        synchronized(lock) {
            if (opened || !started || socket != null) {
                return
            }
            val request: Request = Request.Builder()
                .url(url)
                .build()

            // newWebSocket returns at once and completes the handshake in the background, with
            // this object as the listener. Because lock is held here, onOpen and the close hook
            // wait until socket is assigned, so the identity check in onConnectionCloseOrFailure
            // sees the new socket.
            socket = client.newWebSocket(request, this)
            Log.i("WebSocketManager", "connection:" + socket?.request()?.url)
        }
    }

    private fun sendAppState() {
        synchronized(lock) {
            if (!started || !opened) {
                return
            }
            // Before login the app state is not sent. A login goes out instead, and onLoginSuccess
            // sends the state once the server answers.
            if (loggedIn) {
                val appShowState =
                    if (ActivityTracker.isInBackground) AppShowState.OnBackground else AppShowState.OnForeground
                val loginRequest = AppShowStateRequest.newBuilder()
                    .setAppShowState(appShowState)
                    .build()
                val send = Message.newBuilder()
                    .setPn(PbNum.AppState)
                    .setMsg(Any.pack(loginRequest))
                    .build().toByteArray().toByteString()
                socket?.send(send)
            } else {
                sendLogin()
            }
        }
    }

    fun sendLogin() {
        synchronized(lock) {
            if (!started || !opened) {
                return
            }
            // The token is read on each call, so a reconnect logs in with whatever token is
            // current at that moment.
            val token = MultiCallback.getInstance().userToken
            val loginRequest = LoginRequest.newBuilder()
                .setToken(token)
                .build()
            val send = Message.newBuilder()
                .setPn(PbNum.Login)
                .setMsg(Any.pack(loginRequest))
                .build().toByteArray().toByteString()
            socket?.send(send)
        }
    }

    private fun sendHeartBeat() {
        synchronized(lock) {
            if (!started || !opened) {
                return
            }
            // As in sendAppState, a session that has not logged in sends a login instead of the
            // heartbeat.
            if (loggedIn) {
                val callStatus =
                    if (CallingServiceProvider.isCalling()) CallingStatus.Busy else
                        CallingStatus.Free
                val loginRequest = HeartBeatRequest.newBuilder()
                    .setCallingStatus(callStatus)
                    .build()
                val send = Message.newBuilder()
                    .setPn(PbNum.HeartBeat)
                    .setMsg(Any.pack(loginRequest))
                    .build()
                    .toByteArray()
                    .toByteString()
                socket?.send(send)
            } else {
                sendLogin()
            }
        }
    }

    override fun onLoginSuccess(webSocket: WebSocket, response: LoginResponse) {
        Log.i("WebSocketManager", "onLoginSuccess")
        synchronized(lock) {
            // loggedIn must be set first, because while it is false both senders would send
            // another login rather than their own message.
            loggedIn = true
            sendHeartBeat()
            sendAppState()
        }
    }

    override fun onConnectionCloseOrFailure(webSocket: WebSocket, isClosed: Boolean) {
        Log.i("WebSocketManager", "onConnectionCloseOrFailure:$isClosed")
        synchronized(lock) {
            // Clearing socket and opened lets connect open a new socket. Clearing loggedIn makes
            // the next session log in again before any heartbeat goes out.
            if (webSocket !== socket) {
                return
            }
            socket = null
            loggedIn = false
            opened = false
            GlobalScope.launch(Dispatchers.Main) {
            }
        }
    }


    override fun onBecameForeground() {
    }

    override fun onBecameBackground() {
    }

    fun dispatchCallEvent(data: String?, b: Boolean) {
        synchronized(listeners) {
            for (callBack in listeners) {
                val manager = callBack as CallManager? ?: continue
                // b is true for event 1000: only managers with callState 2 hang up, and only if
                // data parses into a non-null DeductionData. b is false for event 1001, and data
                // goes to checkDeduction unchanged.
                if (b) {
                    if (manager.callState == 2) {
                        try {
                            val hangUp = manager.gsonLazy.value.fromJson(DeductionData::class.java, data)
                            if (hangUp != null) {
                                manager.hangUp("socket提示无法继续扣费，要终止")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    manager.checkDeduction(data)
                }
            }
        }
    }

    fun dispatchProjectEvent(data: String?) {
        synchronized(listeners) {
            for (callBack in listeners) {
                val manager = callBack as CallManager? ?: continue
                try {
                    // The NullPointerException catch covers a null data. Missing project or
                    // remote_id fields become empty strings through optString.
                    val jsonObject = JSONObject(data)
                    manager.onServerEndCall(
                        jsonObject.optString("project"),
                        jsonObject.optString("remote_id")
                    )
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun addListener(commonListener: CommonCallManager) {
        synchronized(listeners) {
            // HashSet ignores a manager that is added twice, so that manager receives each event
            // once.
            listeners.add(commonListener)
        }
    }
}
