package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.cb.widget.audio.AudioRecordView;
import com.vanniktech.emoji.EmojiEditText;

public final class LayoutChattingBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmojiEditText etMessageInput;

  @NonNull
  public final AudioRecordView llMessageRecorder;

  @NonNull
  public final RelativeLayout rlMessageEmoji;

  @NonNull
  public final RelativeLayout rlMessageImg;

  @NonNull
  public final RelativeLayout rlMessageAudio;

  @NonNull
  public final RelativeLayout rlMessageVideo;

  @NonNull
  public final LottieAnimationView rlMessageProgram;

  @NonNull
  public final RelativeLayout rlMessageGift;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RelativeLayout rlProgram;

  @NonNull
  public final LinearLayout rootBottom;

  @NonNull
  public final ImageView ivAudioImg;

  private LayoutChattingBottomBinding(@NonNull View rootView, @NonNull EmojiEditText etMessageInput, @NonNull AudioRecordView llMessageRecorder, @NonNull RelativeLayout rlMessageEmoji, @NonNull RelativeLayout rlMessageImg, @NonNull RelativeLayout rlMessageAudio, @NonNull RelativeLayout rlMessageVideo, @NonNull LottieAnimationView rlMessageProgram, @NonNull RelativeLayout rlMessageGift, @NonNull ImageView ivSend, @NonNull RelativeLayout rlProgram, @NonNull LinearLayout rootBottom, @NonNull ImageView ivAudioImg) {
    this.rootView = rootView;
    this.etMessageInput = etMessageInput;
    this.llMessageRecorder = llMessageRecorder;
    this.rlMessageEmoji = rlMessageEmoji;
    this.rlMessageImg = rlMessageImg;
    this.rlMessageAudio = rlMessageAudio;
    this.rlMessageVideo = rlMessageVideo;
    this.rlMessageProgram = rlMessageProgram;
    this.rlMessageGift = rlMessageGift;
    this.ivSend = ivSend;
    this.rlProgram = rlProgram;
    this.rootBottom = rootBottom;
    this.ivAudioImg = ivAudioImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChattingBottomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_chatting_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChattingBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_message_input;
      EmojiEditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.ll_message_recorder;
      AudioRecordView llMessageRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMessageRecorder == null) {
        break missingId;
      }

      id = R.id.rl_message_emoji;
      RelativeLayout rlMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageEmoji == null) {
        break missingId;
      }

      id = R.id.rl_message_img;
      RelativeLayout rlMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageImg == null) {
        break missingId;
      }

      id = R.id.rl_message_audio;
      RelativeLayout rlMessageAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageAudio == null) {
        break missingId;
      }

      id = R.id.rl_message_video;
      RelativeLayout rlMessageVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageVideo == null) {
        break missingId;
      }

      id = R.id.rl_message_program;
      LottieAnimationView rlMessageProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageProgram == null) {
        break missingId;
      }

      id = R.id.rl_message_gift;
      RelativeLayout rlMessageGift = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageGift == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rl_program;
      RelativeLayout rlProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlProgram == null) {
        break missingId;
      }

      id = R.id.root_bottom;
      LinearLayout rootBottom = ViewBindings.findChildViewById(rootView, id);
      if (rootBottom == null) {
        break missingId;
      }

      id = R.id.iv_audio_img;
      ImageView ivAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImg == null) {
        break missingId;
      }

      return new LayoutChattingBottomBinding(rootView, etMessageInput, llMessageRecorder, rlMessageEmoji, rlMessageImg, rlMessageAudio, rlMessageVideo, rlMessageProgram, rlMessageGift, ivSend, rlProgram, rootBottom, ivAudioImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
