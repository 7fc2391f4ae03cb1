/*
 * Gives direct, typed references to the views of the fragment_hot_a layout, so callers do not have
 * to look each one up again. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind finds thirteen required child views by ID and only then calls the
 * private constructor. If any of them is absent, bind stops at the first one and throws a
 * NullPointerException naming that ID, so a returned instance never holds a null field.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.youth.banner.Banner;

public final class FragmentHotABinding implements ViewBinding {
  /**
   * The view that was handed to bind, cast to LinearLayout. It is reachable only through getRoot,
   * not as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView countryRecyclerview;

  @NonNull
  public final TextView rankBtn;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView noUserTv;

  @NonNull
  public final BroadcastView broadcastView;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentHotABinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivToTop, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull MultipleView multipleView, @NonNull RecyclerView countryRecyclerview, @NonNull TextView rankBtn, @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView dayBoxStatusTv, @NonNull ImageView ivFilter, @NonNull Banner banner, @NonNull TextView noUserTv, @NonNull BroadcastView broadcastView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.ivToTop = ivToTop;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.multipleView = multipleView;
    this.countryRecyclerview = countryRecyclerview;
    this.rankBtn = rankBtn;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.ivFilter = ivFilter;
    this.banner = banner;
    this.noUserTv = noUserTv;
    this.broadcastView = broadcastView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while inflate
    // still returns the layout's own root rather than the parent. Attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_hot_a, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotABinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. After a break it still names the view that was
    // not found, which the error message relies on.
    int id;
    // Each step assigns id before searching and breaks out of this block on the first null. Later
    // views are not searched, and reaching the end of the block means all thirteen were found.
    missingId: {
      id = R.id.coordinator_layout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the first match in child order.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.country_recyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      TextView rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R.id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.no_user_tv;
      TextView noUserTv = ViewBindings.findChildViewById(rootView, id);
      if (noUserTv == null) {
        break missingId;
      }

      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentHotABinding((LinearLayout) rootView, coordinatorLayout, ivToTop, refreshLayout, recyclerView, multipleView, countryRecyclerview, rankBtn, dayBoxBtn, dayBoxStatusTv, ivFilter, banner, noUserTv, broadcastView);
    }
    // Reached only through a break. For example, if coordinator_layout is found but iv_to_top is
    // not, id still holds R.id.iv_to_top, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
