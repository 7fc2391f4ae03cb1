/*
 * Dispatches a click in the rank header to one of six static RankHeaderAdapter handlers. Each
 * handler gets the stored adapter and rank entry along with the clicked view, and the type passed
 * at construction selects which one runs.
 */
package com.cb.peachu.home.adapter;

import android.view.View;

import com.net.httpworker.entity.RankData;

public final class RankHeaderClickListener implements View.OnClickListener {
    public final int type;

    public final RankHeaderAdapter adapter;

    public final RankData data;

    public RankHeaderClickListener(RankHeaderAdapter rankHeaderAdapter, RankData rankData, int i) {
        this.type = i;
        this.adapter = rankHeaderAdapter;
        this.data = rankData;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 go to the Top2 profile and add-friend handlers, and 2 and 3 to the Top1
        // ones. 4 goes to the Top3 profile handler, while 5 and every other value fall to
        // onTop3AddFriendClick.
        switch (type) {
            case 0:
                RankHeaderAdapter.onTop2ProfileClick(adapter, data, view);
                return;
            case 1:
                RankHeaderAdapter.onTop2AddFriendClick(adapter, data, view);
                return;
            case 2:
                RankHeaderAdapter.onTop1ProfileClick(adapter, data, view);
                return;
            case 3:
                RankHeaderAdapter.onTop1AddFriendClick(adapter, data, view);
                return;
            case 4:
                RankHeaderAdapter.onTop3ProfileClick(adapter, data, view);
                return;
            default:
                RankHeaderAdapter.onTop3AddFriendClick(adapter, data, view);
                return;
        }
    }
}
