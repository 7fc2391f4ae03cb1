/*
 * Inflates or wraps the layout_make_call layout and returns typed references to its root
 * LinearLayout and 13 child views, including the CountDownTextView and ShapeTextView types from
 * other modules. The inflate overloads always finish in bind, which resolves each id in order and
 * builds the binding only when all were found. A missing view ends bind with a
 * NullPointerException naming that view's resource id, so no instance holds a null field.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.baseres.CountDownTextView;
import com.cb.peachu.callkit.R;
import com.hjq.shape.view.ShapeTextView;

public final class LayoutMakeCallBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPickUp;

  @NonNull
  public final LinearLayout llDecline;

  @NonNull
  public final TextView tvCallNotice;

  @NonNull
  public final TextView tvRemoteName;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final ImageView ivRemoteAvatar;

  @NonNull
  public final ImageView remoteImg;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivFreeCall;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout preloadContainer;

  @NonNull
  public final ShapeTextView stvFakeCallPrice;

  /**
   * Typed as CountDownTextView, so the view under tv_fake_call_count_down must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvFakeCallCountDown;

  /**
   * Only bind calls this, after checking every argument for null; it stores the views and nothing
   * else.
   */
  private LayoutMakeCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPickUp, @NonNull LinearLayout llDecline, @NonNull TextView tvCallNotice, @NonNull TextView tvRemoteName, @NonNull TextView tvCountryName, @NonNull ImageView ivRemoteAvatar, @NonNull ImageView remoteImg, @NonNull ImageView ivCountry, @NonNull ImageView ivFreeCall, @NonNull LottieAnimationView lottieView, @NonNull FrameLayout preloadContainer, @NonNull ShapeTextView stvFakeCallPrice, @NonNull CountDownTextView tvFakeCallCountDown) {
    this.rootView = rootView;
    this.llPickUp = llPickUp;
    this.llDecline = llDecline;
    this.tvCallNotice = tvCallNotice;
    this.tvRemoteName = tvRemoteName;
    this.tvCountryName = tvCountryName;
    this.ivRemoteAvatar = ivRemoteAvatar;
    this.remoteImg = remoteImg;
    this.ivCountry = ivCountry;
    this.ivFreeCall = ivFreeCall;
    this.lottieView = lottieView;
    this.preloadContainer = preloadContainer;
    this.stvFakeCallPrice = stvFakeCallPrice;
    this.tvFakeCallCountDown = tvFakeCallCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly;
   * when parent is given with false, it only shapes the root's LayoutParams.
   */
  @NonNull
  public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind searches, instead of
    // parent.
    View root = inflater.inflate(R.layout.layout_make_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeCallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // searched for, which is what the message below reports.
    missingId: {
      id = R.id.ll_pick_up;
      // Searches below rootView; a null result triggers the break, and a view with this id but
      // another class throws ClassCastException at the assignment.
      LinearLayout llPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llPickUp == null) {
        break missingId;
      }

      id = R.id.ll_decline;
      LinearLayout llDecline = ViewBindings.findChildViewById(rootView, id);
      if (llDecline == null) {
        break missingId;
      }

      id = R.id.tv_call_notice;
      TextView tvCallNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNotice == null) {
        break missingId;
      }

      id = R.id.tv_remote_name;
      TextView tvRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteName == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.iv_remote_avatar;
      ImageView ivRemoteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteAvatar == null) {
        break missingId;
      }

      id = R.id.remote_img;
      ImageView remoteImg = ViewBindings.findChildViewById(rootView, id);
      if (remoteImg == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_free_call;
      ImageView ivFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeCall == null) {
        break missingId;
      }

      // Example: if ll_pick_up through iv_free_call resolve but lottieView does not, id is
      // R.id.lottieView when the block is left, the message names lottieView, and the three views
      // after it are never searched.
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.preload_container;
      FrameLayout preloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (preloadContainer == null) {
        break missingId;
      }

      id = R.id.stv_fake_call_price;
      ShapeTextView stvFakeCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvFakeCallPrice == null) {
        break missingId;
      }

      id = R.id.tv_fake_call_count_down;
      CountDownTextView tvFakeCallCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeCallCountDown == null) {
        break missingId;
      }

      // Reached only when all 13 lookups returned views; rootView is cast here, so its class is
      // checked last.
      return new LayoutMakeCallBinding((LinearLayout) rootView, llPickUp, llDecline, tvCallNotice, tvRemoteName, tvCountryName, ivRemoteAvatar, remoteImg, ivCountry, ivFreeCall, lottieView, preloadContainer, stvFakeCallPrice, tvFakeCallCountDown);
    }
    // The numeric id is turned into its resource name only on this failure path, to make the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
