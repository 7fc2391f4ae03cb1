/*
 * Shows the terms-of-service and privacy consent dialog: two paragraphs formatted with the app
 * name, a check image, and a line with two clickable policy links. Confirm works only while the
 * check image is selected; it then saves "show_service_privacy" as true, notifies the listener and
 * dismisses. Cancel finishes the host activity when a listener is set, then dismisses. Outside
 * taps do not close the dialog.
 */
package com.cb.peachu.home.dialog;

import app.account.MultiCallback;

import app.account.PreferenceStore;
import span.SpanTextBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.peachu.home.R;
import com.cb.peachu.home.activity.MainActivity;
import com.library.common.base.BaseCenterDialog;

import policy.PolicySpan;
import app.home.popup.LiveDataObserver;

import app.session.ViewUtils;

import app.toast.ToastHelper;

/**
 * 服务协议 & 隐私协议。
 */
public class ServicePrivacyDialog extends BaseCenterDialog implements View.OnClickListener{

    private ImageView ivCheck;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvService;
    /**
     * On cancel this is cast to MultiCallback and its target to MainActivity, so the listener
     * passed in must match those types.
     */
    private LiveDataObserver confirmListener;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_service_privacy, container, false);
    }

    @Override
    public float setDialogWidthRate() {
        return 0.95f;
    }

    @Override
    public void initView(@Nullable View rootView) {
        setDialogCanceledOnTouchOutside(false);
        ivCheck = rootView.findViewById(R.id.iv_check);
        tvContent1 = rootView.findViewById(R.id.tvContent1);
        tvContent2 = rootView.findViewById(R.id.tvContent2);
        tvService = rootView.findViewById(R.id.tvService);

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts unchecked, so confirm is refused until the user taps the check image.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);

        String appName = getString(R.string.app_name);
        // The first text takes the app name twice and the second once, so the format strings need
        // matching placeholders.
        tvContent1.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_1),
            appName,appName));
        tvContent2.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_2),
            appName));

        SpanTextBuilder spanBuilder = SpanTextBuilder.with(tvService);
        spanBuilder.append("I have read ");
        spanBuilder.foregroundColor = ViewUtils.getColorCompat(getContext(), R.color.color_6);
        spanBuilder.append("《Terms of service》");
        // Each click span is set right after the link text it belongs to; the PolicySpan arguments
        // 1 and 0 distinguish the two links.
        spanBuilder.setClickSpan(new PolicySpan(this,1));
        spanBuilder.append("&");
        spanBuilder.append("《Privacy Policy》");
        spanBuilder.setClickSpan(new PolicySpan(this,0));
        spanBuilder.build();
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check){
            // The view's selected state serves as the checkbox value, and confirm reads it back
            // from `ivCheck`.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.tv_cancel){
            // The host activity is finished only when a listener is set; the dialog is dismissed
            // either way.
            if(confirmListener != null){
                ((MainActivity)((MultiCallback) confirmListener).target).finish();
            }
            dismissDialog();
        } else if (id == R.id.tv_confirm){
            if (ivCheck.isSelected()){
                // The consent flag is saved before the listener is notified and the dialog
                // dismissed.
                MultiCallback.getInstance().preferenceStore.put("show_service_privacy", true);
                if (confirmListener != null) confirmListener.checkKind();
                dismissDialog();
            } else {
                // An unchecked confirm only shows a toast and leaves the dialog open.
                ToastHelper.getInstance().showToastFor(0, getString(R.string.str_please_check_rule));
            }
        }
    }

    public void setConfirmListener(LiveDataObserver confirmListener) {
        this.confirmListener = confirmListener;
    }
}
