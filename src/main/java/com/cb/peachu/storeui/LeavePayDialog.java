/*
 * Centered confirmation dialog with cancel and confirm buttons. showLeaveDia displays it and
 * stores a LeavePayListener. Confirm dismisses and then calls actionOrder on that listener; cancel
 * only dismisses.
 */
package com.cb.peachu.storeui;

import leave.LeavePayListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;

import java.util.Objects;

public class LeavePayDialog extends BaseCenterDialog {

    private LeavePayListener listener;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_leave_pay, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@NonNull View rootView) {
        // Both the back key and outside taps are disabled, so only the two buttons close it.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismissDialog();
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismisses before notifying, so the dialog is already closing when actionOrder runs.
            dismissDialog();
            // Without a listener, confirm behaves like cancel and just dismisses.
            if (Objects.nonNull(listener)) listener.actionOrder();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public float setDialogHeightRate() {
        // Passes the WRAP_CONTENT layout constant (-2) rather than a screen fraction like the
        // width's 0.9.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void showLeaveDia(Context context, LeavePayListener listener) {
        showDialog(context, null);
        // The listener is stored after showDialog returns; it is read only later, when confirm is
        // tapped.
        this.listener = listener;
    }
}
