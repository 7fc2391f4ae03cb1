/*
 * Gives typed access to thirteen views of mine_features_list_layout, whose content is inflated
 * into a parent the caller must supply. inflate adds the layout's views to that parent and binds
 * against the parent itself, so getRoot returns the caller's view. bind resolves each child id in
 * a fixed order and either returns a complete binding or throws a NullPointerException carrying
 * the resource name of the first id it could not find.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;

public final class MineFeaturesListLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, which after inflate is the caller's parent rather than a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvAboutUs;

  @NonNull
  public final CardView cvAccountInfo;

  @NonNull
  public final CardView cvService;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMyVip;

  @NonNull
  public final LinearLayout rlCards;

  @NonNull
  public final LinearLayout rlInvite;

  @NonNull
  public final LinearLayout rlMyVip;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvSecurityCenter;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Only bind calls this, once all thirteen views are found; none of the arguments is null.
   */
  private MineFeaturesListLayoutBinding(@NonNull View rootView, @NonNull CardView cvAboutUs,
      @NonNull CardView cvAccountInfo, @NonNull CardView cvService, @NonNull ImageView ivCustomer,
      @NonNull ImageView ivInvite, @NonNull ImageView ivMyVip, @NonNull LinearLayout rlCards,
      @NonNull LinearLayout rlInvite, @NonNull LinearLayout rlMyVip, @NonNull TextView tvCardNum,
      @NonNull TextView tvInviteNum, @NonNull TextView tvSecurityCenter,
      @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.cvAboutUs = cvAboutUs;
    this.cvAccountInfo = cvAccountInfo;
    this.cvService = cvService;
    this.ivCustomer = ivCustomer;
    this.ivInvite = ivInvite;
    this.ivMyVip = ivMyVip;
    this.rlCards = rlCards;
    this.rlInvite = rlInvite;
    this.rlMyVip = rlMyVip;
    this.tvCardNum = tvCardNum;
    this.tvInviteNum = tvInviteNum;
    this.tvSecurityCenter = tvSecurityCenter;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflated views unattached and reach bind as null, so it is
    // rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views under parent; the returned view is dropped because bind works
    // from parent.
    inflater.inflate(R.layout.mine_features_list_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findChildViewById starts from rootView's children, so an id on rootView itself is never
    // matched; id is kept current so a break reports the right view.
    missingId: {
      id = R.id.cv_about_us;
      CardView cvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutUs == null) {
        break missingId;
      }

      id = R.id.cv_account_info;
      CardView cvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvAccountInfo == null) {
        break missingId;
      }

      id = R.id.cv_service;
      CardView cvService = ViewBindings.findChildViewById(rootView, id);
      if (cvService == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_my_vip;
      ImageView ivMyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMyVip == null) {
        break missingId;
      }

      id = R.id.rl_cards;
      // findChildViewById is generic, so the LinearLayout type is checked only at this assignment;
      // a view of another class under this id throws ClassCastException.
      LinearLayout rlCards = ViewBindings.findChildViewById(rootView, id);
      if (rlCards == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      LinearLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_my_vip;
      LinearLayout rlMyVip = ViewBindings.findChildViewById(rootView, id);
      if (rlMyVip == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tvSecurityCenter;
      TextView tvSecurityCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCenter == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // All thirteen checks passed, so every argument is non-null as the constructor's annotations
      // require.
      return new MineFeaturesListLayoutBinding(rootView, cvAboutUs, cvAccountInfo, cvService,
          ivCustomer, ivInvite, ivMyVip, rlCards, rlInvite, rlMyVip, tvCardNum, tvInviteNum,
          tvSecurityCenter, tvVipTime);
    }
    // Only a break gets here; getResourceName gives the package:type/name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
