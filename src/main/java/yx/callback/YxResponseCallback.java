/*
 * Delivers the result of one request to the presenter's view, choosing the handler by mode: 0
 * passes a banner, 1 a list, any other value a notify list. Each branch fetches the view from the
 * presenter at call time and does nothing when it is null. Failures in every mode report the
 * throwable's message, or an empty string when it or its message is null, and unsuccessful
 * responses report their error message.
 */
package yx.callback;

import app.request.executor.ResponseObserver;
import app.web.YxView;

import com.cb.yx.presenter.YxPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.yx.BannerResponse;
import com.net.httpworker.entity.yx.YxNotifyResponse;
import com.net.httpworker.entity.yx.YxResponse;

public final class YxResponseCallback extends ResponseObserver {
	// 0: banner, 1: list, otherwise: notify list
	public final int mode;
	public final YxPresenter presenter;
	
	/**
	 * Mode is final, so each instance serves one request kind for its whole life.
	 */
	public YxResponseCallback(YxPresenter presenter, int mode) {
		super();
		
		this.mode = mode;
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Throwable e) {
		switch (mode) {
			case 0:
				YxView view0 = presenter.getView();
				if (view0 != null) {
					view0.onRequestError((e != null && e.getMessage() != null) ? e.getMessage() : "");
				}
				break;
			case 1:
				YxView view1 = presenter.getView();
				if (view1 != null) {
					view1.onRequestError((e != null && e.getMessage() != null) ? e.getMessage() : "");
				}
				break;
			default:
				YxView view2 = presenter.getView();
				if (view2 != null) {
					view2.onRequestError((e != null && e.getMessage() != null) ? e.getMessage() : "");
				}
		}
	}
	
	@Override
	public void onSuccess(BaseResponse baseResponse) {
		switch (mode) {
			case 0:
				// A null response is dropped, so the view receives neither data nor an error.
				if (baseResponse != null) {
					if (baseResponse.isSuccess()) {
						YxView view = presenter.getView();
						if (view != null) {
							// getData is cast to the type this mode expects; any other type throws
							// ClassCastException.
							view.onYxBanner((BannerResponse) baseResponse.getData());
						}
					} else {
						YxView view = presenter.getView();
						if (view != null) {
							view.onRequestError(baseResponse.getErrorMsg());
						}
					}
				}
				break;
			case 1:
				if (baseResponse != null) {
					if (baseResponse.isSuccess()) {
						YxView view = presenter.getView();
						if (view != null) {
							view.onYxList((YxResponse) baseResponse.getData());
						}
					} else {
						YxView view = presenter.getView();
						if (view != null) {
							view.onRequestError(baseResponse.getErrorMsg());
						}
					}
				}
				break;
			default:
				if (baseResponse != null) {
					if (baseResponse.isSuccess()) {
						YxView view = presenter.getView();
						if (view != null) {
							view.onYxNotifyList((YxNotifyResponse) baseResponse.getData());
						}
					} else {
						YxView view = presenter.getView();
						if (view != null) {
							view.onRequestError(baseResponse.getErrorMsg());
						}
					}
				}
		}
	}
}
