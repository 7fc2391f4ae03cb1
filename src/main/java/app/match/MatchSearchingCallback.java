/*
 * Routes a match-search response into the presenter's LiveData. A successful response publishes
 * the whole payload and then its first anchor, while a failed response or a thrown error publishes
 * an error message.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import app.request.executor.ResponseObserver;

import com.cb.match.MatchSearchingPresenter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.ConstellationUserList;

import java.util.Collection;
import java.util.List;

public final class MatchSearchingCallback extends ResponseObserver {
	public final MatchSearchingPresenter presenter;

	public MatchSearchingCallback(MatchSearchingPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void onFailure(Throwable error) {
		// A null error posts a null message.
		this.presenter.getMatchFailed().setValue(error != null ? error.getMessage() : null);
	}

	@Override
	public final void onSuccess(BaseResponse response) {
		// A null response is dropped without touching any LiveData.
		if (response != null) {
			boolean success = response.isSuccess();
			MatchSearchingPresenter presenter = this.presenter;
			if (success) {
				((MutableLiveData) presenter.getMatchedAnchorInfo()).setValue(response.getData());
				ConstellationUserList data = (ConstellationUserList) response.getData();
				List<ConstellationUserList.ConstellationAnchor> list;
				if (data != null) {
					list = data.list;
				} else {
					list = null;
				}
                // The anchor LiveData changes only when the list has at least one entry; with an
                // empty or missing list it keeps its old value even though the payload was already
                // posted.
                if (list != null && !((Collection) list).isEmpty()) {
                    ConstellationUserList.ConstellationAnchor anchor = list.get(0);
                    presenter.getMatchedAnchorLiveData().setValue(anchor);
                }
			} else {
				presenter.getMatchFailed().setValue(response.getErrorMsg());
			}
		}
	}
}
