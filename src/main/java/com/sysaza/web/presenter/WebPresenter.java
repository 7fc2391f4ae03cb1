/*
 * Holds a LiveData for the customer-service link and starts the request that fills it; start and
 * onDetach do nothing. Each call to getServiceLink builds a fresh UserModel and hands the request,
 * the owner's lifecycle and a DispatchCallback to RxUtils.
 */
package com.sysaza.web.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.callback3.RequestBuilder2;
import app.request.executor.RxUtils;
import app.ui.callbacks.DispatchCallback;

import com.library.common.structure.BaseNoUIPresenter;
import com.net.httpworker.model.UserModel;

public class WebPresenter extends BaseNoUIPresenter {
    /**
     * Returned as MutableLiveData, so observers get the link and callers can also post to it.
     */
    private final MutableLiveData<String> serviceLinkLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getServiceLinkLiveData() {
        return serviceLinkLiveData;
    }

    @Override
    public void start() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * Fetches the customer-service page link; DispatchCallback's default kind stores it as
     * service_url and posts it to serviceLinkLiveData (null on failure).
     */
    public void getServiceLink(LifecycleOwner owner) {
        // The model gets the same lifecycle that is later passed to execute, so both follow the
        // given owner.
        UserModel model = new UserModel(owner.getLifecycle());
        RxUtils.Companion.execute(model.getUserService().fetchHelpConfig(new RequestBuilder2(18).build()), owner.getLifecycle(), new DispatchCallback(this, 23));
    }
}
