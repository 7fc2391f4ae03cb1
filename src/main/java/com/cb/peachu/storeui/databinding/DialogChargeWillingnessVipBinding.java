/*
 * Holds typed references to the dialog_charge_willingness_vip layout: a LinearLayout root and ten
 * required children, among them a ConstraintLayout, two ImageViews, six TextViews and one view
 * typed only as View. Both inflate overloads inflate the layout and hand its root to bind. bind
 * searches for each child by id in a fixed order and constructs the holder only when all ten are
 * found. The holder's fields are final, so it stays bound to one view tree; a different tree needs
 * a new bind call.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.storeui.R;

public final class DialogChargeWillingnessVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses for anim_view binds here and
   * callers see only the View API.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivWholeBg;

  /**
   * Looked up from the root like every other child, so nesting in the layout does not change how
   * it is found.
   */
  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvNormalPrice;

  private DialogChargeWillingnessVipBinding(@NonNull LinearLayout rootView, @NonNull View animView, @NonNull ImageView ivClose, @NonNull TextView btnSend, @NonNull ImageView ivWholeBg, @NonNull ConstraintLayout cslRealContent, @NonNull TextView tvPriceUnit, @NonNull TextView tvPrice, @NonNull TextView tvDiscount, @NonNull TextView tvVipTitle, @NonNull TextView tvNormalPrice) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
    this.ivWholeBg = ivWholeBg;
    this.cslRealContent = cslRealContent;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.tvVipTitle = tvVipTitle;
    this.tvNormalPrice = tvNormalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. An attachToParent of true
    // then calls addView on it and so requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charge_willingness_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break exits with the first failing id. For example,
    // if tvPrice is missing, the first six lookups succeed, id holds R.id.tvPrice, and tvDiscount,
    // tv_vip_title and tv_normal_price are not searched.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_whole_bg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R.id.csl_real_content;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      // Only reached after all ten lookups returned non-null; the cast further requires the root
      // to be a LinearLayout.
      return new DialogChargeWillingnessVipBinding((LinearLayout) rootView, animView, ivClose, btnSend, ivWholeBg, cslRealContent, tvPriceUnit, tvPrice, tvDiscount, tvVipTitle, tvNormalPrice);
    }
    // Reports the failing id by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
