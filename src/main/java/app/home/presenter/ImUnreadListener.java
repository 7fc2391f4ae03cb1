/*
 * Forwards each unread instant-message count change to MainPresenter's view, and drops it when no
 * view is attached.
 */
package app.home.presenter;

import com.cb.home.MainPresenter;

import listener.UnReadCountListener;

public final class ImUnreadListener implements UnReadCountListener {
    public final MainPresenter presenter;

    public ImUnreadListener(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onUnReadCountChanged(int i) {
        MainView view = this.presenter.getView();
        if (view != null) {
            // The count is passed through unchanged, with no clamping or range check here.
            view.updateImUnReadNum(i);
        }
    }
}
