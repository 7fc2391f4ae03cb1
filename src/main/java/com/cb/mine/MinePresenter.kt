/*
 * Reloads the user's data through a lazily built UserModel on every resume and on each EventBus
 * event with code 9000 or 9001, which is delivered on the main thread. start registers for events
 * and onDetach unregisters, so events arrive only between those two calls.
 */
package com.cb.mine

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.callback.DelegatingTarget
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import event.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MinePresenter : BaseNoUIPresenter() {

    val userLiveData: MutableLiveData<UserData> by lazy {
        MutableLiveData<UserData>()
    }

    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    fun getUserInfo() {
        // The result goes to a DelegatingTarget that wraps this presenter with the value 16.
        userModel.loadUserData(DelegatingTarget(this, 16))
    }

    override fun start() {
        registerEventBus()
    }

    override fun onDetach() {
        unRegisterEventBus()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("UserModel", "onResume:${owner.lifecycle}")
        getUserInfo()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: EventMessage?) {
        // A null event is dropped without a reload.
        event ?: return
        if (event.code == 9000 || event.code == 9001) {
            getUserInfo()
        }
    }
}
