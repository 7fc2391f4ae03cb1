/*
 * Holds a ChattingActivity reference in a RecordCallback subclass that overrides nothing.
 */
package com.cb.peachu.imkit.ui;

import app.callbacks.RecordCallback;

public final class ChattingCallback extends RecordCallback {
    public final ChattingActivity activity;

    public ChattingCallback(ChattingActivity activity) {
        this.activity = activity;
    }
}
