/*
 * Applies constellation info, or a cleared user, to a ConstellationPresenter, with kind choosing
 * the behaviour. Kind 0 only updates the times count, while other kinds replace the stored user
 * and take the times from it. Every update then hands the presenter's view to
 * StringHelper.throwIfNotNull twice.
 */
package app.match;

import app.callback.StringHelper;

import com.cb.match.ConstellationPresenter;
import com.net.httpworker.entity.ConstellationInfo;

public final class ConstellationActions {
	public final ConstellationPresenter presenter;
	public final int kind;

	public ConstellationActions(ConstellationPresenter presenter, int kind) {
		this.kind = kind;
		this.presenter = presenter;
	}
	private void reset() {
	}

	public final void clearUser() {
		// Kind 0 leaves the presenter untouched when clearing.
		switch (this.kind) {
			case 0:
				break;
			default:
				ConstellationPresenter presenter = this.presenter;
				presenter.setUser(null);
				StringHelper.throwIfNotNull(presenter.getView());
				StringHelper.throwIfNotNull(presenter.getView());
				break;
		}
	}

	public final void setInfo(ConstellationInfo info) {
		int count;
		ConstellationPresenter presenter;
		switch (this.kind) {
			case 0: {
				// A null info counts as zero times.
				count = info != null ? info.todayTimes : 0;
				presenter = this.presenter;
				presenter.setTimes(count);
				StringHelper.throwIfNotNull(presenter.getView());
				StringHelper.throwIfNotNull(presenter.getView());
				return;
			}
			default:
				ConstellationPresenter p = this.presenter;
				p.setUser(info);
				ConstellationInfo user = p.getUser();
				// Times are read back from the stored user rather than from info, so a null info
				// gives 0.
				p.setTimes(user != null ? user.todayTimes : 0);
				StringHelper.throwIfNotNull(p.getView());
				StringHelper.throwIfNotNull(p.getView());
				return;
		}
	}
}
