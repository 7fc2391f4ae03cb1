/*
 * Callback contract for a play-history screen: the loaded history, a like update at a list
 * position, and the empty state.
 */
package app.view;

import app.list.ActivityContract;

import com.net.httpworker.entity.PlayHistoryEntity;

public interface PlayHistoryView extends ActivityContract {
    void onHistoryList(PlayHistoryEntity historyEntity);

    void updateLikeCount(int position, int likeCount, int like);

    void showEmpty();
}
