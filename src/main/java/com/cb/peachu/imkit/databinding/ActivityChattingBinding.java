/*
 * Gives direct references to the views of the activity_chatting layout. inflate builds the tree
 * from the layout resource and passes it to bind. bind requires fourteen descendants found by ID,
 * uses the root itself for chatRootView, and throws a NullPointerException naming the first
 * missing ID. waveView is the one optional view: it is looked up after construction, stays null
 * when the layout lacks it, and is the only public field that is not final.
 */
package com.cb.peachu.imkit.databinding;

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
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.ui.view.WaveView;

public final class ActivityChattingBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by ID. bind passes the root itself here, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout chatRootView;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final RelativeLayout rlFreeMsg;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final TextView tvUnlockTips;

  @NonNull
  public final LinearLayout llVoiceWave;

  @NonNull
  public final TextView tvVoiceTips;

  @NonNull
  public final ImageView ivVoiceCancel;

  @NonNull
  public final TextView tvVoiceFirstTips;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageView ivLittleFinger;

  /**
   * Nullable and non-final because bind assigns it after construction, and only if the layout
   * contains wave_view. Callers must check it for null.
   */
  @Nullable
  public WaveView waveView;

  private ActivityChattingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout chatRootView, @NonNull LinearLayout llMask, @NonNull TextView tvUnlock, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView ivVideoCall, @NonNull RelativeLayout rlFreeMsg, @NonNull LinearLayout llLock, @NonNull TextView tvUnlockTips, @NonNull LinearLayout llVoiceWave, @NonNull TextView tvVoiceTips, @NonNull ImageView ivVoiceCancel, @NonNull TextView tvVoiceFirstTips, @NonNull BroadcastView broadcastView, @NonNull ImageView ivLittleFinger) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.chatRootView = chatRootView;
    this.llMask = llMask;
    this.tvUnlock = tvUnlock;
    this.refreshLayout = refreshLayout;
    this.ivVideoCall = ivVideoCall;
    this.rlFreeMsg = rlFreeMsg;
    this.llLock = llLock;
    this.tvUnlockTips = tvUnlockTips;
    this.llVoiceWave = llVoiceWave;
    this.tvVoiceTips = tvVoiceTips;
    this.ivVoiceCancel = ivVoiceCancel;
    this.tvVoiceFirstTips = tvVoiceFirstTips;
    this.broadcastView = broadcastView;
    this.ivLittleFinger = ivLittleFinger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the layout root is returned. parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    if (attachToParent) {
      // addView is called on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Lookups run in the order written. The first null breaks out, and the remaining views are not
    // searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.llMask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.rl_free_msg;
      RelativeLayout rlFreeMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlFreeMsg == null) {
        break missingId;
      }

      id = R.id.llLock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tips;
      TextView tvUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTips == null) {
        break missingId;
      }

      id = R.id.ll_voice_wave;
      LinearLayout llVoiceWave = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceWave == null) {
        break missingId;
      }

      id = R.id.tv_voice_tips;
      TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      id = R.id.iv_voice_cancel;
      ImageView ivVoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCancel == null) {
        break missingId;
      }

      id = R.id.tv_voice_first_tips;
      TextView tvVoiceFirstTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceFirstTips == null) {
        break missingId;
      }

      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.iv_little_finger;
      ImageView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleFinger == null) {
        break missingId;
      }

      // The root fills two constructor arguments: the private rootView and the public
      // chatRootView. Both casts throw ClassCastException if the root is not a LinearLayout.
      ActivityChattingBinding binding = new ActivityChattingBinding((LinearLayout) rootView, recyclerView, (LinearLayout) rootView, llMask, tvUnlock, refreshLayout, ivVideoCall, rlFreeMsg, llLock, tvUnlockTips, llVoiceWave, tvVoiceTips, ivVoiceCancel, tvVoiceFirstTips, broadcastView, ivLittleFinger);
      // Outside the required checks, so a missing wave_view leaves the field null instead of
      // throwing.
      binding.waveView = ViewBindings.findChildViewById(rootView, R.id.wave_view);
      return binding;
    }
    // For example, if recyclerView and llMask are found but tv_unlock is not, id holds
    // R.id.tv_unlock, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
