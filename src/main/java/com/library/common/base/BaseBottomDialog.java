/*
 * Spans the dialog across the full screen width and docks it to the bottom edge. The width rate -1
 * becomes MATCH_PARENT, and any initWidthRate value is ignored.
 */
package com.library.common.base;

import android.view.Gravity;

public abstract class BaseBottomDialog extends BaseNewDialog {

    @Override
    public float setDialogWidthRate() {
        return -1f;
    }

    @Override
    int getGravity() {
        return Gravity.BOTTOM;
    }
}
