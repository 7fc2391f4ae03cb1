/*
 * Binds fourteen views of mine_user_info_layout, whose content is inflated into a parent the
 * caller passes, with that parent serving as the binding's root. inflate rejects a null parent,
 * inflates into it, and calls bind on the parent; bind resolves each child id in a fixed order and
 * either returns a binding whose fields are all non-null or throws a NullPointerException with the
 * resource name of the first missing view.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MineUserInfoLayoutBinding implements ViewBinding {
  /**
   * Holds whatever bind received; through inflate that is the caller's parent, so getRoot returns
   * a view this binding does not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final FrameLayout flMyShare;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llName;

  /**
   * Found among rootView's children, never rootView itself, so it is a separate view from what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mineUserInfoLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind after every lookup has succeeded, with the views in field order.
   */
  private MineUserInfoLayoutBinding(@NonNull View rootView, @NonNull TextView btnSocialLogin,
      @NonNull FrameLayout flMyShare, @NonNull FrameLayout flSetting, @NonNull ImageView ivLevel,
      @NonNull ImageView ivSettings, @NonNull ImageView ivShare,
      @NonNull RoundedImageView ivUserAvatar, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout llMask, @NonNull LinearLayout llName,
      @NonNull RelativeLayout mineUserInfoLayout, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.flMyShare = flMyShare;
    this.flSetting = flSetting;
    this.ivLevel = ivLevel;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipFlag = ivVipFlag;
    this.llLevel = llLevel;
    this.llMask = llMask;
    this.llName = llName;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check, since @NonNull alone does not stop a null parent from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; the view this call returns is ignored.
    inflater.inflate(R.layout.mine_user_info_layout, parent);
    // Binding from parent means lookups also see any views parent held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of the lookups fixes which view is reported when several are missing; id is assigned
    // first so the break keeps it.
    missingId: {
      id = R.id.btn_social_login;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.fl_my_share;
      FrameLayout flMyShare = ViewBindings.findChildViewById(rootView, id);
      if (flMyShare == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The RoundedImageView type is checked only at this assignment, since findChildViewById is
      // generic; a plain ImageView under this id throws ClassCastException.
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llMask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.mine_user_info_layout;
      RelativeLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new MineUserInfoLayoutBinding(rootView, btnSocialLogin, flMyShare, flSetting, ivLevel,
          ivSettings, ivShare, ivUserAvatar, ivVipFlag, llLevel, llMask, llName, mineUserInfoLayout,
          tvUserId, tvUserName);
    }
    // Reached only by a break; id still holds the missing view's id, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
