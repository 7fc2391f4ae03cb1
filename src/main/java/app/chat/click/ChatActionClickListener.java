/*
 * Click listener that calls ChattingAdapter.onPrimaryActionClicked when mode is 0 and
 * onSecondaryActionClicked for every other mode, passing the captured adapter and MessageEntity
 * along with the clicked view.
 */
package app.chat.click;

import android.view.View;

import com.cb.peachu.imkit.adapter.ChattingAdapter;

import app.message.MessageEntity;

public final class ChatActionClickListener implements View.OnClickListener {

    public final ChattingAdapter adapter;
    public final MessageEntity callback;
    public final int mode;


    /**
     * Takes the callback before the adapter, the reverse of the field order.
     */
    public ChatActionClickListener(MessageEntity callback, ChattingAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChattingAdapter.onPrimaryActionClicked(this.adapter, this.callback, view);
                break;
            default:
                ChattingAdapter.onSecondaryActionClicked(this.adapter, this.callback, view);
                break;
        }
    }
}
