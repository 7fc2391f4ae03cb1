/*
 * Long-click listener that forwards to one of four static handlers by mode and returns the
 * handler's boolean, which Android reads as whether the long click was consumed. Modes 0, 1 and 2
 * go to ChattingAdapter for official, blurred and plain text; any other mode goes to
 * ConversationAdapter.
 */
package app.chat.click;

import android.view.View;
import android.widget.TextView;

import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.cb.peachu.imkit.adapter.ConversationAdapter;

import app.message.Conversation;

public final class ChatLongClickListener implements View.OnLongClickListener {

    /**
     * Object-typed so one pair of fields can hold a TextView and a ChattingAdapter in modes 0 to
     * 2.
     */
    public final Object target;
    public final Object adapter;
    public final int mode;

    public ChatLongClickListener(Object target, Object adapter, int mode) {
        this.mode = mode;
        this.target = target;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                return ChattingAdapter.onOfficialTextLongClicked((TextView) this.target, (ChattingAdapter) this.adapter, view);
            case 1:
                return ChattingAdapter.onBlurTextLongClicked((TextView) this.target, (ChattingAdapter) this.adapter, view);
            case 2:
                return ChattingAdapter.onTextLongClicked((TextView) this.target, (ChattingAdapter) this.adapter, view);
            default:
                // In this mode the first argument is the adapter and the second the conversation
                return ConversationAdapter.onItemLongClick((ConversationAdapter) this.target, (Conversation) this.adapter, view);
        }
    }
}
