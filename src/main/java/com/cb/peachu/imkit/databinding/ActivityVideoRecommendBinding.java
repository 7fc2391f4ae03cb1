/*
 * Binds the activity_video_recommend layout to one object that holds a typed field for each of its
 * seven required child views, with a LinearLayout as the root. Both inflate methods end in bind,
 * and a caller may also pass an already inflated view straight to bind. bind looks the children up
 * one at a time and builds the object only after every lookup succeeds. The first lookup that
 * fails ends the walk and becomes an exception naming that id.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llNewGuide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHistoryRecommend;

  /**
   * Private, so every instance comes from bind, and only after all seven lookups have returned
   * non-null views.
   */
  private ActivityVideoRecommendBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2, @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull LinearLayout llNewGuide, @NonNull LottieAnimationView lottieView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHistoryRecommend) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llNewGuide = llNewGuide;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvHistoryRecommend = tvHistoryRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build the root's layout params.
   */
  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and then added by hand below, while the parent still
    // supplies the root's layout params. Passing attachToParent as true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecommendBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.view_pager2;
      // The generic lookup casts its result to the variable's type. A view that has this id but a
      // different class throws ClassCastException instead of breaking out.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_new_guide;
      LinearLayout llNewGuide = ViewBindings.findChildViewById(rootView, id);
      if (llNewGuide == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_history_recommend;
      TextView tvHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecommend == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; a root of any other type fails this cast.
      return new ActivityVideoRecommendBinding((LinearLayout) rootView, viewPager2, ivBack, ivMore, llNewGuide, lottieView, refreshLayout, tvHistoryRecommend);
    }
    // For example, if ivMore and lottieView are both absent, the walk stops at ivMore, so only
    // that name, in package:id/entry form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
