package com.ui.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.account.MultiCallback;
import app.common.AppCallbacks;
import app.dispatch.TaskRunnable;
import app.gift.GiftBasketItem;
import giftlist.CallGiftAdapter;

/**
 * In-call gift display: received gifts are queued, a background thread takes them one by one and
 * shows each in one of two rows; after its duration a gift slides out (TaskRunnable kind 1).
 */
public class GiftLayout extends LinearLayout {
    private static final int ROWS = 2;

    /** The queue of gifts waiting to be shown (capacity 100; put blocks when full). */
    public static final class GiftQueue {
        public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>(100);

        public GiftBasketItem takeGift() throws InterruptedException {
            return (GiftBasketItem) queue.take();
        }
    }

    public String logTag = "GiftLayout";
    public Object callbacks;
    public GiftQueue giftQueue = new GiftQueue();
    public GiftQueue giftBasket = giftQueue;
    public ExecutorService giftExecutor;
    public ScheduledExecutorService animExecutor;
    public GiftBasketItem currentGift;
    public View firstGiftView, secondGiftView;
    public Object giftListener;
    public Animation outAnimation;
    private CallGiftAdapter adapter;
    private int nextRow;

    public GiftLayout(Context context) { this(context, null); }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < ROWS; i++) addView(new LinearLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts taking queued gifts; each is shown with the adapter's view. */
    public void setGiftAdapter(CallGiftAdapter adapter) {
        this.adapter = adapter;
        callbacks = AppCallbacks.getInstance();
        if (animExecutor == null) animExecutor = Executors.newSingleThreadScheduledExecutor();
        if (giftExecutor == null) {
            giftExecutor = Executors.newSingleThreadExecutor();
            final MultiCallback fetch = new MultiCallback(this, 0);
            giftExecutor.execute(() -> {
                while (!Thread.currentThread().isInterrupted() && giftQueue != null) fetch.fetchGiftsInBackground();
            });
        }
    }

    /** Shows [item] in the next row and schedules its removal after item.duration ms. */
    public static void showGift(GiftLayout layout, GiftBasketItem item) {
        if (layout.adapter == null) return;
        layout.currentGift = item;
        final int row = layout.nextRow;
        layout.nextRow = (row + 1) % ROWS;
        View view = layout.adapter.createView(layout.getContext(), item);
        view.setTag(item);
        ((LinearLayout) layout.getChildAt(row)).addView(view);
        view.startAnimation(AnimationUtils.loadAnimation(layout.getContext(), android.R.anim.slide_in_left));
        if (layout.animExecutor != null && !layout.animExecutor.isShutdown()) {
            layout.animExecutor.schedule(() -> layout.post(new TaskRunnable(layout, row, 1)), item.duration, TimeUnit.MILLISECONDS);
        }
    }

    /** Drops queued gifts and removes the shown ones. */
    public static void clearGifts(GiftLayout layout) {
        if (layout.giftQueue != null) layout.giftQueue.queue.clear();
        for (int i = 0; i < layout.getChildCount(); i++) ((LinearLayout) layout.getChildAt(i)).removeAllViews();
        layout.currentGift = null;
    }
}
