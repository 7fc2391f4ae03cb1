/*
 * Handles sign-in for a presenter with no view of its own. Password, Google and social-token
 * logins each build a request and pass the response to a callback object, and the LiveData fields
 * are exposed for observers. The presenter itself posts to them only when pwdLogin rejects a user
 * id. The callbacks receive the presenter and may fill the fields. Social logins run on the given
 * activity's scheduler, while password logins are built on a pool thread and run through RxUtils
 * with the user model's owner.
 */
package com.cb.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.ui.callbacks.ApiResponseCallback
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepository
import com.social.peachu.PeauchApp
import tasks.ActivityRunnable
import googlesignin.GoogleSignInHelper
import location.LocationHelper
import app.dispatch2.LoginCallback
import permission.DatabaseProvider as PermissionUtils
import app.request.executor.RxUtils
import app.callback3.RequestBuilder2
import app.router.RouterHelper
import app.threadpool.ExecutorPools
import scheduler.ActivityScheduler

class LoginPresenter : BaseNoUIPresenter() {
    /**
     * Created on first use with a null argument; it supplies the user-level call as well as the
     * API service and owner that pwdLogin uses.
     */
    private val userModel by lazy { UserModel(null) }
    val fbAccessTokenLiveData by lazy { MutableLiveData<String>() }
    val fbAccessTokenErrorMsg by lazy { MutableLiveData<String>() }
    val loginLiveData by lazy { MutableLiveData<UserData>() }
    val loginErrorCodeLiveData by lazy { MutableLiveData<String>() }
    val loginErrorMsgLiveData by lazy { MutableLiveData<String>() }
    val favLanguageLiveData by lazy { MutableLiveData<FavAccessToken>() }
    val accessTokenLiveData by lazy { MutableLiveData<String>() }
    override fun start() {
    }

    override fun onDetach() {
    }

    fun goMainActivity() {
        // Clearing the task and starting a new one leaves home as the only activity, so Back
        // cannot return to login.
        RouterHelper.getInstance().build("/home/main/activity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withTransition(com.cb.router.R.anim.image_fade_in, 0).navigation()
    }

    fun getFavLogIn() {
        userModel.loadUserLevel(LoginCallback(this, 0))
    }

    fun googleLogin(activity: Activity) {
        // The runnable is queued on the main looper rather than run inline, so it may run after
        // the sign-in intent is launched.
        Handler(Looper.getMainLooper()).post(ActivityRunnable(activity, 0))
        // When the helper yields no client nothing is launched; otherwise the result returns to
        // the activity's onActivityResult with request code 9001.
        GoogleSignInHelper.getSignInClient(activity).client?.let {
            activity.startActivityForResult(it.signInIntent, 9001)
        }
    }

    fun facebookLogin(activity: Activity) {

    }

    fun socialLogin(
        activity: AppCompatActivity, accessToken: String?, loginType: Int
    ) {
        // The same loginType goes to the callback and into the request as type_id.
        val observer = ApiResponseCallback(this, loginType, 2)
        val params = RequestBuilder2(18)
        params.put(loginType, "type_id")
        params.put(accessToken, "third_token")
        // the location is only sent when a location permission was granted
        if (PermissionUtils.hasPermissions(
                PeauchApp.instance, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            params.put(LocationHelper.getInstance().getLocation(), "location")
        }
        // Both the call and compose are null-safe, so a null service call sends nothing and never
        // reaches the observer.
        UserRepository.service.loginWithSocial(params.build())?.compose(ActivityScheduler(activity, 0))?.subscribe(observer)
    }

    fun pwdLogin(userId: String, password: String) {
        // isDigitsOnly returns true for an empty string, hence the isEmpty check; toLongOrNull
        // rejects digit strings too long for a Long, such as twenty nines, so toLong below cannot
        // throw.
        if (userId.isEmpty() || !TextUtils.isDigitsOnly(userId) || userId.toLongOrNull() == null) {
            // postValue delivers the error to observers on the main thread, whichever thread calls
            // pwdLogin.
            loginErrorCodeLiveData.postValue("userId is Error")
            return
        }
        // Request building, including the location lookup, runs on pool 0 instead of the calling
        // thread.
        ExecutorPools.getPool(0).execute {
            val callback = LoginCallback(this, 1)
            val params = RequestBuilder2(18)
            params.put(userId.toLong(), "id")
            params.put(password, "pwd")
            params.put(LocationHelper.getInstance().getLocation(), "location")
            RxUtils.execute(userModel.getApiService().loginWithAccount(params.build()), userModel.owner, callback)
        }
    }
}
