/*
 * Holds typed references to the views of the layout_day_box_await layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which looks up eight child views by id and stores
 * them with the root in one holder of final fields; bind can also be called on a view tree
 * inflated elsewhere. The lookups stop at the first child that is absent and throw, so a holder
 * exists only when every view is present.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.sign.R;

public final class LayoutDayBoxAwaitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlayAd;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTv;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dayBoxImg;

  private LayoutDayBoxAwaitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPlayAd, @NonNull TextView tvNoThanks, @NonNull ProgressBar progressBar, @NonNull TextView progressBarTv, @NonNull TextView leftTimeTv, @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn, @NonNull ImageView dayBoxImg) {
    this.rootView = rootView;
    this.llPlayAd = llPlayAd;
    this.tvNoThanks = tvNoThanks;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.leftTimeTv = leftTimeTv;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.dayBoxImg = dayBoxImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. Attach is always
    // false here, so the returned view is the layout's own root. A true attachToParent is handled
    // by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_day_box_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id at the first missing view.
    // If progress_bar_tv is absent, for example, the message names it and the later ids are never
    // searched.
    missingId: {
      id = R.id.ll_play_ad;
      LinearLayout llPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAd == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv;
      TextView progressBarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R.id.left_time_tv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      return new LayoutDayBoxAwaitBinding((LinearLayout) rootView, llPlayAd, tvNoThanks, progressBar, progressBarTv, leftTimeTv, backLightImg, closeBtn, dayBoxImg);
    }
    // getResourceName gives the full package:type/entry name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
