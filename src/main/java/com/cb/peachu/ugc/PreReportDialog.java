/*
 * Bottom dialog for a peer with three actions: block or unblock, report, and cancel. initData asks
 * BlackListPresenter whether the peer is blocked, and the answer arrives through
 * handleBlockResult, which stores the flag and relabels the block button. Tapping the block button
 * either removes the peer from the blacklist or opens BlockTipDialog, then dismisses. Tapping
 * report opens ReportDialog with the same scenes value and peer id.
 */
package com.cb.peachu.ugc;

import app.webpay.DispatchAdapter;

import app.toast.ToastHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseBottomDialog;
import com.net.httpworker.entity.Block;

public class PreReportDialog extends BaseBottomDialog implements View.OnClickListener {
    private BlackListPresenter presenter;
    /**
     * The empty default holds only when there is no bundle; a bundle without "peerId" sets this to
     * null.
     */
    private String peerId = "";
    private TextView addBlackTv;
    private boolean block = false;
    /**
     * Passed on as the type argument of ReportDialog.
     */
    private int scenes = 1;

    // Entry point used by the block status callback
    public static void handleBlockResult(PreReportDialog dialog, Block block) {
        dialog.applyBlockStatus(block);
    }

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_prereport_layout, container, false);
    }


    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            peerId = bundle.getString("peerId");
            scenes = bundle.getInt("scenes", 1);
        }
    }


    /**
     * Packs the arguments under the keys parseBundle reads back.
     */
    public void showDialog(Context context, int scenes, String peerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("scenes", scenes);
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);
    }

    @Override
    public void initView(@NonNull View view) {
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
        addBlackTv = view.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Uses the presenter created in initView, so initView must have run first.
        presenter.userIsBlack(peerId, new DispatchAdapter(this, 1));
    }

    private void pullBlack() {
        // Before the status reply arrives, block is false, so a tap opens the block dialog instead
        // of unblocking.
        if (block) {
            presenter.removeBlackList(peerId);
            // The success toast is shown as soon as the removal is requested, without waiting for
            // its outcome.
            ToastHelper.getInstance().showToast(R.string.remove_blacklist_success);
        } else {
            new BlockTipDialog().showBlockDialog(getContext(), peerId);
        }
        dismissDialog();
    }

    private void applyBlockStatus(Block block) {
        // A null result keeps the previous flag, but the label is still refreshed from it.
        if (block != null) {
            this.block = block.block;
        }
        // Ternary expression to select string resource
        int stringResId = this.block ? R.string.remove_blacklist : R.string.add_to_blacklist;
        addBlackTv.setText(stringResId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_black) {
            pullBlack();
        } else if (id == R.id.tv_report) {
            new ReportDialog().showReportDialog(getContext(), scenes, peerId);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }
}
