/*
 * Binds the activity_level layout and exposes its LinearLayout root with ten named descendants:
 * five TextViews, two nested LinearLayouts, one ProgressBar and two ImageViews. Both inflate
 * overloads funnel into bind, which searches the ten ids in declaration order. It constructs the
 * binding only when every id resolves; otherwise the first absent id stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.mine.R;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopUp;

  /**
   * A LinearLayout nested under the root, separate from rootView; both it and levelEmpiricalLayout
   * must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout levelImgLayout;

  @NonNull
  public final LinearLayout levelEmpiricalLayout;

  @NonNull
  public final TextView tvLevelSub;

  @NonNull
  public final TextView tvCurLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvExp;

  /**
   * Only referenced here; its progress and max are not touched by this class.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final ImageView ivImgLevel;

  @NonNull
  public final ImageView ivLevelTopBg;

  private ActivityLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopUp, @NonNull LinearLayout levelImgLayout, @NonNull LinearLayout levelEmpiricalLayout, @NonNull TextView tvLevelSub, @NonNull TextView tvCurLevel, @NonNull TextView tvNextLevel, @NonNull TextView tvExp, @NonNull ProgressBar pbLevel, @NonNull ImageView ivImgLevel, @NonNull ImageView ivLevelTopBg) {
    this.rootView = rootView;
    this.tvTopUp = tvTopUp;
    this.levelImgLayout = levelImgLayout;
    this.levelEmpiricalLayout = levelEmpiricalLayout;
    this.tvLevelSub = tvLevelSub;
    this.tvCurLevel = tvCurLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvExp = tvExp;
    this.pbLevel = pbLevel;
    this.ivImgLevel = ivImgLevel;
    this.ivLevelTopBg = ivLevelTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the ten lookups, so after a break it identifies the failing
    // one.
    missingId: {
      id = R.id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.level_img_layout;
      LinearLayout levelImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelImgLayout == null) {
        break missingId;
      }

      id = R.id.level_empirical_layout;
      LinearLayout levelEmpiricalLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelEmpiricalLayout == null) {
        break missingId;
      }

      id = R.id.tv_level_sub;
      TextView tvLevelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelSub == null) {
        break missingId;
      }

      id = R.id.tv_cur_level;
      TextView tvCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      // Example: if this lookup fails, tv_top_up through tv_exp were already found, iv_img_level
      // and iv_level_top_bg are never searched, and the message names pb_level.
      id = R.id.pb_level;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.iv_img_level;
      ImageView ivImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_top_bg;
      ImageView ivLevelTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelTopBg == null) {
        break missingId;
      }

      // All ten children exist at this point; the root must still be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityLevelBinding((LinearLayout) rootView, tvTopUp, levelImgLayout, levelEmpiricalLayout, tvLevelSub, tvCurLevel, tvNextLevel, tvExp, pbLevel, ivImgLevel, ivLevelTopBg);
    }
    // Only reached after a break; converts the int id into its "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
