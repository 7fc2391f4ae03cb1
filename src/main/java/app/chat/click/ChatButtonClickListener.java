/*
 * Click listener with three routes into ChattingAdapter: mode 0 goes to onIntimateGiftClicked,
 * mode 1 to onIntimacyExplainClicked, and any other value, such as 2 or -1, falls through to
 * onChatButtonClicked.
 */
package app.chat.click;

import android.view.View;

import com.cb.peachu.imkit.adapter.ChattingAdapter;

public final class ChatButtonClickListener implements View.OnClickListener {

    public final ChattingAdapter adapter;
    public final int mode;


    public ChatButtonClickListener(ChattingAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChattingAdapter.onIntimateGiftClicked(this.adapter, view);
                break;
            case 1:
                ChattingAdapter.onIntimacyExplainClicked(this.adapter, view);
                break;
            default:
                ChattingAdapter.onChatButtonClicked(this.adapter, view);
                break;
        }
    }
}
