/*
 * Routes clicks to VideoRecommendActivity's static handlers by the clickId fixed at construction:
 * 0 calls onBackClick, 1 calls onHistoryClick, and any other value calls onReportClick. Each
 * handler gets the activity and the clicked view.
 */
package com.cb.peachu.imkit.ui;

import android.view.View;

/**
 * VideoRecommendActivity 的点击事件监听器。
 */
public final class VideoRecommendClickListener implements View.OnClickListener {

    public final int clickId;
    public final VideoRecommendActivity activity;

    public VideoRecommendClickListener(VideoRecommendActivity activity, int i) {
        this.clickId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                VideoRecommendActivity.onBackClick(this.activity, view);
                return;
            case 1:
                VideoRecommendActivity.onHistoryClick(this.activity, view);
                return;
            // Ids outside 0 and 1, such as 2 or -1, all reach onReportClick.
            default:
                VideoRecommendActivity.onReportClick(this.activity, view);
        }
    }
}
