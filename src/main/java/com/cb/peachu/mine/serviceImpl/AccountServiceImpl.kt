/*
 * Registers an ARouter service at "/account/service" that answers IAccountService calls. Logout,
 * device-offline and token-error are all forwarded to AccountHandleUtils, which runs the same
 * clear-and-return-to-login routine for each. The remaining methods show the rating dialog or
 * release the ImageLoader2 singleton.
 */
package com.cb.peachu.mine.serviceImpl

import android.content.Context
import android.util.Log
import app.callback.ImageLoader2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.mine.dialog.RateAppDialog
import com.cb.peachu.mine.util.AccountHandleUtils
import com.cb.router.service.IAccountService

@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {

    }

    override fun showRateScoreApp(context: Context) {
        // The dialog is shown with a null bundle, so it gets no arguments.
        RateAppDialog().showDialog(context, null)
    }

    override fun logout(context: Context) {
        AccountHandleUtils.handleLogout(context);
    }

    /**
     * Releases only the image loader and leaves the saved preferences and the user session as they
     * are.
     */
    override fun destroyThirdSdk(context: Context) {
        Log.i("LoginAfterTask", "destroyThridySdk")

        ImageLoader2.getInstance().release()
    }

    override fun deviceOffline(context: Context) {
        AccountHandleUtils.handleDeviceOffline(context)
    }

    override fun tokenError(context: Context) {
        AccountHandleUtils.handleTokenError(context)
    }

}
