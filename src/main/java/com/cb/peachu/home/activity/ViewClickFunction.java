/*
 * A Kotlin Function1 that forwards the clicked view to one of two static handlers and returns that
 * handler's result. Type 0 calls ImgPreviewActivity.openAnchorProfile; any other type calls
 * CardStackAdapter.callAnchorClick.
 */
package com.cb.peachu.home.activity;

import android.view.View;

import com.cb.peachu.home.adapter.CardStackAdapter;
import com.net.httpworker.entity.AnchorBean;

import kotlin.jvm.functions.Function1;

public final class ViewClickFunction implements Function1 {
    public final int type;
    /**
     * Its class depends on type: an ImgPreviewActivity for type 0, an AnchorBean otherwise. A
     * mismatch throws ClassCastException inside invoke.
     */
    public final Object target;

    public ViewClickFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.type) {
            case 0:
                return ImgPreviewActivity.openAnchorProfile((ImgPreviewActivity) this.target, (View) view);
            default:
                return CardStackAdapter.callAnchorClick((AnchorBean) this.target, (View) view);
        }
    }
}
