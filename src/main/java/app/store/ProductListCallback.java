/*
 * Handles product list responses by mode and then passes the list and limited products to an
 * optional ListResultListener. Modes 1 and 2 store a count down in RankFragmentCompanion. Modes 3,
 * 4, 5 and any mode outside 0 to 7 store the first listed product in a separate static slot. Modes
 * 0, 6 and 7 only deliver the lists. On request failure, modes 0, 1, 2, 6 and 7 give the listener
 * two nulls, and other modes report nothing.
 */
package app.store;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.ProductData;

import java.util.ArrayList;

import app.list.ListResultListener;
import app.request.executor.ResponseObserver;

/**
 * Delivers product lists to the listener; some modes also cache the count down
 * or the first product of the response in {@link RankFragmentCompanion}.
 */
public final class ProductListCallback extends ResponseObserver {

    public final int mode;
    public final ListResultListener listener;

    /**
     * Without a listener, the static caching in onSuccess is the only effect of a response.
     */
    public ProductListCallback(int mode) {
        this.mode = mode;
        this.listener = null;
    }

    public ProductListCallback(ListResultListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    private void logErrorOne(Throwable e) {
    }

    private void logErrorTwo(Throwable e) {
    }

    private void logErrorThree(Throwable e) {
    }

    private void logErrorFour(Throwable e) {
    }

    @Override
    public final void onFailure(Throwable e) {
        // Modes 3, 4, 5 and all others leave their RankFragmentCompanion slot unchanged on failure
        // and call no listener.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
                if (listener != null) {
                    listener.onResult(null, null);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        ProductData data = response != null ? (ProductData) response.getData() : null;
        switch (mode) {
            case 0:
            case 6:
            case 7:
                break;
            case 1:
                // Mode 1 stores the server value as is, null included, so it always overwrites the
                // earlier count.
                RankFragmentCompanion.countDown = data != null ? data.getCount_down() : null;
                break;
            case 2: {
                // Server sends an end time in seconds; keep only the remaining seconds if still positive.
                Long count = data != null && data.getCount_down() != null
                        ? data.getCount_down().longValue() - System.currentTimeMillis() / 1000 : null;
                // Example: an end time of 1000 with the clock at 940 seconds stores 60, while an
                // end time already past leaves the previous countDown untouched, unlike mode 1.
                if (count != null && count > 0L) {
                    RankFragmentCompanion.countDown = count;
                }
                break;
            }
            case 3:
                // An empty or missing list sets the slot to null, so no product from an earlier
                // response is kept.
                RankFragmentCompanion.thirdModeProduct =
                        data != null && data.getList() != null && !data.getList().isEmpty() ? data.getList().get(0) : null;
                break;
            case 4:
                RankFragmentCompanion.fourthModeProduct =
                        data != null && data.getList() != null && !data.getList().isEmpty() ? data.getList().get(0) : null;
                break;
            case 5:
                RankFragmentCompanion.fifthModeProduct =
                        data != null && data.getList() != null && !data.getList().isEmpty() ? data.getList().get(0) : null;
                break;
            default:
                // Every mode outside 0 to 7, negative ones included, shares this one slot.
                RankFragmentCompanion.otherModeProduct =
                        data != null && data.getList() != null && !data.getList().isEmpty() ? data.getList().get(0) : null;
                break;
        }
        // The listener runs after the caching, so it can read the values just stored; a null
        // response gives it two nulls.
        if (listener != null) {
            ArrayList<Product> list = data != null ? data.getList() : null;
            ArrayList<Product> limit = data != null ? data.getLimit_product() : null;
            listener.onResult(list, limit);
        }
    }
}
