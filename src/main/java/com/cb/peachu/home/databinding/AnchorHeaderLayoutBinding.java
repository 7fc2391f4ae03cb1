/*
 * Binds the anchor header layout's thirteen children, including two GSY video players, a Lottie
 * animation view and a ShapeTextView, to typed fields. Unlike the LinearLayout-rooted bindings,
 * its only inflate overload requires a parent: the layout is inflated straight into that parent,
 * and the parent itself then becomes the root that bind searches and that getRoot returns. bind
 * looks up each child in order and throws on the first one absent. There is no parentless inflate
 * and no attachToParent flag here.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.home.R;
import com.hjq.shape.view.ShapeTextView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class AnchorHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class because it can be the caller's parent
   * container, whatever its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayerMain;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ShapeTextView stvUserId;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final TextView tvConnectionRate;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private AnchorHeaderLayoutBinding(@NonNull View rootView, @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull StandardGSYVideoPlayer videoPlayerMain, @NonNull LottieAnimationView lottieView, @NonNull TextView tvLikeCount, @NonNull TextView tvAnchorName, @NonNull TextView tvAge, @NonNull ImageView ivCountry, @NonNull TextView tvHeightWeight, @NonNull ImageView ivLevel, @NonNull ShapeTextView stvUserId, @NonNull ImageView ivVideoCall, @NonNull ImageView ivAnchorAvatar, @NonNull TextView tvConnectionRate) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.videoPlayerMain = videoPlayerMain;
    this.lottieView = lottieView;
    this.tvLikeCount = tvLikeCount;
    this.tvAnchorName = tvAnchorName;
    this.tvAge = tvAge;
    this.ivCountry = ivCountry;
    this.tvHeightWeight = tvHeightWeight;
    this.ivLevel = ivLevel;
    this.stvUserId = stvUserId;
    this.ivVideoCall = ivVideoCall;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.tvConnectionRate = tvConnectionRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate path; the parent is required because the children are added straight into it.
   */
  @NonNull
  public static AnchorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with an explicit
    // message before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // follows.
    inflater.inflate(R.layout.anchor_header_layout, parent);
    // Binds against the parent, because after inflation the header's views are children of the
    // parent itself.
    return bind(parent);
  }

  @NonNull
  public static AnchorHeaderLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups are scoped to rootView; when it is the caller's parent, any view with a matching
      // id already under that parent can be found as well.
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_main;
      StandardGSYVideoPlayer videoPlayerMain = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMain == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_height_weight;
      TextView tvHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWeight == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.stv_user_id;
      ShapeTextView stvUserId = ViewBindings.findChildViewById(rootView, id);
      if (stvUserId == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.iv_anchor_avatar;
      ImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_connection_rate;
      TextView tvConnectionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionRate == null) {
        break missingId;
      }

      // No cast, since rootView can be any View; the root field keeps the exact object passed to
      // bind.
      return new AnchorHeaderLayoutBinding(rootView, videoPlayer, videoPlayerMain, lottieView, tvLikeCount, tvAnchorName, tvAge, ivCountry, tvHeightWeight, ivLevel, stvUserId, ivVideoCall, ivAnchorAvatar, tvConnectionRate);
    }
    // For example, if only tv_connection_rate is absent, all twelve earlier lookups succeed and
    // the message names tv_connection_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
