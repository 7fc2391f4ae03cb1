/*
 * Centered dialog that asks the user to confirm blocking someone. showBlockDialog puts the user id
 * in a bundle that parseBundle reads back, initView gets the block-list presenter from a
 * ViewModelProvider, and initData wires both buttons and picks the message. Confirm sends the
 * add-to-blacklist request, shows a success toast and closes. Cancel only closes.
 */
package com.cb.peachu.ugc;

import app.toast.ToastHelper;

import app.ui.callbacks.BlockTipClickListener;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.peachu.ugc.databinding.DialogBlockTipBinding;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseCenterDialog;
import com.social.peachu.PeauchApp;

public class BlockTipDialog extends BaseCenterDialog {
    private DialogBlockTipBinding viewBinding;
    private BlackListPresenter presenter;
    /**
     * Replaced by the value read in parseBundle, which is the id passed to showBlockDialog.
     */
    private String userId = "";

    public static void onCancelClick(BlockTipDialog blockTipDialog, View view) {
        blockTipDialog.dismissDialog();
    }

    /**
     * Needs presenter and userId, so initView and parseBundle must already have run. The toast is
     * shown as soon as the request is sent, without waiting for its result.
     */
    public static void onConfirmClick(BlockTipDialog blockTipDialog, View view) {
        blockTipDialog.presenter.addBlackList(blockTipDialog.userId);
        ToastHelper instance = ToastHelper.getInstance();
        int messageRes = R.string.add_blacklist_success;
        instance.getClass();
        instance.showToast(messageRes);
        blockTipDialog.dismissDialog();
    }

    @Override
    @Nullable
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        DialogBlockTipBinding inflate = DialogBlockTipBinding.inflate(layoutInflater);
        this.viewBinding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void initData() {
        this.viewBinding.tvConfirm.setOnClickListener(new BlockTipClickListener(this, 0));
        this.viewBinding.tvCancel.setOnClickListener(new BlockTipClickListener(this, 1));
        // During an active call the second message is used. Otherwise the first message gets a
        // colored SETTING label inserted as a font tag, which Html.fromHtml then renders.
        String string = CallingServiceProvider.INSTANCE.isCalling() ? PeauchApp.instance.getString(R.string.blacklist_tip_2) : PeauchApp.instance.getString(R.string.blacklist_tip_1, "<font color=#353BFD>SETTING</font>");
        this.viewBinding.contentTv.setText(Html.fromHtml(string));
    }

    @Override
    public void initView(@Nullable View view) {
        // Scoped to this dialog, so the presenter lives as long as the dialog does.
        this.presenter = (BlackListPresenter) new ViewModelProvider(this).get(BlackListPresenter.class);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Reads the same "userId" key that showBlockDialog writes.
        this.userId = bundle.getString("userId");
    }

    @Override
    public float setDialogWidthRate() {
        // The dialog takes 90 percent of the width.
        return 0.9f;
    }

    public void showBlockDialog(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", str);
        showDialog(context, bundle);
    }
}
