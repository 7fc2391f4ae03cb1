/*
 * Gives typed access to the views of layout dialog_payment, including two RecyclerViews. inflate
 * creates the tree and passes it to bind, which finds six views by id under the root and passes
 * them, with the root, to the private constructor. The fields are final and set once. An absent id
 * ends binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.storeui.R;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvTime;

  /**
   * The two RecyclerView fields come from separate ids, rv_payment_list and rv_product_list.
   * Swapping those ids in the layout would swap which list each field refers to, and no error
   * would be raised.
   */
  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView tvMyCardsNum;

  private DialogPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner, @NonNull TextView tvTime, @NonNull RecyclerView rvPaymentList, @NonNull RecyclerView rvProductList, @NonNull TextView btnPay, @NonNull TextView tvMyCardsNum) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvTime = tvTime;
    this.rvPaymentList = rvPaymentList;
    this.rvProductList = rvProductList;
    this.btnPay = btnPay;
    this.tvMyCardsNum = tvMyCardsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation. The root gets layout params from a non-null parent and is
    // added to it only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break fires it holds the absent view's id.
    // Example: a layout lacking btn_pay finds the first four views, sets id to R.id.btn_pay,
    // breaks, and the error names btn_pay.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.rv_payment_list;
      RecyclerView rvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentList == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_my_cards_num;
      TextView tvMyCardsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCardsNum == null) {
        break missingId;
      }

      return new DialogPaymentBinding((LinearLayout) rootView, ivBanner, tvTime, rvPaymentList, rvProductList, btnPay, tvMyCardsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
