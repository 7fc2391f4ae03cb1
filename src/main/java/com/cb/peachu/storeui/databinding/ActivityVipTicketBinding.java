/*
 * Binds the activity_vip_ticket layout, whose root is a ConstraintLayout, to typed references for
 * ten required child views. The inflate overloads inflate the layout and route its root into bind.
 * bind checks each id in field order and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it builds an instance whose fields are all non-null and never reassigned.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVipTicketBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivVipPrivileges;

  /**
   * Its type is RoundedImageView from the makeramen library, so a plain ImageView under riv_avatar
   * fails the typed assignment in bind.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvVipPrivileges;

  @NonNull
  public final ShapeLinearLayout sllBottom;

  @NonNull
  public final ShapeTextView stvBuy;

  @NonNull
  public final ShapeTextView stvLifeTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and reached only from bind, once all ten views have been found.
   */
  private ActivityVipTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivVipPrivileges, @NonNull RoundedImageView rivAvatar,
      @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvVipPrivileges,
      @NonNull ShapeLinearLayout sllBottom, @NonNull ShapeTextView stvBuy,
      @NonNull ShapeTextView stvLifeTime, @NonNull TextView tvExpireTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivVipPrivileges = ivVipPrivileges;
    this.rivAvatar = rivAvatar;
    this.rlTitleBar = rlTitleBar;
    this.rvVipPrivileges = rvVipPrivileges;
    this.sllBottom = sllBottom;
    this.stvBuy = stvBuy;
    this.stvLifeTime = stvLifeTime;
    this.tvExpireTime = tvExpireTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always receives the layout's own root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_vip_ticket, parent, false);
    // A null parent combined with attachToParent true fails here, because addView is called on the
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checking starts at btn_back. If several views are absent, only the first one in this order
      // is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_vip_privileges;
      ImageView ivVipPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPrivileges == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_vip_privileges;
      RecyclerView rvVipPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPrivileges == null) {
        break missingId;
      }

      id = R.id.sll_bottom;
      ShapeLinearLayout sllBottom = ViewBindings.findChildViewById(rootView, id);
      if (sllBottom == null) {
        break missingId;
      }

      id = R.id.stv_buy;
      ShapeTextView stvBuy = ViewBindings.findChildViewById(rootView, id);
      if (stvBuy == null) {
        break missingId;
      }

      id = R.id.stv_life_time;
      ShapeTextView stvLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (stvLifeTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. It runs only after all ten lookups are
      // non-null.
      return new ActivityVipTicketBinding((ConstraintLayout) rootView, btnBack, ivVipPrivileges,
          rivAvatar, rlTitleBar, rvVipPrivileges, sllBottom, stvBuy, stvLifeTime, tvExpireTime,
          tvUserName);
    }
    // Converts the numeric id left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
