/*
 * A centered alert dialog with a message and cancel and confirm buttons. parseBundle stores the
 * three texts from the arguments bundle and initView applies them, so the bundle has to be parsed
 * before the view is set up for custom texts to appear. Confirm notifies the optional listener and
 * then dismisses, while cancel only dismisses.
 */
package com.cb.peachu.baseres;

import callback.ActivityClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;

public class AppAlertDialog extends BaseCenterDialog {

    /**
     * The empty defaults mean the layout's own texts stay unless a bundle supplies non-empty ones.
     */
    private String message = "";
    private String cancelText = "";
    private String confirmText = "";
    private ActivityClickListener listener;

    @NonNull
    @Override // com.library.common.base.BaseCenterDialog
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_app_alert, viewGroup, false);
    }

    @Override // com.library.common.base.BaseCenterDialog
    public void initView(@NonNull View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dismissOnCancel(view1);
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(view2 -> {
            confirmAndDismiss(view2);
        });

        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) view.findViewById(R.id.tv_message)).setText(this.message);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            ((TextView) view.findViewById(R.id.tv_cancel)).setText(this.cancelText);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(this.confirmText);
        }
    }

    @Override // com.library.common.base.BaseCenterDialog
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // A missing key yields null, which TextUtils.isEmpty in initView treats like empty, so
            // that text keeps the layout default.
            message = bundle.getString("message");
            cancelText = bundle.getString("cancelText");
            confirmText = bundle.getString("confirmText");
        }
    }

    @Override // com.library.common.base.BaseCenterDialog
    public void initData() {
    }

    /**
     * The dialog is dismissed after onConfirm returns, and also when no listener is set.
     */
    private void confirmAndDismiss(View view) {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        dismissDialog();
    }

    private void dismissOnCancel(View view) {
        dismissDialog();
    }

    /**
     * The click handler reads this field at tap time, so a listener set after the view is built
     * still receives the confirm.
     */
    public void setOnButtonClickListener(ActivityClickListener listener) {
        this.listener = listener;
    }

}
