/*
 * Handles the reply to one of two gift requests for a GiftSender, and the mode number decides
 * which one. Mode 0 loads the gift list, and any other mode loads the account balance together
 * with the free gifts. Each outcome is pushed into the sender's dialog when one is set and dropped
 * otherwise. A successful mode 0 reply also stores the gift list on the sender.
 */
package app.gift.callback;

import app.request.executor.ResponseObserver;
import com.cb.gift.GiftSender;
import com.cb.peachu.giftkit.GiftDialog;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.GiftsData;

public final class GiftLoadCallback extends ResponseObserver {
    /**
     * 0 selects gift-list handling, and every other value selects balance handling.
     */
    public final int mode;
    public final GiftSender owner;

    public GiftLoadCallback(GiftSender owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable e) {
        switch (mode) {
            case 0:
                GiftDialog dialog = owner.dialog;
                if (dialog != null) {
                    dialog.onLoadGiftError();
                }
                return;
            default:
                GiftSender instance = owner;
                GiftDialog balanceDialog = instance.dialog;
                if (balanceDialog != null) {
                    // A failed balance load resets the balance text to empty and the free gifts to
                    // null, so the dialog does not go on showing old values.
                    balanceDialog.onMyBalance("");
                    instance.dialog.onFreeGift(null);
                }
                return;
        }
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        GiftSender giftSender;
        switch (mode) {
            case 0:
                GiftsData giftsData = (GiftsData) baseResponse.getData();
                giftSender = owner;
                // A missing payload, a null list and an empty list are all treated like a network
                // error and end in onLoadGiftError.
                if (giftsData == null || giftsData.getGifts() == null || giftsData.getGifts().size() <= 0) {
                    if (giftSender.dialog != null) {
                        giftSender.dialog.onLoadGiftError();
                    }
                } else {
                    // The list is stored on the sender before the dialog is notified, so the
                    // dialog and later readers of the sender see the same list.
                    giftSender.gifts = giftsData.getGifts();
                    if (giftSender.dialog != null) {
                        giftSender.dialog.onLoadGiftSuccess(giftSender.gifts);
                    }
                }
                return;
            default:
                // Only a reply marked successful and carrying data updates the dialog. Any other
                // reply does nothing here, unlike onFailure, which clears the dialog.
                if (baseResponse != null && baseResponse.isSuccess() && baseResponse.getData() != null) {
                    int diamonds = ((AccountData) baseResponse.getData()).getDiamonds();
                    giftSender = owner;
                    if (giftSender.dialog != null) {
                        // The diamond count is passed as text, so 250 becomes "250".
                        giftSender.dialog.onMyBalance("" + diamonds);
                        giftSender.dialog.onFreeGift(((AccountData) baseResponse.getData()).getProps());
                    }
                }
                return;
        }
    }
}
