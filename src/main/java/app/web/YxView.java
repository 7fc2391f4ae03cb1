/*
 * Callbacks for profile data, request errors, the Yx list, the banner and the notify list, each
 * delivering one response object.
 */
package app.web;

import app.list.ActivityContract;

import com.net.httpworker.entity.UserData;
import com.net.httpworker.entity.yx.BannerResponse;
import com.net.httpworker.entity.yx.YxNotifyResponse;
import com.net.httpworker.entity.yx.YxResponse;

public interface YxView extends ActivityContract {
    void onProfileInfo(UserData profileInfo);
    void onRequestError(String message);
    void onYxList(YxResponse yx);
    void onYxBanner(BannerResponse data);

    void onYxNotifyList(YxNotifyResponse notify);
}
