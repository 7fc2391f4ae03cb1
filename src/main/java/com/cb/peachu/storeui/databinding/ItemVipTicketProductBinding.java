/*
 * Holds typed references to the views of the item_vip_ticket_product layout: a product row, a
 * shape text view and text views for the product description, name and price. A caller inflates
 * the layout through either inflate method or calls bind with an existing root. Both routes reach
 * bind, which casts the root to ConstraintLayout and searches for the five child IDs in a fixed
 * order. It throws if any of those views is absent.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;
import com.hjq.shape.view.ShapeTextView;

public final class ItemVipTicketProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, because bind obtains it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final ShapeTextView stvBest;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Only bind calls this, after checking each of the five child views for null.
   */
  private ItemVipTicketProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull LinearLayout llProduct,
      @NonNull ShapeTextView stvBest, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.llProduct = llProduct;
    this.stvBest = stvBest;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTicketProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTicketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is never attached during inflation, because attaching through inflate would
    // return the parent and bind must receive this layout's root.
    View root = inflater.inflate(R.layout.item_vip_ticket_product, parent, false);
    // Requires a non-null parent when true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTicketProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing ID, which is
    // then reported. Only the first missing view in this order is named, so a layout lacking both
    // stv_best and tv_product_price reports stv_best.
    missingId: {
      // A cast rather than a lookup, so it cannot be null. It throws ClassCastException when the
      // layout's root is another view type.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.stv_best;
      ShapeTextView stvBest = ViewBindings.findChildViewById(rootView, id);
      if (stvBest == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The root is stored twice, as rootView
      // and cslRoot.
      return new ItemVipTicketProductBinding((ConstraintLayout) rootView, cslRoot, llProduct,
          stvBest, tvProductDesc, tvProductName, tvProductPrice);
    }
    // Looks up the resource name for the failing ID so the message shows an entry like
    // tv_product_name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
