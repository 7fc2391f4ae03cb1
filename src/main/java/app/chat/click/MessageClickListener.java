/*
 * Click listener that routes a text-style chat message click to one of three static
 * ChattingAdapter handlers by mode. Mode 0 expects an OfficialMessage, mode 1 a BlurTextMessage
 * and any other mode a TextMessage; a message of another type makes the cast in onClick throw
 * ClassCastException. Every handler receives the same adapter, callback and position, the three
 * views captured at construction, and finally the clicked view.
 */
package app.chat.click;

import app.message.IMMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.cb.rtm.im.entity.custom.BlurTextMessage;
import com.cb.rtm.im.entity.custom.OfficialMessage;
import com.cb.rtm.im.entity.custom.TextMessage;

import app.message.MessageEntity;

public final class MessageClickListener implements View.OnClickListener {

    public final int mode;
    public final ChattingAdapter adapter;
    /**
     * Kept as IMMessage so one listener class serves all three message types; the concrete type is
     * restored only in onClick.
     */
    public final IMMessage message;
    public final MessageEntity callback;
    public final int position;
    public final ImageView image;
    public final View view;
    public final TextView textView;

    public MessageClickListener(ChattingAdapter adapter, IMMessage message, MessageEntity callback, int position, ImageView image, View view, TextView textView, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.message = message;
        this.callback = callback;
        this.position = position;
        this.image = image;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0:
                ChattingAdapter.onOfficialMessageClicked(this.adapter, (OfficialMessage) this.message, this.callback, this.position, this.image, this.view, this.textView, clickedView);
                break;
            case 1:
                ChattingAdapter.onBlurTextClicked(this.adapter, (BlurTextMessage) this.message, this.callback, this.position, this.image, this.view, this.textView, clickedView);
                break;
            default:
                ChattingAdapter.onTextMessageClicked(this.adapter, (TextMessage) this.message, this.callback, this.position, this.image, this.view, this.textView, clickedView);
                break;
        }

    }


}
