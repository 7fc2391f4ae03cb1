/*
 * Binds the dialog_limited_time layout, whose root is a ConstraintLayout, to thirteen required
 * child views, including a Guideline and a CountDownTextView. The inflate overloads produce the
 * view tree and hand its root to bind. bind resolves each id in field order, beginning with
 * guideline3. A missing id throws a NullPointerException carrying that id's resource name. Only a
 * complete set of views reaches the private constructor, so every public field of an instance is
 * non-null and fixed.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.CountDownTextView;
import com.cb.peachu.storeui.R;
import com.hjq.shape.view.ShapeTextView;

public final class DialogLimitedTimeBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Guideline. It is a View, so it needs an id in the layout like the other bound
   * views.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivDialogBtn;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivDialogContent;

  @NonNull
  public final ImageView ivDialogTitle;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivProductCover;

  /**
   * The id is tv_countdown, spelled differently from the tv_count_down id used by the diamonds
   * activity binding.
   */
  @NonNull
  public final CountDownTextView tvCountdown;

  @NonNull
  public final TextView tvProductDesc;

  /**
   * Typed as ShapeTextView from the hjq shape library. A plain TextView under tv_product_discount
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ShapeTextView tvProductDiscount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginPrice;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Private, and called only by bind after all thirteen lookups return non-null.
   */
  private DialogLimitedTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ImageView ivDialogBtn,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivDialogContent,
      @NonNull ImageView ivDialogTitle, @NonNull ImageView ivFlashLight,
      @NonNull ImageView ivProductCover, @NonNull CountDownTextView tvCountdown,
      @NonNull TextView tvProductDesc, @NonNull ShapeTextView tvProductDiscount,
      @NonNull TextView tvProductName, @NonNull TextView tvProductOriginPrice,
      @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.ivDialogBtn = ivDialogBtn;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogContent = ivDialogContent;
    this.ivDialogTitle = ivDialogTitle;
    this.ivFlashLight = ivFlashLight;
    this.ivProductCover = ivProductCover;
    this.tvCountdown = tvCountdown;
    this.tvProductDesc = tvProductDesc;
    this.tvProductDiscount = tvProductDiscount;
    this.tvProductName = tvProductName;
    this.tvProductOriginPrice = tvProductOriginPrice;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-built LayoutParams, while
    // still returning the root for bind.
    View root = inflater.inflate(R.layout.dialog_limited_time, parent, false);
    // attachToParent true requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup already returns null, and the error
      // names guideline3.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_dialog_btn;
      ImageView ivDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBtn == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_content;
      ImageView ivDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogContent == null) {
        break missingId;
      }

      id = R.id.iv_dialog_title;
      ImageView ivDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.iv_product_cover;
      ImageView ivProductCover = ViewBindings.findChildViewById(rootView, id);
      if (ivProductCover == null) {
        break missingId;
      }

      // Each typed local casts the generic lookup result, so a view of the wrong class fails here
      // with ClassCastException rather than breaking out of the block.
      id = R.id.tv_countdown;
      CountDownTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_discount;
      ShapeTextView tvProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_origin_price;
      TextView tvProductOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Reaching this line means every one of the
      // thirteen ids resolved.
      return new DialogLimitedTimeBinding((ConstraintLayout) rootView, guideline3, ivDialogBtn,
          ivDialogClose, ivDialogContent, ivDialogTitle, ivFlashLight, ivProductCover, tvCountdown,
          tvProductDesc, tvProductDiscount, tvProductName, tvProductOriginPrice, tvProductPrice);
    }
    // For example, if iv_dialog_close is the first absent view, id holds R.id.iv_dialog_close and
    // the message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
