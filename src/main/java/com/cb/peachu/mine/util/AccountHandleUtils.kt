/*
 * Signs the user out when they log out, when the device goes offline or when the token fails, then
 * sends them back to the login screen. Each of the three handlers posts clearAccountAndGoToLogin
 * to the main thread through GlobalScope, so the work runs after the caller returns. None of the
 * handlers reads its context argument. The clear keeps four preference values, then ends the user
 * session, releases the image loader and opens the login activity.
 */
package com.cb.peachu.mine.util

import android.content.Context
import android.content.Intent
import android.util.Log
import app.account.MultiCallback
import app.callback.ImageLoader2
import app.account.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.rtm.im.ServiceLocator
import com.cb.rtm.im.service.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AccountHandleUtils {

    fun handleLogout(context: Context) {

        //清空缓存
        GlobalScope.launch(Dispatchers.Main) {
            clearAccountAndGoToLogin()
        }
    }

    fun clearAccountAndGoToLogin () {
        // These four values are read before the clear below, because clear() would otherwise erase
        // them along with the rest.
        val store = MultiCallback.getInstance().preferenceStore
        // 保留这些值，清空后写回
        val isShowDiscover = store.preferences?.getBoolean("is_show_discover", false) ?: false
        val calledIds = store.getString("called_anchor_ids", "")
        val msgedIds = store.getString("msged_anchor_ids", "")
        val videoedIds = store.getString("videoed_anchor_ids", "")


        // Wipes every key in the preferences file. The four saved values are put back immediately
        // afterwards, so they are the only values that survive a sign-out.
        store.preferences!!.edit().clear().apply()


        store.putBoolean("is_show_discover", isShowDiscover)
        store.putString("called_anchor_ids", calledIds)
        store.putString("videoed_anchor_ids", videoedIds)
        store.putString("msged_anchor_ids", msgedIds)

        ServiceLocator.get(UserService::class.java).logout()

        Log.i("LoginAfterTask", "destroyThridySdk")

        ImageLoader2.getInstance().release()


        // CLEAR_TASK together with NEW_TASK removes every existing activity, so Back cannot return
        // to a signed-in screen.
        ARouter.getInstance().build("/login/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    fun handleDeviceOffline(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            clearAccountAndGoToLogin()
        }
    }

    fun handleTokenError(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            clearAccountAndGoToLogin()
        }
    }
}
