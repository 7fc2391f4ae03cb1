/*
 * Handles the response to an intimacy explanation request and pushes it into an
 * IntimacyExplainDialog. The tips list goes to the dialog's top area, and the detail list is
 * appended to the dialog's adapter. Failures are ignored, so the dialog keeps whatever it already
 * shows.
 */
package com.cb.peachu.imkit.dialog;

import app.request.executor.ResponseObserver;

import com.library.common.base.BaseRVAdapter;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.IntimacyExplain;

import java.util.List;

public final class IntimacyExplainCallback extends ResponseObserver {
    public final IntimacyExplainDialog dialog;

    public IntimacyExplainCallback(IntimacyExplainDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseResponse resp) {
        IntimacyExplain entity;
        java.util.List tipsInfo = null;
        // Both lists fall back to null when the response or its data is null, and updateTopUI is
        // still called in that case.
        List detailInfo =
                (resp != null && (entity = (IntimacyExplain) resp.getData()) != null) ? entity.getDetail_info() : null;
        if (resp != null) {
            IntimacyExplain e = (IntimacyExplain) resp.getData();
            if (e != null) tipsInfo = e.getTips_info_v1();
        }
        dialog.updateTopUI(tipsInfo);
        BaseRVAdapter adapter = dialog.adapter;
        // Without an adapter, the detail items are dropped.
        if (adapter != null) {
            adapter.addAll(detailInfo);
        }
    }

    @Override
    public final void onFailure(Throwable t) {
    }
}
