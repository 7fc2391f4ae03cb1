/*
 * Holds typed references to the views of the item_limited_product_dialog layout: a coin image, a
 * discount row and its text, a product background, a countdown container with its
 * CountDownTextView, and text views for the description, price and product name. Both inflate
 * methods funnel into bind, which finds each required child by ID and throws if any is absent. The
 * root view is itself exposed as itemview, with no lookup, because bind simply casts rootView to
 * ConstraintLayout. The cast and the nine lookups must all succeed before the binding exists.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.CountDownTextView;
import com.cb.peachu.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemLimitedProductDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as the private rootView, so itemview and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout itemview;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RelativeLayout rlProductBg;

  @NonNull
  public final ShapeLinearLayout sllCountDown;

  @NonNull
  public final CountDownTextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private, so only bind creates instances, after every lookup has returned a non-null view.
   */
  private ItemLimitedProductDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemview, @NonNull ImageView ivCoin,
      @NonNull LinearLayout llDiscount, @NonNull RelativeLayout rlProductBg,
      @NonNull ShapeLinearLayout sllCountDown, @NonNull CountDownTextView tvCountDown,
      @NonNull TextView tvDesc, @NonNull TextView tvDiscount, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.itemview = itemview;
    this.ivCoin = ivCoin;
    this.llDiscount = llDiscount;
    this.rlProductBg = rlProductBg;
    this.sllCountDown = sllCountDown;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitedProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving the caller to place the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedProductDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, because attaching through inflate would return the parent
    // rather than this layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.item_limited_product_dialog, parent, false);
    // Passing true here requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedProductDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // ID of the view that failed. Later lookups are skipped, so only the first missing view in the
    // listed order is reported.
    missingId: {
      // Taken from rootView itself rather than searched for, so it needs no null check. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any lookup runs.
      ConstraintLayout itemview = (ConstraintLayout) rootView;

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.rl_product_bg;
      RelativeLayout rlProductBg = ViewBindings.findChildViewById(rootView, id);
      if (rlProductBg == null) {
        break missingId;
      }

      id = R.id.sll_count_down;
      ShapeLinearLayout sllCountDown = ViewBindings.findChildViewById(rootView, id);
      if (sllCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // The field's declared type is CountDownTextView, so the view found under this ID must be of
      // that class.
      CountDownTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Runs only once all nine lookups have succeeded. rootView is passed twice, as the private
      // root and as itemview.
      return new ItemLimitedProductDialogBinding((ConstraintLayout) rootView, itemview, ivCoin,
          llDiscount, rlProductBg, sllCountDown, tvCountDown, tvDesc, tvDiscount, tvPrice,
          tvProductName);
    }
    // The resource name turns the integer ID into a readable entry such as tv_price for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
