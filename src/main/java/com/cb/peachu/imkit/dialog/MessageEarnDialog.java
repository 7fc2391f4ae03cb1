/*
 * Shows a centered dialog that cannot be cancelled, with up to three tip lines and a confirm
 * button. The tip list must be set through setListTips before initView runs, because initView
 * reads listTips once to fill the three text views. Changes made to the list after that do not
 * reach the views. The confirm click is handed to a ModeClickListener bound to this dialog.
 */
package com.cb.peachu.imkit.dialog;

import app.ui.callbacks.ModeClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.peachu.imkit.R;
import com.library.common.base.BaseCenterDialog;

import java.util.List;

/**
 * 消息提示弹窗
 */
public class MessageEarnDialog extends BaseCenterDialog {


    /**
     * Tip texts in display order, where index 0 is the first line. A null list leaves all three
     * text views untouched.
     */
    private List<String> listTips;

    public List<String> getListTips() {
        return listTips;
    }

    public void setListTips(List<String> listTips) {
        this.listTips = listTips;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.88f;
    }

    @Override
    public float setDialogHeightRate() {
        return 420;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_message_earn, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        //nothing
    }

    @Override
    public void initView(@NonNull View contentView) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        TextView tvTips1 = (TextView) contentView.findViewById(R.id.tv_tips_1);
        TextView tvTips2 = (TextView) contentView.findViewById(R.id.tv_tips_2);
        TextView tvTips3 = (TextView) contentView.findViewById(R.id.tv_tips_3);
        // For example, a two-element list fills tv_tips_1 and tv_tips_2 and leaves tv_tips_3 as it
        // is, and entries past the third are ignored.
        if (null != listTips) {
            if (listTips.size() > 0) {
                tvTips1.setText(listTips.get(0));
            }
            if (listTips.size() > 1) {
                tvTips2.setText(listTips.get(1));
            }
            if (listTips.size() > 2) {
                tvTips3.setText(listTips.get(2));
            }
        }
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new ModeClickListener(this,18));
    }

    @Override
    public void initData() {
        //nothing
    }
}
