/*
 * Holds typed references to the views of the activity_payment layout: the LinearLayout root and
 * seven children, including a RecyclerView and two ImageViews. Both inflate overloads inflate the
 * layout and pass its root to bind, which resolves the children by id in declaration order and
 * constructs the holder only once all are found. A holder's references are final and belong to the
 * one view tree it was bound from.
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

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDiamondsPrice;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView btnBack;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1, @NonNull ImageView ivCoins, @NonNull TextView tv2, @NonNull TextView tvDiamondsPrice, @NonNull TextView btnPay, @NonNull RecyclerView recyclerView, @NonNull ImageView btnBack) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.ivCoins = ivCoins;
    this.tv2 = tv2;
    this.tvDiamondsPrice = tvDiamondsPrice;
    this.btnPay = btnPay;
    this.recyclerView = recyclerView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, because addView is then called on it.
    // The inflate call itself never attaches, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, the break leaves it naming the view that was not
    // found. With btn_pay missing, tv1 through tv_diamonds_price succeed, id holds R.id.btn_pay,
    // and recyclerView and btn_back are not searched.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_price;
      TextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsPrice == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new ActivityPaymentBinding((LinearLayout) rootView, tv1, ivCoins, tv2, tvDiamondsPrice, btnPay, recyclerView, btnBack);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
