/*
 * Binds the main content layout. `inflate` builds the view tree from the layout resource without
 * attaching it, adds it to the given parent if asked, then passes the root to `bind`. `bind` looks
 * up each required child by resource id in a fixed order. Only when all fifteen lookups succeed
 * does it build one holder that exposes the root and the children as final fields. The first
 * failed lookup throws an exception naming that id, so a caller gets either a complete binding or
 * an exception.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.baseres.CountDownTextView;
import com.cb.peachu.home.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * 首页内容
 */
public final class MainContentLayoutBinding implements ViewBinding {

  /**
   * 根布局
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.bottom_card_view. Like every public field here, it is set once by the
   * constructor and is non-null after `bind`.
   */
  @NonNull
  public final ConstraintLayout bottomCardView;

  /**
   * Found under R.id.iv_gift_count_down. It is distinct from the countdown text view
   * `tvGiftCountDown`.
   */
  @NonNull
  public final ImageView ivGiftCountDown;

  @NonNull
  public final ImageView ivHomeGiftBg;

  @NonNull
  public final ImageView ivHomeGiftTime;

  /**
   * 首页商品背景
   */
  @NonNull
  public final ImageView ivHomeProductCover;

  /**
   * 首页按钮
   */
  @NonNull
  public final LottieAnimationView lottieViewHome;

  /**
   * 私信按钮
   */
  @NonNull
  public final LottieAnimationView lottieViewMessage;

  /**
   * 我的按钮
   */
  @NonNull
  public final LottieAnimationView lottieViewMine;

  /**
   * 首页底部礼物layout
   */
  @NonNull
  public final ConstraintLayout sclHomeGift;
  /**
   * 首页商品价格
   */
  @NonNull
  public final ShapeTextView stvProductPrice;

  /**
   * 首页底部礼物倒计时
   */
  @NonNull
  public final CountDownTextView tvGiftCountDown;
  /**
   * 首页商品名称
   */
  @NonNull
  public final TextView tvHomeProductName;

  /**
   * 私信未读
   */
  @NonNull
  public final TextView tvNewMessageCount;

  /**
   * 首页商品折扣
   */
  @NonNull
  public final TextView tvProductDiscount;

  /**
   * Found under R.id.view_pager. It is the last lookup `bind` makes, so every other child has
   * already been found when this one is checked.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from `bind`, which has already checked every argument for
   * null. The constructor only stores them.
   */
  private MainContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomCardView, @NonNull ImageView ivGiftCountDown,
      @NonNull ImageView ivHomeGiftBg, @NonNull ImageView ivHomeGiftTime,
      @NonNull ImageView ivHomeProductCover, @NonNull LottieAnimationView lottieViewHome,
      @NonNull LottieAnimationView lottieViewMessage, @NonNull LottieAnimationView lottieViewMine,
      @NonNull ConstraintLayout sclHomeGift, @NonNull ShapeTextView stvProductPrice,
      @NonNull CountDownTextView tvGiftCountDown, @NonNull TextView tvHomeProductName,
      @NonNull TextView tvNewMessageCount, @NonNull TextView tvProductDiscount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.ivGiftCountDown = ivGiftCountDown;
    this.ivHomeGiftBg = ivHomeGiftBg;
    this.ivHomeGiftTime = ivHomeGiftTime;
    this.ivHomeProductCover = ivHomeProductCover;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.sclHomeGift = sclHomeGift;
    this.stvProductPrice = stvProductPrice;
    this.tvGiftCountDown = tvGiftCountDown;
    this.tvHomeProductName = tvHomeProductName;
    this.tvNewMessageCount = tvNewMessageCount;
    this.tvProductDiscount = tvProductDiscount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view `bind` received, cast to RelativeLayout. `bind` therefore requires the
    // layout's top element to be a RelativeLayout, otherwise the cast throws ClassCastException.
    return rootView;
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is attached nowhere, and the layout parameters of the root
    // element have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. That way `inflate`
    // returns the layout's own root rather than the parent, and the `addView` below does the
    // attaching.
    View root = inflater.inflate(R.layout.main_content_layout, parent, false);
    if (attachToParent) {
      // Runs only when attaching was requested, so `parent` must be non-null in that case.
      parent.addView(root);
    }
    // `bind` runs after any attach, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MainContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block. Each failed lookup breaks out with `id` still holding the failed id, skipping
    // the constructor call and landing on the error path after the block.
    missingId: {
      id = R.id.bottom_card_view;
      // Searches the descendants of `rootView` for the id. A null result means the inflated layout
      // lacks that view.
      ConstraintLayout bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.iv_gift_count_down;
      ImageView ivGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCountDown == null) {
        break missingId;
      }

      id = R.id.iv_home_gift_bg;
      ImageView ivHomeGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_home_gift_time;
      ImageView ivHomeGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeGiftTime == null) {
        break missingId;
      }

      id = R.id.iv_home_product_cover;
      ImageView ivHomeProductCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeProductCover == null) {
        break missingId;
      }

      id = R.id.lottieView_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.lottieView_message;
      LottieAnimationView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R.id.lottieView_mine;
      LottieAnimationView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R.id.scl_home_gift;
      ConstraintLayout sclHomeGift = ViewBindings.findChildViewById(rootView, id);
      if (sclHomeGift == null) {
        break missingId;
      }

      id = R.id.stv_product_price;
      ShapeTextView stvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_down;
      CountDownTextView tvGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCountDown == null) {
        break missingId;
      }

      id = R.id.tv_home_product_name;
      TextView tvHomeProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeProductName == null) {
        break missingId;
      }

      id = R.id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_product_discount;
      TextView tvProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDiscount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new MainContentLayoutBinding((RelativeLayout) rootView, bottomCardView,
          ivGiftCountDown, ivHomeGiftBg, ivHomeGiftTime, ivHomeProductCover, lottieViewHome,
          lottieViewMessage, lottieViewMine, sclHomeGift, stvProductPrice, tvGiftCountDown,
          tvHomeProductName, tvNewMessageCount, tvProductDiscount, viewPager);
    }
    // Turns the numeric id into its full resource name so the message is readable. For example, if
    // the countdown text view is absent, `id` is R.id.tv_gift_count_down and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
