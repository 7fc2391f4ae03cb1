/*
 * Receives the diamond product list and payment list for a DiamondsPresenter. It forwards both to
 * the presenter's current view and feeds the product list into the presenter's LiveData, so the
 * mediator can combine it with other sources.
 */
package app.store;

import com.cb.store.DiamondsPresenter;
import com.net.httpworker.entity.Product;

import java.util.ArrayList;

import app.list.ActionListener;
import app.list.ListResultListener;

public final class DiamondsListCallback implements ListResultListener, ActionListener {

    public final DiamondsPresenter presenter;

    public DiamondsListCallback(DiamondsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList data, ArrayList limit) {
        DiamondsView view = presenter.getView();
        if (view != null) {
            view.onDiamondsList(data, limit);
        }
        // A null list is stored as an empty list, so observers of this LiveData never receive null
        // from here.
        presenter.getDiamondLiveData().setValue(data == null ? new ArrayList<Product>() : data);
        // This runs on every result; MediatorLiveData ignores a repeat of the same source with the
        // same observer, so repeated results depend on getOnDataChange returning one instance.
        presenter.getDiamondListMediatorLiveData().addSource(presenter.getDiamondLiveData(), presenter.getOnDataChange());
    }

    @Override
    public void onPaymentList(ArrayList data) {
        DiamondsView view = presenter.getView();
        if (view != null) {
            view.onPaymentList(data);
        }
    }

}
