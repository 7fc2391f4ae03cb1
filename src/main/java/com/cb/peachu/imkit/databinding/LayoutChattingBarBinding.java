package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;

public final class LayoutChattingBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final ImageView userAvatarImg1;

  @NonNull
  public final LottieAnimationView intimateValueView;

  @NonNull
  public final TextView intimateValueTv;

  @NonNull
  public final View heartCurveView;

  @NonNull
  public final LinearLayout centerInfoLayout;

  @NonNull
  public final LinearLayout centerInfoLayout2;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView selfAvatarImg;

  @NonNull
  public final ImageView onlineStatusImg1;

  private LayoutChattingBarBinding(@NonNull View rootView, @NonNull TextView btnMore, @NonNull ImageView btnBack, @NonNull ImageView userAvatarImg, @NonNull ImageView userAvatarImg1, @NonNull LottieAnimationView intimateValueView, @NonNull TextView intimateValueTv, @NonNull View heartCurveView, @NonNull LinearLayout centerInfoLayout, @NonNull LinearLayout centerInfoLayout2, @NonNull ImageView onlineStatusImg, @NonNull ImageView selfAvatarImg, @NonNull ImageView onlineStatusImg1) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnBack = btnBack;
    this.userAvatarImg = userAvatarImg;
    this.userAvatarImg1 = userAvatarImg1;
    this.intimateValueView = intimateValueView;
    this.intimateValueTv = intimateValueTv;
    this.heartCurveView = heartCurveView;
    this.centerInfoLayout = centerInfoLayout;
    this.centerInfoLayout2 = centerInfoLayout2;
    this.onlineStatusImg = onlineStatusImg;
    this.selfAvatarImg = selfAvatarImg;
    this.onlineStatusImg1 = onlineStatusImg1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChattingBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_chatting_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChattingBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img1;
      ImageView userAvatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg1 == null) {
        break missingId;
      }

      id = R.id.intimate_value_view;
      LottieAnimationView intimateValueView = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueView == null) {
        break missingId;
      }

      id = R.id.intimate_value_tv;
      TextView intimateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueTv == null) {
        break missingId;
      }

      id = R.id.heart_curve_view;
      View heartCurveView = ViewBindings.findChildViewById(rootView, id);
      if (heartCurveView == null) {
        break missingId;
      }

      id = R.id.center_info_layout;
      LinearLayout centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.center_info_layout2;
      LinearLayout centerInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      ImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.online_status_img1;
      ImageView onlineStatusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg1 == null) {
        break missingId;
      }

      return new LayoutChattingBarBinding(rootView, btnMore, btnBack, userAvatarImg, userAvatarImg1, intimateValueView, intimateValueTv, heartCurveView, centerInfoLayout, centerInfoLayout2, onlineStatusImg, selfAvatarImg, onlineStatusImg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
