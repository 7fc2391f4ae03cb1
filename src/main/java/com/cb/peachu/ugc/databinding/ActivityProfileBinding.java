/*
 * Gives typed access to the views of layout activity_profile: a RecyclerView, five
 * RelativeLayouts, five TextViews and an ImageView under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which looks up the twelve views by id in field order and passes
 * them, with the root, to the private constructor. The fields are final and set once, so later
 * changes to the tree's structure are not reflected. The first absent id ends binding with a
 * NullPointerException naming it.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.ugc.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id recyclerView. The blacklist binding looks up the same R.id.recyclerView
   * constant, and each binding resolves it within its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The five RelativeLayout fields are passed in a fixed order to the constructor. Because they
   * share one type, a mix-up of arguments there would compile but bind the wrong views.
   */
  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlIntroduction;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView ivUserAvatar;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlPortrait, @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlIntroduction, @NonNull TextView tvGender, @NonNull TextView tvNickName, @NonNull TextView tvAge, @NonNull TextView tvIntroduction, @NonNull TextView tvLocation, @NonNull ImageView ivUserAvatar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlAge = rlAge;
    this.rlPortrait = rlPortrait;
    this.rlNickName = rlNickName;
    this.rlGender = rlGender;
    this.rlIntroduction = rlIntroduction;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvAge = tvAge;
    this.tvIntroduction = tvIntroduction;
    this.tvLocation = tvLocation;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflation never attaches. A non-null parent still sets the
    // root's layout params, and addView below attaches only on request, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve steps stores its id first and breaks on null, so id names the absent
    // view. Example: if rl_gender is missing, recyclerView and the first three RelativeLayouts are
    // found, id is R.id.rl_gender, and the text and image views after it are never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_portrait;
      RelativeLayout rlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlPortrait == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_introduction;
      RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups return non-null. The root cast then requires a
      // LinearLayout root, or it throws ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, recyclerView, rlAge, rlPortrait, rlNickName, rlGender, rlIntroduction, tvGender, tvNickName, tvAge, tvIntroduction, tvLocation, ivUserAvatar);
    }
    // The NullPointerException carries the full resource name from getResourceName; an id not
    // known to these resources would instead make that call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
