/*
 * Inflates or wraps the activity_anchor_info layout and returns typed references to its root
 * LinearLayout and nine child views, including a NestedScrollView and a LottieAnimationView. Both
 * inflate overloads end in bind, which resolves each id in declaration order and calls the private
 * constructor only once every view is found. A missing view makes bind throw a
 * NullPointerException naming that resource id, so callers never get a binding with a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.home.R;

public final class ActivityAnchorInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout after all child
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as NestedScrollView, so the view under nested_scroll_view must be that class or a
   * subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final LinearLayout anchorBottomLayout;

  @NonNull
  public final TextView tvFreeView;

  @NonNull
  public final TextView btnStartMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LottieAnimationView lottieViewHome;

  /**
   * Private and called only from bind, which has already checked every argument for null.
   */
  private ActivityAnchorInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView ivOnlineStatus, @NonNull LinearLayout anchorBottomLayout, @NonNull TextView tvFreeView, @NonNull TextView btnStartMessage, @NonNull ImageView ivBack, @NonNull ImageView ivReport, @NonNull LottieAnimationView lottieViewHome) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.nestedScrollView = nestedScrollView;
    this.ivOnlineStatus = ivOnlineStatus;
    this.anchorBottomLayout = anchorBottomLayout;
    this.tvFreeView = tvFreeView;
    this.btnStartMessage = btnStartMessage;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.lottieViewHome = lottieViewHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false only gives the root LayoutParams from parent;
   * passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind searches, not
    // parent.
    View root = inflater.inflate(R.layout.activity_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit; any null lookup breaks out with id set to that
    // view's id, and only a run with no breaks reaches the return.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Example: if ivLike and nested_scroll_view resolve but iv_online_status does not, id is
      // R.id.iv_online_status when the block is left, the message names it, and the six later ids
      // are never searched.
      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.anchor_bottom_layout;
      LinearLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_free_view;
      TextView tvFreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeView == null) {
        break missingId;
      }

      id = R.id.btn_start_message;
      TextView btnStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.lottie_view_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      // rootView is cast last, so a root of the wrong type is reported only for layouts that
      // contain all nine children.
      return new ActivityAnchorInfoBinding((LinearLayout) rootView, ivLike, nestedScrollView, ivOnlineStatus, anchorBottomLayout, tvFreeView, btnStartMessage, ivBack, ivReport, lottieViewHome);
    }
    // getResourceName is called only on failure, turning the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
