/*
 * View contract that receives monthly and weekly ranking lists, either of which may be null when a
 * request fails or returns no data.
 */
package app.home.presenter;

import app.list.ActivityContract;
import com.net.httpworker.entity.RankData;

import java.util.List;

public interface RankView extends ActivityContract {
    void onMonthRankData(List<RankData> list);

    void onWeekRankData(List<RankData> list);
}
