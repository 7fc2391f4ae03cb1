/*
 * Holds typed references to the dialog_charge_coin layout: a LinearLayout root with a
 * RecyclerView, an ImageView and a TextView as required children. Both inflate overloads hand the
 * inflated root to bind, which looks up the children by id and builds a holder of final
 * references.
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

public final class DialogChargeCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coinRecycler;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCoins;

  private DialogChargeCoinBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView coinRecycler, @NonNull ImageView ivClose, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.coinRecycler = coinRecycler;
    this.ivClose = ivClose;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there. An attachToParent of
    // true then adds the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the break carries out the id of the first absent child.
    // With ivClose missing, coin_recycler is found, tv_coins is never searched, and the message
    // names ivClose.
    missingId: {
      id = R.id.coin_recycler;
      RecyclerView coinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coinRecycler == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      return new DialogChargeCoinBinding((LinearLayout) rootView, coinRecycler, ivClose, tvCoins);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
