/*
 * Serves three different LikeMeFragment requests from one class, chosen by type. Type 0 handles ad
 * visibility, 1 stores the VIP flag, and any other value reads the error code of an unsuccessful
 * response. Response data is cast to the class for the chosen type, so the type must match the
 * request this observer is attached to. All request failures are ignored.
 */
package com.cb.peachu.imkit.ui;

import app.request.executor.ResponseObserver;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.UserData;

/**
 * LikeMeFragment 的接口回调封装。
 *
 * type=0：广告状态回调
 * type=1：用户状态回调
 * 其他：错误码回调
 */
public final class LikeMeResponseCallback extends ResponseObserver {

    public final int type;
    public final LikeMeFragment fragment;

    public LikeMeResponseCallback(LikeMeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseResponse resp) {
        switch (type) {
            case 0: // 广告状态
                if (resp != null) {
                    AdsViewData data = (AdsViewData) resp.getData();
                    // The ad is shown only when the data allows viewing; a null response or null
                    // data leaves the fragment unchanged.
                    if (data != null && data.isView()) {
                        fragment.showAd();
                    }
                }
                break;
            case 1: // 用户状态（是否 VIP）
                if (resp != null) {
                    UserData e = (UserData) resp.getData();
                    // Null data sets isVip to null rather than false, overwriting any earlier
                    // value.
                    Boolean v = (e != null) ? e.isIs_vip_flag() : null;
                    fragment.isVip = v;
                }
                break;
            default: // 错误码解析
                // A successful response does nothing in this branch; only unsuccessful ones pass
                // on their error code.
                if (resp != null && !resp.isSuccess()) {
                    String code = resp.getErrorCode();
                    fragment.parseErrorCode(code);
                }
                break;
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        switch (type) {
            case 0:
                onAdsLoadError(t);
                break;
            case 1:
                onUserLoadError(t);
                break;
            default:
                onDetailLoadError(t);
                break;
        }
    }

    private void onAdsLoadError(Throwable t) {
        // 广告失败：不处理，也不影响其他逻辑
    }

    private void onUserLoadError(Throwable t) {
        // 用户信息失败：不做处理
    }

    private void onDetailLoadError(Throwable t) {
        // 错误码接口失败：不处理
    }
}
