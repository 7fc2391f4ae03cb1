/*
 * Bottom sheet for choosing a gender, where code 3 marks the male check icon and any other code
 * the female one. showGenderDia puts the current code in a bundle, parseBundle reads it back, and
 * initView then selects the matching icon and wires the close, confirm and two icon listeners,
 * each given this dialog. The static accessors give outside code read and write access to gender
 * and read access to the GenderSelectListener set through setListener.
 */
package com.cb.peachu.ugc;

import app.ui.callbacks.GenderDialogClickListener;
import app.ui.callbacks.GenderSelectListener;
import app.ui.callbacks.LoginClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseBottomDialog;

public class GenderDialog extends BaseBottomDialog {

    private GenderSelectListener listener;
    /**
     * Stays 3 when no bundle is supplied.
     */
    private int gender = 3;

    public static int getGenderValue(GenderDialog genderDialog) {
        return genderDialog.gender;
    }

    public static GenderSelectListener getListenerValue(GenderDialog genderDialog) {
        return genderDialog.listener;
    }

    /**
     * Lets outside code record a new choice, which getGenderValue then returns.
     */
    public static void setGenderValue(GenderDialog genderDialog, int n) {
        genderDialog.gender = n;
    }

    public GenderSelectListener getListener() {
        return this.listener;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_gender_layout, viewGroup, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        View view2 = view.findViewById(R.id.iv_close);
        View view3 = view.findViewById(R.id.tv_confirm);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_checked_male);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_checked_female);
        view2.setOnClickListener(new GenderDialogClickListener(this, 0));
        // Only 3 selects the male icon. Any other code selects female, including the 0 that getInt
        // returns when the key is missing.
        if (this.gender == 3) {
            imageView.setSelected(true);
            imageView2.setSelected(false);
        } else {
            imageView.setSelected(false);
            imageView2.setSelected(true);
        }
        // Each icon listener is given both icons and a selector, 0 for the male icon and 1 for the
        // female icon.
        imageView.setOnClickListener(new LoginClickListener(this, imageView, imageView2, 0));
        imageView2.setOnClickListener(new LoginClickListener(this, imageView, imageView2, 1));
        view3.setOnClickListener(new GenderDialogClickListener(this, 1));
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Reads the same "gender" key that showGenderDia writes.
            this.gender = bundle.getInt("gender");
        }
    }

    public void setListener(GenderSelectListener genderSelectListener) {
        this.listener = genderSelectListener;
    }

    @Override
    public float setDialogWidthRate() {
        return -1.0f;
    }

    /**
     * The code passed here becomes the icon that is preselected when the view is built.
     */
    public void showGenderDia(Context context, int n) {
        Bundle bundle = new Bundle();
        bundle.putInt("gender", n);
        this.showDialog(context, bundle);
    }
}
