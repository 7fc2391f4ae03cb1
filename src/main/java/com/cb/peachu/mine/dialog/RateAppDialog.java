/*
 * Shows a centered rating dialog with a star bar, cancel, close and confirm controls. initView
 * routes all three buttons to onClick and starts the bar at one star. Confirm first reports the
 * rating to AnalyticsTracker, then opens the Play Store listing for a five-star rating or a
 * WhatsApp link read from ConfigCenter for any lower rating, and dismisses in both cases. Cancel
 * and close only dismiss.
 */
package com.cb.peachu.mine.dialog;

import app.toast.ToastHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.cb.peachu.mine.R;
import com.app.report.AnalyticsTracker;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.user.ConfigCenter;

import java.util.HashMap;

import kotlin.Lazy;

public class RateAppDialog extends BaseCenterDialog implements View.OnClickListener {

    private AppCompatRatingBar ratingBar;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_rate_app, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable View rootView) {
        // A tap outside the dialog leaves it open, so the buttons are the intended way out.
        setDialogCanceledOnTouchOutside(false);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Preselects one star, so confirming without touching the bar reports 1.0 and takes the
        // WhatsApp path.
        ratingBar.setRating(1f);
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel || id == R.id.btn_close) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            track();
            // This is an exact float comparison, so only a full five stars opens the store; for
            // example, 4.5 goes to the WhatsApp branch.
            if (ratingBar.getRating()==5f){
                goToGooglePage();
            }else {
                Lazy userManager = UserManager.instanceLazy;
                String whats_app_url = ConfigCenter.getInstance().store.getString("whats_app_url", "");
                toWhatsApp(whats_app_url);
                // The success toast shows even when the WhatsApp intent fails, because toWhatsApp
                // catches its own exceptions and returns normally.
                ToastHelper.getInstance().showToast(R.string.success);
            }

            // Runs after either branch, once the intent has been started or its failure handled.
            dismissDialog();
        }
    }

    private void goToGooglePage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds a market URI from the running app's package name, and setPackage limits the
            // intent to the Play Store app. If no such app handles it, startActivity throws and
            // the catch shows the install hint instead.
            intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.setPackage("com.android.vending");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showToast(R.string.install_gp_tip);
        }
    }
    private void toWhatsApp(String url){
        Intent intent;
        try {
            intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            // If WhatsApp isn't installed or the URL can't be handled, startActivity throws; the
            // error is only printed, so the dialog still closes normally.
            intent.setPackage("com.whatsapp");
            getContext().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void track() {
        HashMap<String, Object> map = new HashMap<>();
        // The raw float rating goes under "star_rating" before any navigation, so every confirm is
        // tracked whichever branch follows.
        map.put("star_rating", ratingBar.getRating());
        AnalyticsTracker.trackEvent("app_rating",map);
    }
}
