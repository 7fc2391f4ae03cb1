/*
 * Holds typed references to the views of the item_vip_ticket_store_product layout. These are a
 * product row, a shape text view, and text views for the product description, name and price, with
 * the same field names and types as the other product item binding. Both inflate methods finish in
 * bind, which casts the root to ConstraintLayout and then finds the five required children by ID.
 * A binding exists only once every one of them has been found.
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

public final class ItemVipTicketStoreProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same view as rootView, since bind assigns it from the root by casting.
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
   * Private, so every instance goes through bind's null checks first.
   */
  private ItemVipTicketStoreProductBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemVipTicketStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTicketStoreProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as this layout's root, which bind needs.
    // Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.item_vip_ticket_store_product, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTicketStoreProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check records its ID before searching. When a view is missing, control leaves this
    // labeled block with id still holding that ID for the error message, and later views are not
    // examined.
    missingId: {
      // No search and no null check are needed, but a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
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

      // Reached only when all five views were found. rootView serves as both the private root and
      // cslRoot.
      return new ItemVipTicketStoreProductBinding((ConstraintLayout) rootView, cslRoot, llProduct,
          stvBest, tvProductDesc, tvProductName, tvProductPrice);
    }
    // Converts the ID into its resource name so the exception names an entry such as ll_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
