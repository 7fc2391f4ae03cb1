package app.home.presenter;

import app.list.ActivityContract;

import java.util.List;

/**
 * View contract for the hot anchor list. The callbacks shown call it only after getView() returns
 * non-null.
 */
public interface HotView extends ActivityContract {
    void onAnchorList(boolean z, List list, boolean z2);

    void onAnchorNetError();

    void onBannerListLoaded(List list, List list2);

    void onDayBoxConfig(boolean z, String str);

    void onLabelList(List list);

    void onLanguageList(List list, List list2);

    /**
     * Receives the anchor id, new liked state and adjusted count from HotLikeCallback.
     */
    void onLikeResult(String str, boolean z, int i);

    void onMyRole(int i);
}
