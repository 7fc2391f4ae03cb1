/*
 * Binds the views of mine_charge_layout after inflating them straight into a caller-supplied
 * parent, so the binding's root is that parent and not a view the layout created. inflate attaches
 * the content to parent and hands parent to bind; bind looks up eleven children by id in a fixed
 * order and builds the binding only when every one is found, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;
import com.ui.view.ShimmerLayout;

public final class MineChargeLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, which may hold other
   * children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageCoin;

  @NonNull
  public final ImageView ivImageVip;

  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final ShimmerLayout shimmerVipLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvDiamondsVip;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so instances come only from bind, which passes the found views in field order.
   */
  private MineChargeLayoutBinding(@NonNull View rootView, @NonNull ImageView ivImageCoin,
      @NonNull ImageView ivImageVip, @NonNull LinearLayout llDiamondLayout,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rlVip,
      @NonNull ShimmerLayout shimmerVipLayout, @NonNull TextView tvCoins, @NonNull TextView tvDate,
      @NonNull TextView tvDiamonds, @NonNull TextView tvDiamondsVip, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivImageCoin = ivImageCoin;
    this.ivImageVip = ivImageVip;
    this.llDiamondLayout = llDiamondLayout;
    this.rlCoin = rlCoin;
    this.rlVip = rlVip;
    this.shimmerVipLayout = shimmerVipLayout;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsVip = tvDiamondsVip;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here before inflation with a
    // named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent; its return value is not needed.
    inflater.inflate(R.layout.mine_charge_layout, parent);
    // bind searches all of parent's children, not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides which view is reported when several are absent; id is set first so a
    // break keeps the missing one's id.
    missingId: {
      id = R.id.iv_image_coin;
      ImageView ivImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCoin == null) {
        break missingId;
      }

      id = R.id.iv_image_vip;
      ImageView ivImageVip = ViewBindings.findChildViewById(rootView, id);
      if (ivImageVip == null) {
        break missingId;
      }

      id = R.id.ll_diamond_layout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.rl_coin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.shimmer_vip_layout;
      ShimmerLayout shimmerVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVipLayout == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      TextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_vip;
      TextView tvDiamondsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // No cast on rootView, since this binding's root may be any View.
      return new MineChargeLayoutBinding(rootView, ivImageCoin, ivImageVip, llDiamondLayout, rlCoin,
          rlVip, shimmerVipLayout, tvCoins, tvDate, tvDiamonds, tvDiamondsVip, tvVip);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
