/*
 * Routes a click on a BlockTipDialog view to the dialog's static confirm handler when clickType is
 * 0, and to its cancel handler for any other value, so one class serves both buttons.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.peachu.ugc.BlockTipDialog;

public final class BlockTipClickListener implements View.OnClickListener {
    public final BlockTipDialog dialog;
    public final int clickType;

    public BlockTipClickListener(BlockTipDialog dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                BlockTipDialog.onConfirmClick(dialog,v);
                break;
            default:
                BlockTipDialog.onCancelClick(dialog,v);
                break;
        }
    }
}
