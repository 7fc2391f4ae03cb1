/*
 * View contract for the hot-anchor screen: anchor lists, banners, labels, languages, box config,
 * role, and like and network-error results.
 */
package app.home.presenter;

import app.list.ActivityContract;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.CountryBean;
import com.net.httpworker.entity.LabelSub;
import com.net.httpworker.entity.yx.Banner;

import java.util.List;

public interface HotView extends ActivityContract {
    /**
     * Called by the anchor-list callbacks with the refresh flag, the list (possibly null) and a
     * recommend flag.
     */
    void onAnchorList(boolean z, List<AnchorBean> list, boolean z2);

    void onAnchorNetError();

    void onBannerListLoaded(List<Banner> list, List<Banner> list2);

    void onDayBoxConfig(boolean z, String str);

    void onLabelList(List<LabelSub> list);

    void onLanguageList(List<CountryBean> list, List<CountryBean> list2);

    /**
     * Receives the anchor id, the like state after toggling and the adjusted count computed in
     * HotLikeCallback.
     */
    void onLikeResult(String str, boolean z, int i);

    void onMyRole(int i);
}
