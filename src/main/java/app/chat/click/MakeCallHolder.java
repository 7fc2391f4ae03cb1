/*
 * TranslateCallback that hands both outcomes back to the ChattingAdapter by posting work through
 * ThreadPool.runOnMainThread. Failure posts a DispatchRunnable built from adapter, position and
 * message; success posts a call to adapter.translateResult with the returned string.
 */
package app.chat.click;

import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.library.common.handler.ThreadPool;

import app.translate.TranslateCallback;
import app.message.MessageEntity;
import app.task.DispatchRunnable;

public final class MakeCallHolder implements TranslateCallback {
    public final MessageEntity message;
    public final ChattingAdapter adapter;
    public final int position;

    public MakeCallHolder(MessageEntity message, ChattingAdapter adapter, int position) {
        this.message = message;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure() {
        ThreadPool.runOnMainThread(new DispatchRunnable(adapter, position, message));
    }

    @Override
    public void onSuccess(String str) {
        ThreadPool.runOnMainThread(() -> adapter.translateResult(str, position, message));
    }

    /**
     * Fills the same three fields as the other constructor, but takes the adapter first.
     */
    public MakeCallHolder(ChattingAdapter adapter, int position, MessageEntity message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }
}
