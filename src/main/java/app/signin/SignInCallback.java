/*
 * Routes sign-in server replies to the presenter, and kind picks the request. Kind 0 is the prize
 * list: it logs the success flag and publishes the list, or null. Any other kind is the sign-in
 * itself: it publishes true only for a non-null, successful response.
 */
package app.signin;

import app.request.executor.ResponseObserver;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.cb.sign.SignInPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.Prize;

import java.util.List;

public final class SignInCallback extends ResponseObserver {
    public final int kind;
    public final SignInPresenter presenter;

    public SignInCallback(SignInPresenter signInPresenter, int i) {
        this.kind = i;
        this.presenter = signInPresenter;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        switch (this.kind) {
            case 0:
                List<Prize> list = null;
                Log.i("SignInPresenter", String.valueOf(baseResponse != null ? Boolean.valueOf(baseResponse.isSuccess()) : null));
                MutableLiveData<List<Prize>> listLiveData = this.presenter.getListLiveData();
                if (baseResponse != null) {
                    Prize data = (Prize) baseResponse.getData();
                    if (data != null) {
                        list = data.getList();
                    }
                }
                // Null is published when the response or its data is missing, so observers must
                // accept a null list.
                listLiveData.setValue(list);
                return;
            default:
                this.presenter.getSignInResult().setValue(Boolean.valueOf(baseResponse != null && baseResponse.isSuccess()));
                return;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                // A failed list request is only logged, and the list LiveData keeps its previous
                // value.
                Log.i("SignInPresenter", String.valueOf(th != null ? th.getMessage() : null));
                return;
            default:
                this.presenter.getSignInResult().setValue(Boolean.FALSE);
                return;
        }
    }
}
