/*
 * Inflates or wraps the layout_calling layout and returns one object that holds typed references
 * to its root LinearLayout and 31 child views. Both inflate overloads end in bind, which looks up
 * every required view by id in a fixed order and only then calls the private constructor, so a
 * returned instance never has a null field. If a lookup fails, bind stops at that view and throws
 * a NullPointerException naming the missing resource id. Instances share no state; callers keep
 * the binding and reach views through its final fields and getRoot.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.callkit.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ui.view.BroadcastView;
import com.ui.view.gift.GiftLayout;
import com.vanniktech.emoji.EmojiEditText;

public final class LayoutCallingBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to LinearLayout there; a layout whose root is
   * another type fails with ClassCastException at that cast rather than at a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.et_message_input and typed as the emoji library's EmojiEditText, so the view
   * in the layout must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EmojiEditText etMessageInput;

  @NonNull
  public final LottieAnimationView likeImg;

  @NonNull
  public final LinearLayout receiveLikeLayout;

  @NonNull
  public final LottieAnimationView ivVideoProgram;

  @NonNull
  public final GiftLayout giftLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final FrameLayout flMike;

  @NonNull
  public final FrameLayout flCloseCarmer;

  @NonNull
  public final ImageView ivCallClose;

  @NonNull
  public final ImageView ivCallReport;

  @NonNull
  public final TextView tvLeftTimePay;

  @NonNull
  public final LinearLayout llMessageBox;

  @NonNull
  public final ImageView ivVideoGift;

  @NonNull
  public final FrameLayout flSwitchCamera;

  @NonNull
  public final ImageView ivMessageEmoji;

  @NonNull
  public final ImageView ivMessageSend;

  @NonNull
  public final FrameLayout flRemoteView;

  @NonNull
  public final FrameLayout localViewLayout;

  @NonNull
  public final TextView callTimeTv;

  @NonNull
  public final LinearLayout freeTimeLayout;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final LinearLayout sendLikeLayout;

  @NonNull
  public final TextView sendLikeLottieTv;

  @NonNull
  public final ConstraintLayout cslProgramLayout;

  @NonNull
  public final ImageView rivProgramUserAvatar;

  @NonNull
  public final TextView tvProgramUserName;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProdramDiamonds;

  @NonNull
  public final ConstraintLayout cslUnlockProLayout;

  /**
   * Like every field here it is final and set once in the constructor, so if a caller replaces
   * this view in the hierarchy, the field still points at the old one.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final BroadcastView broadcastView;

  /**
   * Private, so bind is the only way to get an instance; it receives views already checked for
   * null and just stores them, with no lookups or checks of its own.
   */
  private LayoutCallingBinding(@NonNull LinearLayout rootView, @NonNull EmojiEditText etMessageInput, @NonNull LottieAnimationView likeImg, @NonNull LinearLayout receiveLikeLayout, @NonNull LottieAnimationView ivVideoProgram, @NonNull GiftLayout giftLayout, @NonNull RecyclerView chatRecyclerView, @NonNull FrameLayout flMike, @NonNull FrameLayout flCloseCarmer, @NonNull ImageView ivCallClose, @NonNull ImageView ivCallReport, @NonNull TextView tvLeftTimePay, @NonNull LinearLayout llMessageBox, @NonNull ImageView ivVideoGift, @NonNull FrameLayout flSwitchCamera, @NonNull ImageView ivMessageEmoji, @NonNull ImageView ivMessageSend, @NonNull FrameLayout flRemoteView, @NonNull FrameLayout localViewLayout, @NonNull TextView callTimeTv, @NonNull LinearLayout freeTimeLayout, @NonNull TextView tvLeftTime, @NonNull LinearLayout sendLikeLayout, @NonNull TextView sendLikeLottieTv, @NonNull ConstraintLayout cslProgramLayout, @NonNull ImageView rivProgramUserAvatar, @NonNull TextView tvProgramUserName, @NonNull TextView tvProgramName, @NonNull TextView tvProdramDiamonds, @NonNull ConstraintLayout cslUnlockProLayout, @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull BroadcastView broadcastView) {
    this.rootView = rootView;
    this.etMessageInput = etMessageInput;
    this.likeImg = likeImg;
    this.receiveLikeLayout = receiveLikeLayout;
    this.ivVideoProgram = ivVideoProgram;
    this.giftLayout = giftLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.flMike = flMike;
    this.flCloseCarmer = flCloseCarmer;
    this.ivCallClose = ivCallClose;
    this.ivCallReport = ivCallReport;
    this.tvLeftTimePay = tvLeftTimePay;
    this.llMessageBox = llMessageBox;
    this.ivVideoGift = ivVideoGift;
    this.flSwitchCamera = flSwitchCamera;
    this.ivMessageEmoji = ivMessageEmoji;
    this.ivMessageSend = ivMessageSend;
    this.flRemoteView = flRemoteView;
    this.localViewLayout = localViewLayout;
    this.callTimeTv = callTimeTv;
    this.freeTimeLayout = freeTimeLayout;
    this.tvLeftTime = tvLeftTime;
    this.sendLikeLayout = sendLikeLayout;
    this.sendLikeLottieTv = sendLikeLottieTv;
    this.cslProgramLayout = cslProgramLayout;
    this.rivProgramUserAvatar = rivProgramUserAvatar;
    this.tvProgramUserName = tvProgramUserName;
    this.tvProgramName = tvProgramName;
    this.tvProdramDiamonds = tvProdramDiamonds;
    this.cslUnlockProLayout = cslUnlockProLayout;
    this.videoPlayer = videoPlayer;
    this.broadcastView = broadcastView;
  }

  /**
   * Returns the same LinearLayout on every call; when the binding came from the one-argument
   * inflate, this is the view a caller must attach somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; with a null parent LayoutInflater does not turn
   * the root's layout_ attributes into LayoutParams, so whoever later adds getRoot to a container
   * decides its size.
   */
  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies LayoutParams for the root unless attachToParent is true;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and bind needs that root to search from; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_calling, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a lookup then fails, the root stays attached to
      // parent even though an exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order; the first id that resolves to null ends the
   * search, so only the earliest missing view is reported even when several are absent.
   */
  @NonNull
  public static LayoutCallingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block used as an early exit: each break jumps past the return to the throwing code
    // below, and the return is reached only when every lookup succeeded.
    missingId: {
      id = R.id.et_message_input;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id; the result is cast to the variable's type, so a view with the right id
      // but a different class throws ClassCastException instead of breaking out.
      EmojiEditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.like_img;
      LottieAnimationView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.receive_like_layout;
      LinearLayout receiveLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLikeLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_program;
      LottieAnimationView ivVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoProgram == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      GiftLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_mike;
      FrameLayout flMike = ViewBindings.findChildViewById(rootView, id);
      // Example: if et_message_input through chat_recycler_view all resolve but fl_mike is absent,
      // id stays R.id.fl_mike, the block is left here, the message names fl_mike, and later views
      // such as broadcastView are never looked up.
      if (flMike == null) {
        break missingId;
      }

      id = R.id.fl_close_carmer;
      FrameLayout flCloseCarmer = ViewBindings.findChildViewById(rootView, id);
      if (flCloseCarmer == null) {
        break missingId;
      }

      id = R.id.iv_call_close;
      ImageView ivCallClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCallClose == null) {
        break missingId;
      }

      id = R.id.iv_call_report;
      ImageView ivCallReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReport == null) {
        break missingId;
      }

      id = R.id.tv_left_time_pay;
      TextView tvLeftTimePay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimePay == null) {
        break missingId;
      }

      id = R.id.ll_message_box;
      LinearLayout llMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.iv_video_gift;
      ImageView ivVideoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGift == null) {
        break missingId;
      }

      id = R.id.fl_switch_camera;
      FrameLayout flSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_message_emoji;
      ImageView ivMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageEmoji == null) {
        break missingId;
      }

      id = R.id.iv_message_send;
      ImageView ivMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSend == null) {
        break missingId;
      }

      id = R.id.fl_remote_view;
      FrameLayout flRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteView == null) {
        break missingId;
      }

      id = R.id.local_view_layout;
      FrameLayout localViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (localViewLayout == null) {
        break missingId;
      }

      id = R.id.call_time_tv;
      TextView callTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTv == null) {
        break missingId;
      }

      id = R.id.free_time_layout;
      LinearLayout freeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.send_like_layout;
      LinearLayout sendLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLayout == null) {
        break missingId;
      }

      id = R.id.send_like_lottie_tv;
      TextView sendLikeLottieTv = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLottieTv == null) {
        break missingId;
      }

      id = R.id.csl_program_layout;
      ConstraintLayout cslProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslProgramLayout == null) {
        break missingId;
      }

      id = R.id.riv_program_user_avatar;
      ImageView rivProgramUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivProgramUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_program_user_name;
      TextView tvProgramUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUserName == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_prodram_diamonds;
      TextView tvProdramDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvProdramDiamonds == null) {
        break missingId;
      }

      id = R.id.csl_unlock_pro_layout;
      ConstraintLayout cslUnlockProLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslUnlockProLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens last, so a wrong root type is reported only
      // for layouts that contain every required child.
      return new LayoutCallingBinding((LinearLayout) rootView, etMessageInput, likeImg, receiveLikeLayout, ivVideoProgram, giftLayout, chatRecyclerView, flMike, flCloseCarmer, ivCallClose, ivCallReport, tvLeftTimePay, llMessageBox, ivVideoGift, flSwitchCamera, ivMessageEmoji, ivMessageSend, flRemoteView, localViewLayout, callTimeTv, freeTimeLayout, tvLeftTime, sendLikeLayout, sendLikeLottieTv, cslProgramLayout, rivProgramUserAvatar, tvProgramUserName, tvProgramName, tvProdramDiamonds, cslUnlockProLayout, videoPlayer, broadcastView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // package:id/fl_mike, so the message is readable; this runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
