/*
 * View binding for the activity_yx_list layout. bind looks up each required child by id and
 * throws, naming the first one missing; the two coin icons are optional and are fetched directly
 * in the constructor. inflate builds the layout, attaches it to a parent if asked, and hands the
 * root to bind.
 */
package com.cb.yx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.yx.R;
import com.youth.banner.Banner;

public final class ActivityYxListBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerYx;

  @NonNull
  public final RelativeLayout rlYxNotify;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNotifyName;

  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final ImageView ivNotifyAvatar;

  @NonNull
  public final RecyclerView rvYx;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View svView;

  /**
   * Optional: filled by findViewById in the constructor, and null when the layout has no such
   * view.
   */
  @Nullable
  public final ImageView ivCoin;

  /**
   * Same optional lookup as ivCoin.
   */
  @Nullable
  public final ImageView ivCoinAdd;

  /**
   * Private; instances come only from bind, which checks the required views first.
   */
  private ActivityYxListBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerYx, @NonNull RelativeLayout rlYxNotify, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvBalance, @NonNull TextView tvNotifyName, @NonNull TextView tvNotifyContent, @NonNull ImageView ivNotifyAvatar, @NonNull RecyclerView rvYx, @NonNull View svView) {
    this.rootView = rootView;
    this.bannerYx = bannerYx;
    this.rlYxNotify = rlYxNotify;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvBalance = tvBalance;
    this.tvNotifyName = tvNotifyName;
    this.tvNotifyContent = tvNotifyContent;
    this.ivNotifyAvatar = ivNotifyAvatar;
    this.rvYx = rvYx;
    this.svView = svView;
    // Searches the whole tree under the root, so bind does not require these two views.
    this.ivCoin = rootView.findViewById(R.id.iv_coin);
    this.ivCoinAdd = rootView.findViewById(R.id.iv_coin_add);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYxListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned root is the layout itself, and attaching
    // is done by hand below. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_yx_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYxListBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view.
    int id;
    // Labeled block: the first required view that is not found breaks out to the error below. If
    // all ten are found, it returns the binding.
    missingId: {
      id = R.id.banner_yx;
      Banner bannerYx = ViewBindings.findChildViewById(rootView, id);
      if (bannerYx == null) {
        break missingId;
      }

      id = R.id.rl_yx_notify;
      RelativeLayout rlYxNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlYxNotify == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_notify_name;
      TextView tvNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyName == null) {
        break missingId;
      }

      id = R.id.tv_notify_content;
      TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.iv_notify_avatar;
      ImageView ivNotifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyAvatar == null) {
        break missingId;
      }

      id = R.id.rv_yx;
      RecyclerView rvYx = ViewBindings.findChildViewById(rootView, id);
      if (rvYx == null) {
        break missingId;
      }

      id = R.id.sv_view;
      View svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityYxListBinding((LinearLayout) rootView, bannerYx, rlYxNotify, ivAvatar, tvName, tvBalance, tvNotifyName, tvNotifyContent, ivNotifyAvatar, rvYx, svView);
    }
    // Resource name of the failing id; e.g. a missing tv_name yields its package-qualified name
    // ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
