/*
 * Tracks RTM login state and caches users in a local database, refreshing them over the network
 * through the configured UserConfig. Login and logout update isLogin and loginUserId from the RTM
 * result code, where 0 means success. Reads go to the database first. Network fetches run on the
 * IO executor and are saved with a fresh timestamp, and every listener result is posted to the
 * main thread.
 */
package com.cb.rtm.im.service.impl

import android.util.Log
import callback.RtmResultCallback
import com.cb.rtm.RtmManager
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import app.message.IMUser
import holder.RtmClientHolder
import listener.UserCallback
import settings.UserConfig
import storage.IMUserDbHolder

class UserServiceImpl : UserService {

    /**
     * Supplies fetchAnchorInfo for network refreshes; while it is null, both updateUserByNet
     * overloads answer null.
     */
    private var config: UserConfig? = null

    private var isLogin: Boolean = false
    private var loginUserId: String? = ""

    override fun isLogin() = isLogin

    override fun getLoginUserId() = loginUserId

    override fun setupUserConfig(config: UserConfig?) {
        this.config = config
    }

    override fun login(userId: String?, token: String?) {
        Log.i("LoginAfterTask", "UserServiceImpl login userId:${userId}")
        Log.i("LoginAfterTask", "UserServiceImpl login token:${if (token.isNullOrEmpty()) "" else "***"}")
        // Null or empty credentials return before any state changes, so isLogin keeps its previous
        // value.
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()) return
        // This is set before the result arrives, so it stays set even when login fails.
        loginUserId = userId
        val rtmManager = RtmClientHolder.getRtmManager()
        val callback: (Int) -> Unit = { code ->
            this.isLogin = code == 0
        }
        Log.i("RtmManager", "loginRtm :${rtmManager.isInitialized}")
        if (!rtmManager.isInitialized) {
            RtmManager.logError("loginRtm RTM not initialized")
            callback(-1)
        } else {
            // If rtmClient is null, no request is made and the callback never runs.
            rtmManager.rtmClient?.login(token, userId, RtmResultCallback(callback, rtmManager, 0))
        }
    }

    override fun logout() {
        val rtmManager = RtmClientHolder.getRtmManager()
        // Only a success code clears the state; on any other code, isLogin and loginUserId keep
        // their values.
        val callback: (Int) -> Unit = { code ->
            if (code == 0) {
                this.isLogin = false
                this.loginUserId = ""
            }
        }
        if (!rtmManager.isInitialized) {
            RtmManager.logError("logoutRtm RTM not initialized")
            callback(-1)
        } else {
            rtmManager.rtmClient?.logout(RtmResultCallback(callback, rtmManager, 1))
        }
    }

    override fun getUser(id: String?): IMUser? {
        val dbManager = IMUserDbHolder.getDbManager()
        val user = dbManager.get(id)
        user?.decodeExtra()
        return user
    }

    override fun setUser(user: IMUser?) {
        if (user == null) return
        val dbManager = IMUserDbHolder.getDbManager()
        val u = dbManager.get(user.uid)
        // Reusing the stored rowId makes insertOrReplace target the row already saved for this
        // uid.
        if (u != null) user.rowId = u.rowId
        user.encodeExtra()
        user.time = System.currentTimeMillis()
        dbManager.userDao.insertOrReplace(user)
    }

    override fun getUserInfo(userId: String?, listener: UserCallback?) {
        if (userId.isNullOrEmpty()) ThreadPool.runOnMain { listener?.onResult(null) }
        else {
            val dbManager = IMUserDbHolder.getDbManager()
            val f = dbManager.get(userId!!)
            if (f != null) {
                f.decodeExtra()
                // The cached copy is answered at once. The refresh below passes a null listener,
                // so the listener is called only once.
                ThreadPool.runOnMain { listener?.onResult(f) }
                updateUserByNet(f, null)
            } else {
                // On a cache miss, the listener waits for the network result, which may be null.
                updateUserByNet(userId, listener)
            }
        }
    }

    fun updateUserByNet(user: IMUser?, listener: UserCallback?) {
        if (config == null || user == null) ThreadPool.runOnMain { listener?.onResult(null) }
        else {
            // refresh interval in seconds
            val time = config?.let { 5 * 60L } ?: 10 * 60L
            val expire = System.currentTimeMillis() - user.time
            // For example, a user stored 240 s ago gives 240 < 300, so the cached user is
            // returned; from 300 s on it is fetched again.
            if (expire / 1000 >= time) {
                ThreadPool.ioExecutor.execute {
                    val f = config?.fetchAnchorInfo(user.uid)
                    // A non-zero rowId is carried over so that the fetched record replaces the
                    // cached row.
                    if (0L != user.rowId && f != null) f.rowId = user.rowId
                    f?.encodeExtra()
                    val dbManager = IMUserDbHolder.getDbManager()
                    if (f != null) {
                        f.time = System.currentTimeMillis()
                        dbManager.userDao.insertOrReplace(f)
                    }
                    // A null fetch result leaves the database untouched, and the listener still
                    // gets null.
                    ThreadPool.runOnMain { listener?.onResult(f) }
                }
            } else {
                ThreadPool.runOnMain { listener?.onResult(user) }
            }
        }
    }

    fun updateUserByNet(userId: String?, listener: UserCallback?) {
        if (config == null || userId.isNullOrEmpty()) ThreadPool.runOnMain { listener?.onResult(null) }
        else {
            // Unlike the IMUser overload, this one always fetches, with no age check.
            ThreadPool.ioExecutor.execute {
                val f = config?.fetchAnchorInfo(userId)
                val dbManager = IMUserDbHolder.getDbManager()
                // The database is looked up after the fetch so that an existing row's rowId can be
                // reused.
                val u = dbManager.get(userId)
                if (u != null && f != null) f.rowId = u.rowId
                f?.encodeExtra()
                if (f != null) {
                    f.time = System.currentTimeMillis()
                    dbManager.userDao.insertOrReplace(f)
                }
                ThreadPool.runOnMain { listener?.onResult(f) }
            }
        }
    }

    override fun deleteUser(user: IMUser?) {
        val dbManager = IMUserDbHolder.getDbManager()
        user?.also { dbManager.userDao.delete(it) }
    }
}
