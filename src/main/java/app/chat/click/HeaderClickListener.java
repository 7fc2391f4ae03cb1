/*
 * Click listener where mode 0 calls ConversationHeaderAdapter.openLikePage and any other mode
 * calls openOfficialChat, each given the captured adapter and the clicked view.
 */
package app.chat.click;

import android.view.View;

import com.cb.peachu.imkit.adapter.ConversationHeaderAdapter;

public final class HeaderClickListener implements View.OnClickListener {

    public final ConversationHeaderAdapter adapter;
    public final int mode;

    public HeaderClickListener(ConversationHeaderAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ConversationHeaderAdapter.openLikePage(this.adapter, view);
                break;
            default:
                ConversationHeaderAdapter.openOfficialChat(this.adapter, view);
                break;
        }
    }
}
