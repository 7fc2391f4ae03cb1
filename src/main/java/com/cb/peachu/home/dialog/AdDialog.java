/*
 * Shows a centered ad dialog that back press and outside taps do not cancel. `parseBundle` must
 * run before `initView`, because `initView` reads the AdsBean stored from the "ads" bundle entry
 * to load its wide picture into the image, then gives the close icon and the image their own click
 * handlers.
 */
package com.cb.peachu.home.dialog;

import app.callback.ImageLoader2;

import app.ui.callbacks.ModeClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.peachu.home.R;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.AdsBean;

import app.home.popup.CallingHolder;

/**
 * 弹窗
 */

public class AdDialog extends BaseCenterDialog {

    /**
     * Set only by `parseBundle`, and null until then.
     */
    private AdsBean adsBean;
    private ImageView adImg;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_ad_home, container, false);
    }

    @Override
    public float setDialogWidthRate() {
        return -1.0f;
    }

    @Override
    public void initView(@NonNull View rootView) {
        // Neither back press nor an outside tap dismisses the dialog, so closing goes through the
        // click handlers wired below.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        adImg = rootView.findViewById(R.id.iv_ad_home);
        // Dereferences `adsBean`, so the bundle must have carried a parcelable under "ads" before
        // this runs.
        ImageLoader2.loadImage(getContext(), adsBean.getWide_pic(), adImg, R.drawable.icon_refresh_placeholder);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new ModeClickListener(this,16));
        rootView.findViewById(R.id.iv_ad_home).setOnClickListener(new CallingHolder());
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // Reads the parcelable under "ads" and casts it to AdsBean. `bundle` is used directly, so
        // callers must supply one.
        adsBean = (AdsBean) bundle.getParcelable("ads");
    }




}
