/*
 * One click listener class for the image preview screen; the type chosen at construction picks the
 * ImgPreviewActivity action. Type 0 calls onLikeClicked, 1 openChat, 2 reportAnchor and 3
 * closeFromButton. Any other value calls openDiamondPurchase.
 */
package com.cb.peachu.home.activity;

import android.view.View;

public final class ImgPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final ImgPreviewActivity activity;

    public ImgPreviewClickListener(ImgPreviewActivity imgPreviewActivity, int i) {
        this.type = i;
        this.activity = imgPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ImgPreviewActivity.onLikeClicked(this.activity, view);
                return;
            case 1:
                ImgPreviewActivity.openChat(this.activity, view);
                return;
            case 2:
                ImgPreviewActivity.reportAnchor(this.activity, view);
                return;
            case 3:
                ImgPreviewActivity.closeFromButton(this.activity, view);
                return;
            // Any type outside 0 to 3 opens the diamond purchase.
            default:
                ImgPreviewActivity.openDiamondPurchase(this.activity, view);
                return;
        }
    }
}
