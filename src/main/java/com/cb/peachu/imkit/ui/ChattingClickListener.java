/*
 * Routes a view click to one of ChattingActivity's static handlers, chosen by the clickId fixed at
 * construction. This lets one listener class serve many views of the chat screen. Each handler
 * receives the activity and the clicked view.
 */
package com.cb.peachu.imkit.ui;

import android.view.View;

public final class ChattingClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so views that need different handlers each get their own listener with
     * their own id.
     */
    public final int clickId;
    public final ChattingActivity activity;

    public ChattingClickListener(ChattingActivity activity, int i) {
        this.clickId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (this.clickId) {
            case 0:
                ChattingActivity.onFreeMsgClick(this.activity, view);
                return;
            case 1:
                ChattingActivity.onMoreClick(this.activity, view);
                return;
            case 2:
                ChattingActivity.onAdClick(this.activity, view);
                return;
            case 3:
                ChattingActivity.onAnchorInfoClick(this.activity, view);
                return;
            case 4:
                ChattingActivity.onRequireOfficialClick(this.activity, view);
                return;
            case 5:
                ChattingActivity.onIntimacyValueClick(this.activity, view);
                return;
            case 6:
                ChattingActivity.onIntimacyInfoClick(this.activity, view);
                return;
            case 7:
                ChattingActivity.onIntimacyClick(this.activity, view);
                return;
            case 8:
                ChattingActivity.onErrorClick(this.activity, view);
                return;
            case 9:
                ChattingActivity.onBroadcastClick(this.activity, view);
                return;
            case 10:
                ChattingActivity.onEmojiClick(this.activity, view);
                return;
            case 11:
                ChattingActivity.onAlbumClick(this.activity, view);
                return;
            case 12:
                ChattingActivity.onAudioDrawerClick(this.activity, view);
                return;
            case 13:
                ChattingActivity.onAnchorQueryClick(this.activity, view);
                return;
            case 14:
                ChattingActivity.onGiftClick(this.activity, view);
                return;
            case 15:
                ChattingActivity.onSendClick(this.activity, view);
                return;
            // Every id outside 0 to 15 lands here; for example, 16 and -1 both call
            // onFriendQueryClick.
            default:
                ChattingActivity.onFriendQueryClick(this.activity, view);
        }
    }
}
