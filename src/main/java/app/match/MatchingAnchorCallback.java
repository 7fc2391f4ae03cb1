/*
 * Takes the first anchor from a successful match response and records it on the presenter, both in
 * its LiveData and as a string anchor id; errors, failed responses and empty lists leave the
 * presenter unchanged.
 */
package app.match;

import app.request.executor.ResponseObserver;

import com.cb.match.MatchingCallPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ConstellationUserList;

import java.util.Collection;
import java.util.List;

public final class MatchingAnchorCallback extends ResponseObserver {
	public final MatchingCallPresenter presenter;

	public MatchingAnchorCallback(MatchingCallPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void onFailure(Throwable error) {
	}

	@Override
	public final void onSuccess(BaseResponse response) {
        if (response != null && response.isSuccess()) {
            ConstellationUserList data = (ConstellationUserList) response.getData();
            List<ConstellationUserList.ConstellationAnchor> list;
            if (data != null) {
                list = data.list;
            } else {
                list = null;
            }
            // A null payload and an empty list are treated alike.
            if (list != null && !((Collection) list).isEmpty()) {
                ConstellationUserList.ConstellationAnchor anchor = list.get(0);
                MatchingCallPresenter presenter = this.presenter;
                presenter.getMatchedAnchorLiveData().setValue(anchor);
                // The numeric id is stored as text, for example 42 becomes "42".
                presenter.anchorId = String.valueOf(anchor.id);
            }
        }
	}
}
