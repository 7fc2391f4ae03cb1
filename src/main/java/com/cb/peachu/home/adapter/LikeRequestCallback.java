/*
 * Handles the reply to a like request sent from a CardStackAdapter card. Both outcomes remove a
 * pending entry from the adapter's liking list; its key is the position as a string. Only a
 * successful response also flips the anchor's like state and rebinds the card.
 */
package com.cb.peachu.home.adapter;

import app.request.executor.ResponseObserver;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AnchorBean;

public final class LikeRequestCallback extends ResponseObserver {
    public final AnchorBean anchor;

    public final CardStackAdapter adapter;

    public final int itemPosition;

    public final int position;

    public LikeRequestCallback(CardStackAdapter cardStackAdapter, int i, AnchorBean anchorBean, int i2) {
        this.adapter = cardStackAdapter;
        this.position = i;
        this.anchor = anchorBean;
        this.itemPosition = i2;
    }

    @Override
    public final void onFailure(Throwable th) {
        CardStackAdapter.getLikingIdList(this.adapter).remove(this.position + "");
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse) {
        CardStackAdapter cardStackAdapter = this.adapter;
        // The pending entry is removed before the success check, so it goes even when the response
        // reports failure.
        CardStackAdapter.getLikingIdList(cardStackAdapter).remove(this.position + "");
        if (baseResponse.isSuccess()) {
            AnchorBean anchorBean = this.anchor;
            anchorBean.setLike_state(!anchorBean.isLike_state());
            // itemPosition, not the key position, picks the card to rebind. The non-null payload
            // asks RecyclerView for a partial bind rather than a full one.
            cardStackAdapter.notifyItemChanged(this.itemPosition, "");
        }
    }
}
