/*
 * One object serves CardsPresenter as both list loader callback and pay-flow callback. onResult
 * publishes only the first list and ignores limit. Each show method looks up the view at call time
 * and forwards to the StoreView method with the same purpose, though some names differ:
 * showAdVipDialog calls viewAdVipDialog, and showNewUserGift calls showNewUser.
 */
package app.store;

import java.util.ArrayList;

import app.callback.StoreDialogCallback;
import app.list.ListResultListener;
import com.cb.store.CardsPresenter;
import com.net.httpworker.entity.Product;

/**
 * CardsPresenter's callback: a card product list goes to carProductListLiveData, and a pay code's
 * store dialog is opened through the presenter's StoreView (nothing when no view is attached).
 */
public final class PresenterCallback implements StoreDialogCallback, ListResultListener {
    /**
     * The view is fetched through the presenter on every call rather than stored here, so each
     * call reaches whichever view the presenter holds at that moment.
     */
    public final CardsPresenter presenter;

    public PresenterCallback(CardsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ArrayList data, ArrayList limit) {
        // The cast is unchecked, so an element that is not a Product fails only when a reader uses
        // it.
        presenter.getCarProductListLiveData().setValue((ArrayList<Product>) data);
    }

    /**
     * The view is read into a local once, so the null check and the call act on the same
     * reference.
     */
    @Override public void showAdCoinDialog() { StoreView v = presenter.getView(); if (v != null) v.viewAdCoinDialog(); }
    @Override public void showCoinChargeDialog() { StoreView v = presenter.getView(); if (v != null) v.showCoinChargeDialog(); }
    @Override public void showWillingDiamond() { StoreView v = presenter.getView(); if (v != null) v.showWillingDiamond(); }
    @Override public void showCardCharge() { StoreView v = presenter.getView(); if (v != null) v.showCardCharge(); }
    @Override public void showAdVipDialog() { StoreView v = presenter.getView(); if (v != null) v.viewAdVipDialog(); }
    @Override public void showAdCard() { StoreView v = presenter.getView(); if (v != null) v.showAdCard(); }
    @Override public void showVipChargeDialog() { StoreView v = presenter.getView(); if (v != null) v.showVipChargeDialog(); }
    @Override public void showFirstChargeVip() { StoreView v = presenter.getView(); if (v != null) v.showFirstChargeVip(); }
    @Override public void showWillingVip() { StoreView v = presenter.getView(); if (v != null) v.showWillingVip(); }
    @Override public void showVipLimit() { StoreView v = presenter.getView(); if (v != null) v.showVipLimit(); }
    @Override public void showPayInsufficientDialog(String code) { StoreView v = presenter.getView(); if (v != null) v.showInsufficientBalance(code); }
    @Override public void showNewUserGift() { StoreView v = presenter.getView(); if (v != null) v.showNewUser(); }
}
