/*
 * Gives a DiamondsPresenter's view the first product of a list result, or null when the list is
 * null or empty. Mode 0 treats it as the willing product: it flags that product and feeds the
 * whole list into the presenter's LiveData for the diamond list mediator. Any other mode only
 * passes the first product as the first charge package.
 */
package app.store;

import com.cb.store.DiamondsPresenter;
import com.net.httpworker.entity.Product;

import java.util.ArrayList;

import app.list.ListResultListener;

/**
 * Mode 0 handles the willing product list; any other mode handles the first charge package.
 */
public final class WillingProductCallback implements ListResultListener {

    public final int mode;
    public final DiamondsPresenter presenter;

    public WillingProductCallback(DiamondsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void onResult(ArrayList data, ArrayList limit) {
        switch (mode) {
            case 0: {
                DiamondsView view = presenter.getView();
                Product product = null;
                if (view != null) {
                    // The view gets the product before setWillingProduct(true) runs, and it is the
                    // same object, so at call time the flag is set only if it was set earlier.
                    view.onCoinWillnessProduct(data != null && !data.isEmpty() ? (Product) data.get(0) : null);
                }
                if (data != null && !data.isEmpty()) {
                    product = (Product) data.get(0);
                }
                if (product != null) {
                    product.setWillingProduct(true);
                }
                // As with the diamond list, null becomes an empty list, and the same mediator
                // receives this LiveData as a further source with the same onDataChange observer.
                presenter.getWillingProductLiveData().setValue(data == null ? new ArrayList<Product>() : data);
                presenter.getDiamondListMediatorLiveData().addSource(presenter.getWillingProductLiveData(), presenter.getOnDataChange());
                return;
            }
            default: {
                DiamondsView view = presenter.getView();
                if (view != null) {
                    view.onFirstChargePackage(data != null && !data.isEmpty() ? (Product) data.get(0) : null);
                }
                return;
            }
        }
    }

}
