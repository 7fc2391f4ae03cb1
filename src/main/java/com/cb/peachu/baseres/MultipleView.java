/*
 * A status view for empty or error screens. It inflates a layout with an image, a notice text and
 * a refresh text, and forwards taps on the refresh text to an optional callback. Each constructor
 * runs initViews, so the child fields are set once construction ends.
 */
package com.cb.peachu.baseres;

import listener.CallbackHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleView extends RelativeLayout {
    public ImageView image;
    public CallbackHolder listener;
    public TextView noticeText;
    public TextView refreshText;

    public MultipleView(Context context) {
        super(context);

        initViews(context);
    }

    public MultipleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initViews(context);
    }


    public MultipleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        initViews(context);
    }

    /**
     * This sets the image's background, not its source drawable.
     */
    public void setImageViewResource(int resourceId) {
        if (image != null) {
            image.setBackgroundResource(resourceId);
        }
    }

    /**
     * The flag is inverted: true hides the refresh text (8 is View.GONE) and false shows it (0 is
     * View.VISIBLE).
     */
    public final void setRefreshVisible(boolean visible) {
        if (visible) {
            this.refreshText.setVisibility(8);
            return;
        }
        this.refreshText.setVisibility(0);
    }

    /** Empty mode (no data) hides the retry text; error mode (false) offers it. */
    public final void setEmptyMode(boolean empty) {
        setRefreshVisible(empty);
    }

    public final void initViews(Context context) {
        // The children are attached directly to this layout, which is why findViewById on this
        // view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.multi_view_layout, this, true);
        refreshText = findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(view -> {
                    // The listener is read at tap time, so setListener may come after
                    // construction; taps with no listener do nothing.
                    if (listener != null) {
                        listener.onCallback();
                    }
                }
        );
        image = findViewById(R.id.image);
        noticeText = findViewById(R.id.noticeText);
    }

    public CallbackHolder getListener() {
        return this.listener;
    }

    public void setListener(CallbackHolder callbackHolder) {
        this.listener = callbackHolder;
    }

    public void setNoticeText(String str) {
        TextView textView = this.noticeText;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * This overload treats i as a string resource id, not as a number to display.
     */
    public void setNoticeText(int i) {
        TextView textView = this.noticeText;
        if (textView != null) {
            textView.setText(i);
        }
    }
}
