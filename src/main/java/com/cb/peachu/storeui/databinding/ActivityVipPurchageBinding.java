/*
 * Holds typed references to the activity_vip_purchage layout: a LinearLayout root, a RecyclerView,
 * a TextView and a view typed only as View. The inflate overloads inflate that layout and delegate
 * to bind, which looks up the three children by id and fails on the first absent one.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.storeui.R;

public final class ActivityVipPurchageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vipRecycler;

  @NonNull
  public final TextView continueBtn;

  /**
   * Declared as plain View, so any view type with this id binds, and callers get only the View API
   * unless they cast.
   */
  @NonNull
  public final View animView;

  private ActivityVipPurchageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vipRecycler, @NonNull TextView continueBtn, @NonNull View animView) {
    this.rootView = rootView;
    this.vipRecycler = vipRecycler;
    this.continueBtn = continueBtn;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_purchage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that the break exits with the failing id. If continue_btn
    // is missing, anim_view is never looked up and the exception names continue_btn.
    missingId: {
      id = R.id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws.
      return new ActivityVipPurchageBinding((LinearLayout) rootView, vipRecycler, continueBtn, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
