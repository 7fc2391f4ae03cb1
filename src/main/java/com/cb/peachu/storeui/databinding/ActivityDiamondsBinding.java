/*
 * Binds the activity_diamonds layout, whose root is a LinearLayout, to typed references for its
 * twenty required child views. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks up each id in the same order as the fields and throws a NullPointerException
 * naming the first id it cannot find. Only when all twenty are found does bind call the private
 * constructor. Because of that, every public field of an instance that exists holds a non-null
 * view, and none of the references change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.CountDownTextView;
import com.cb.peachu.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.ui.view.BroadcastView;

public final class ActivityDiamondsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout. It stays private, so getRoot
   * is the only way to read it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOrderRecord;

  @NonNull
  public final ConstraintLayout cslLimitProduct;

  @NonNull
  public final ImageView ivProductBg;

  @NonNull
  public final ImageView ivProductCover;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final LinearLayout llTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeLinearLayout sllCountDown;

  @NonNull
  public final ShapeLinearLayout stvProductPrice;

  /**
   * Declared as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View titleBarView;

  @NonNull
  public final TextView tvBadgeDiscount;

  @NonNull
  public final TextView tvCoinTitle;

  /**
   * A CountDownTextView from the baseres module, found under tv_count_down. The dialog binding in
   * this package looks up tv_countdown instead.
   */
  @NonNull
  public final CountDownTextView tvCountDown;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOriginPrice;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Only stores the references. Being private, it is called only from bind, after every lookup has
   * returned non-null.
   */
  private ActivityDiamondsBinding(@NonNull LinearLayout rootView,
      @NonNull BroadcastView broadcastView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOrderRecord, @NonNull ConstraintLayout cslLimitProduct,
      @NonNull ImageView ivProductBg, @NonNull ImageView ivProductCover,
      @NonNull LinearLayout llCoins, @NonNull LinearLayout llTitleView,
      @NonNull RecyclerView recyclerView, @NonNull ShapeLinearLayout sllCountDown,
      @NonNull ShapeLinearLayout stvProductPrice, @NonNull View titleBarView,
      @NonNull TextView tvBadgeDiscount, @NonNull TextView tvCoinTitle,
      @NonNull CountDownTextView tvCountDown, @NonNull TextView tvDiamondsNum,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductName,
      @NonNull TextView tvProductOriginPrice, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.btnBack = btnBack;
    this.btnOrderRecord = btnOrderRecord;
    this.cslLimitProduct = cslLimitProduct;
    this.ivProductBg = ivProductBg;
    this.ivProductCover = ivProductCover;
    this.llCoins = llCoins;
    this.llTitleView = llTitleView;
    this.recyclerView = recyclerView;
    this.sllCountDown = sllCountDown;
    this.stvProductPrice = stvProductPrice;
    this.titleBarView = titleBarView;
    this.tvBadgeDiscount = tvBadgeDiscount;
    this.tvCoinTitle = tvCoinTitle;
    this.tvCountDown = tvCountDown;
    this.tvDiamondsNum = tvDiamondsNum;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductOriginPrice = tvProductOriginPrice;
    this.tvProductPrice = tvProductPrice;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The root's layout_ attributes therefore get no LayoutParams from a parent,
   * and the tree is attached nowhere.
   */
  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent build the root's
    // LayoutParams from the XML. It also returns the root itself rather than the parent, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_diamonds, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.broadcastView;
      // findChildViewById searches the root's descendants and returns null when the id is absent,
      // or when rootView is not a ViewGroup. In that second case bind fails on broadcastView, the
      // first id. Assigning the generic result to a typed local casts it, so a view of a different
      // class under an expected id throws ClassCastException instead of the missing-view error.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order_record;
      ImageView btnOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderRecord == null) {
        break missingId;
      }

      id = R.id.csl_limit_product;
      ConstraintLayout cslLimitProduct = ViewBindings.findChildViewById(rootView, id);
      if (cslLimitProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_bg;
      ImageView ivProductBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductBg == null) {
        break missingId;
      }

      id = R.id.iv_product_cover;
      ImageView ivProductCover = ViewBindings.findChildViewById(rootView, id);
      if (ivProductCover == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_title_view;
      LinearLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sll_count_down;
      ShapeLinearLayout sllCountDown = ViewBindings.findChildViewById(rootView, id);
      if (sllCountDown == null) {
        break missingId;
      }

      id = R.id.stv_product_price;
      ShapeLinearLayout stvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvProductPrice == null) {
        break missingId;
      }

      // The lookup result goes into a plain View, so any view class under title_bar_view is
      // accepted here.
      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_badge_discount;
      TextView tvBadgeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CountDownTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_num;
      TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNum == null) {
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

      // Reached only after all twenty lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityDiamondsBinding((LinearLayout) rootView, broadcastView, btnBack,
          btnOrderRecord, cslLimitProduct, ivProductBg, ivProductCover, llCoins, llTitleView,
          recyclerView, sllCountDown, stvProductPrice, titleBarView, tvBadgeDiscount, tvCoinTitle,
          tvCountDown, tvDiamondsNum, tvProductDesc, tvProductName, tvProductOriginPrice,
          tvProductPrice);
    }
    // getResourceName returns the full package:type/entry name. For example, if btn_back is the
    // first absent view, id still holds R.id.btn_back and the message ends with that id's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
