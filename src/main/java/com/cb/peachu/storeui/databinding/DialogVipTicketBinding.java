/*
 * Holds typed references to the views of the dialog_vip_ticket layout: a banner with its rectangle
 * indicator, a close image, a linear layout, the relative layout around the indicator, a product
 * list and two shape text views. Both inflate methods end in bind, and callers with an already
 * inflated root can call bind directly. bind looks up each required child by ID and builds the
 * binding only when all eight are found. The layout's root must be a ConstraintLayout, because
 * bind casts it and getRoot returns that same object.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;
import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class DialogVipTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator circleIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ivTicketEq;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ShapeTextView stvBuy;

  @NonNull
  public final ShapeTextView stvLearnMore;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * in is non-null.
   */
  private DialogVipTicketBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RectangleIndicator circleIndicator, @NonNull ImageView ivClose,
      @NonNull LinearLayout ivTicketEq, @NonNull RelativeLayout rlIndicator,
      @NonNull RecyclerView rvProduct, @NonNull ShapeTextView stvBuy,
      @NonNull ShapeTextView stvLearnMore) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.ivClose = ivClose;
    this.ivTicketEq = ivTicketEq;
    this.rlIndicator = rlIndicator;
    this.rvProduct = rvProduct;
    this.stvBuy = stvBuy;
    this.stvLearnMore = stvLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout parameters, and it is never
    // attached here. Attaching through inflate would return the parent instead of the new root,
    // and bind needs the root itself.
    View root = inflater.inflate(R.layout.dialog_vip_ticket, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A null result leaves this labeled block with
    // id still naming the view that failed, so the code after the block can report it. Only the
    // first missing view in this order is reported, so if both banner and iv_close are absent, the
    // error names banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      RectangleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ticket_eq;
      LinearLayout ivTicketEq = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketEq == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.stv_buy;
      ShapeTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.stv_learn_more;
      ShapeTextView stvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (stvLearnMore == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogVipTicketBinding((ConstraintLayout) rootView, banner, circleIndicator,
          ivClose, ivTicketEq, rlIndicator, rvProduct, stvBuy, stvLearnMore);
    }
    // Converts the numeric ID into its resource name, so the message names an entry such as
    // iv_close instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
