/*
 * Click listener that acts on one history record captured at construction: mode 0 passes it to
 * HistoryRecordAdapter.playVideo and any other mode to showReportDialog, together with the adapter
 * and the clicked view.
 */
package app.chat.click;

import android.view.View;

import com.cb.peachu.imkit.adapter.HistoryRecordAdapter;
import com.net.httpworker.entity.HistoryRecord;

public final class HistoryClickListener implements View.OnClickListener {

    public final HistoryRecordAdapter adapter;
    /**
     * Final, so a listener always acts on the record it was built with; a different record needs a
     * new listener.
     */
    public final HistoryRecord record;
    public final int mode;


    public HistoryClickListener(HistoryRecordAdapter adapter, HistoryRecord record, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                HistoryRecordAdapter.playVideo(this.adapter, this.record, view);
                break;
            default:
                HistoryRecordAdapter.showReportDialog(this.adapter, this.record, view);
                break;
        }
    }
}
