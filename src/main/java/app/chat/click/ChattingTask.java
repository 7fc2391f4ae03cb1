/*
 * ItemCallback that captures a ChattingAdapter, a MessageEntity and a View in public final fields
 * at construction and defines no behaviour of its own.
 */
package app.chat.click;

import android.view.View;

import app.listener.ItemCallback;

import com.cb.peachu.imkit.adapter.ChattingAdapter;

import app.message.MessageEntity;

public final class ChattingTask implements ItemCallback {

    public final ChattingAdapter adapter;
    public final MessageEntity callback;
    public final View view;

    // position is accepted but not stored
    public ChattingTask(ChattingAdapter adapter, int position, MessageEntity callback, View view) {
        this.adapter = adapter;
        this.callback = callback;
        this.view = view;
    }


}
