/*
 * Shows an update prompt that cannot be closed by back press or outside touch, so the user must
 * choose one of its two buttons. Its tip text comes from a parcelable stored under "info" in the
 * arguments, read by parseBundle and shown by initData. Both buttons reach the host through the
 * listener set by setOnBtnClickListener, which is cast to ListenerWrapper whose target is a
 * TaggedHolder carrying the activity in its first slot and this dialog in its second.
 */
package com.cb.peachu.home.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.CallingHolder;
import app.wrapper.TaggedHolder;
import app.toast.ToastHelper;
import wrapper.ListenerWrapper;

import com.cb.peachu.home.R;
import com.facebook.internal.B_2;
import com.library.common.base.BaseCenterDialog;
import com.library.common.rx.RxLifecycleActivity;
import com.net.httpworker.entity.UPInfo;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener {

    private CallingHolder listener;
    private View btn_cancel, btn_update;
    private UPInfo data;
    private TextView tv_update_tip;

    @Override
    public @NonNull View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_update_layout, container, false);
    }

    @Override
    public void initData() {
        // Without parsed data the tip view keeps its layout text; tv_update_tip must already be
        // assigned by initView.
        if (data != null) {
            tv_update_tip.setText(data.getTips());
        }
    }

    @Override
    public void initView(@NonNull View view) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_update = view.findViewById(R.id.btn_update);
        tv_update_tip=view.findViewById(R.id.tv_update_tip);
        btn_cancel.setOnClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (listener != null) {
                // Cancel closes this dialog and then finishes the hosting activity; with no
                // listener set the tap does nothing.
                TaggedHolder dialogScope = (TaggedHolder) ((ListenerWrapper) listener).target;
                ((UpdateDialog) dialogScope.getSecondSlot()).dismissDialog();
                ((RxLifecycleActivity) dialogScope.getFirstSlot()).finish();
            }
        } else if (id == R.id.btn_update) {
            if (listener != null) {
                ListenerWrapper listenerWrapper = (ListenerWrapper) listener;
                // The mode value comes from a static field read at tap time, so its current value
                // decides whether the store is opened.
                int mode = B_2.m;
                TaggedHolder dialogScope = (TaggedHolder) listenerWrapper.target;
                // Except in mode 12, open the app's Google Play page
                if (mode != 12) {
                    Context context = (RxLifecycleActivity) dialogScope.getFirstSlot();
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                        // Restricting the package to com.android.vending keeps other market
                        // handlers from answering; resolveActivity returning null means no such
                        // app, so a toast is shown instead.
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            // The dialog is not dismissed on this path, so it is still showing
                            // when the user comes back.
                            context.startActivity(intent);
                        } else {
                            ToastHelper.getInstance().show(0, "Please install Google Play");
                        }
                    } catch (Exception e) {}
                }
            }
        }
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        data = bundle.getParcelable("info");
    }

    public void setOnBtnClickListener(CallingHolder callbackChange) {
        this.listener = callbackChange;
    }

}
