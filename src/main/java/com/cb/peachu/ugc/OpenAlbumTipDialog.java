/*
 * Centered notice that only accepts confirmation once the user has ticked an agreement box.
 * initView fills the message with the app name and builds a service line with two colored,
 * clickable policy links. The dialog handles its own checkbox, cancel and confirm clicks. A ticked
 * confirm stores the open_album_tip preference as true, notifies the callback set through
 * setConfirmListener and closes, while an unticked confirm only shows a toast.
 */
package com.cb.peachu.ugc;

import app.ui.callbacks.ClickCallback;
import app.ui.callbacks.FriendLinkSpan;

import app.account.MultiCallback;

import app.account.PreferenceStore;
import span.SpanTextBuilder;

import app.toast.ToastHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;

import app.session.ViewUtils;

public class OpenAlbumTipDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView ivCheck;
    private TextView tvContent;
    private TextView tvService;
    /**
     * Called with the confirm button view, and only after the box has been ticked.
     */
    private ClickCallback confirmListener;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_open_album_tip, viewGroup, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable View view) {
        // A tap outside cannot dismiss it, so the user has to use cancel or confirm.
        this.setDialogCanceledOnTouchOutside(false);
        this.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        this.tvContent = (TextView) view.findViewById(R.id.tvContent);
        this.tvService = (TextView) view.findViewById(R.id.tvService);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The box starts unticked whether or not the preference was stored before.
        this.ivCheck.setSelected(false);
        this.ivCheck.setOnClickListener(this);
        // The app name is the single argument to the message format.
        this.tvContent.setText(String.format(this.getString(R.string.ugc_specification_1), new Object[]{this.getString(R.string.app_name)}));
        // The builder is bound to tvService. The terms link and the privacy link each get their
        // own color and a FriendLinkSpan with selector 1 and 0 respectively, and create is called
        // after all segments are added.
        SpanTextBuilder spanTextBuilder = SpanTextBuilder.with(this.tvService);
        spanTextBuilder.append("I have read ");
        spanTextBuilder.foregroundColor = ViewUtils.getColorCompat(this.getContext(), R.color.color_6);
        spanTextBuilder.append("《Terms of service》");
        spanTextBuilder.setClickSpan(new FriendLinkSpan(this, 1));
        spanTextBuilder.append("&");
        spanTextBuilder.foregroundColor = ViewUtils.getColorCompat(this.getContext(), R.color.colorAccent);
        spanTextBuilder.append("《Privacy Policy》");
        spanTextBuilder.setClickSpan(new FriendLinkSpan(this, 0));
        spanTextBuilder.create();
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id. The checkbox flips its own selected state, cancel closes, and
        // confirm depends on the checkbox.
        int n = view.getId();
        if (n != R.id.iv_check) {
            if (n != R.id.tv_cancel) {
                if (n == R.id.tv_confirm) {
                    if (this.ivCheck.isSelected()) {
                        // The preference is written only here. Cancel never changes it.
                        MultiCallback.getInstance().preferenceStore.put("open_album_tip", Boolean.TRUE);
                        if (this.confirmListener != null) {
                            this.confirmListener.onClickListener(view);
                        }
                        this.dismissDialog();
                    } else {
                        ToastHelper toastHelper = ToastHelper.getInstance();
                        String message = this.getString(R.string.str_please_check_rule);
                        toastHelper.getClass();
                        // Shows a toast asking the user to tick the box, and the dialog stays
                        // open.
                        toastHelper.showTextToast(0, message);
                    }
                }
            } else {
                this.dismissDialog();
            }
        } else {
            // XOR with true flips the selection, which confirm reads later through
            // ivCheck.isSelected.
            view.setSelected(view.isSelected() ^ true);
        }
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
    }

    /**
     * Optional. Without it, a ticked confirm still stores the preference and closes.
     */
    public void setConfirmListener(ClickCallback clickCallback) {
        this.confirmListener = clickCallback;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }
}
