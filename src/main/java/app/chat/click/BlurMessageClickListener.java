/*
 * Click listener that sends a chat-row click to one of two static ChattingAdapter handlers, chosen
 * by the mode given at construction. Mode 0 handles a blurred image message and any other mode an
 * anchor contact message.
 */
package app.chat.click;

import app.message.IMMessage;

import android.view.View;
import android.widget.TextView;

import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.cb.rtm.im.entity.custom.AnchorContactMessage;
import com.cb.rtm.im.entity.custom.BlurImageMessage;
import com.luck.picture.lib.entity.LocalMedia;

import app.message.MessageEntity;

public final class BlurMessageClickListener implements View.OnClickListener {

    public final IMMessage message;
    public final ChattingAdapter adapter;
    public final MessageEntity callback;
    /**
     * Typed as Object because its type depends on mode: a LocalMedia for mode 0, a TextView
     * otherwise; the casts in onClick throw ClassCastException if message, data and mode do not
     * match.
     */
    public final Object data;
    public final int mode;


    public BlurMessageClickListener(IMMessage message, ChattingAdapter adapter, MessageEntity callback, Object data, int mode) {
        this.mode = mode;
        this.message = message;
        this.adapter = adapter;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChattingAdapter.onBlurImageClicked((BlurImageMessage) this.message, this.adapter, this.callback, (LocalMedia) this.data, view);
                break;
            default:
                ChattingAdapter.onAnchorContactClicked((AnchorContactMessage) this.message, this.adapter, this.callback, (TextView) this.data, view);
                break;
        }

    }


}
