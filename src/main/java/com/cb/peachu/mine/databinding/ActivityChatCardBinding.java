/*
 * Binds the activity_chat_card layout, exposing its LinearLayout root, two TextViews, an ImageView
 * and a plain View. The constructor is private, so instances come only from inflate or bind. bind
 * checks all four ids in order and throws when one is absent.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.mine.R;

public final class ActivityChatCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatCardNum;

  /**
   * Declared as a TextView, so the view under btn_send must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the base View class, so any view type under anim_view satisfies the lookup; code that
   * needs a narrower type has to cast.
   */
  @NonNull
  public final View animView;

  private ActivityChatCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChatCardNum, @NonNull TextView btnSend, @NonNull ImageView ivBack, @NonNull View animView) {
    this.rootView = rootView;
    this.tvChatCardNum = tvChatCardNum;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_chat_card_num and btn_send are found but iv_back is missing, id is
    // R.id.iv_back at the break and anim_view is never searched.
    missingId: {
      id = R.id.tv_chat_card_num;
      TextView tvChatCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCardNum == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      return new ActivityChatCardBinding((LinearLayout) rootView, tvChatCardNum, btnSend, ivBack, animView);
    }
    // The name is resolved only on the failure path; for a known id it yields a
    // "package:type/entry" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
