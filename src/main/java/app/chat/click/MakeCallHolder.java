package app.chat.click;

import com.applovin.impl.D;
import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.library.common.handler.ThreadPool;

import app.callback.ResultCallback;
import app.message.MessageEntity;
import app.task.DispatchRunnable;

/**
 * Both outcomes are posted to the main thread before the adapter is touched.
 */
public final class MakeCallHolder implements ResultCallback {
    public final MessageEntity message;
    public final ChattingAdapter adapter;
    public final int position;

    public MakeCallHolder(MessageEntity message, ChattingAdapter adapter, int position) {
        this.message = message;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        ThreadPool.runOnMainThread(new DispatchRunnable(adapter, position, message));
    }

    @Override
    public void onFailure(String str) {
        ThreadPool.runOnMainThread(new D(position, 1, adapter, str, message));
    }

    /**
     * Sets the same fields as the other constructor, with the parameters in a different order.
     */
    public MakeCallHolder(ChattingAdapter adapter, int position, MessageEntity message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }
}
