/*
 * Binds the dialog_send_super_like layout, whose root is a LinearLayout, to seven required child
 * views. These include a plain View, texts, images, a RoundedImageView and a send TextView. The
 * inflate methods produce the tree and pass it to bind. bind resolves each id in a fixed order and
 * constructs the binding only if none is missing. The first absent id is reported by name.
 */
package com.cb.peachu.imkit.databinding;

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
import com.cb.peachu.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogSendSuperLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the view under anim_view may be of any class without failing the
   * lookup's cast.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView tvSuperLikeDesc;

  @NonNull
  public final ImageView ivSuperLikeIcon;

  @NonNull
  public final TextView tvSuperLikeTitle;

  /**
   * RoundedImageView comes from a third-party library. A view under rivAvatar of any other class
   * fails the lookup with ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnSend;

  /**
   * Reachable only from bind, which has ensured that all seven views are non-null.
   */
  private DialogSendSuperLikeBinding(@NonNull LinearLayout rootView, @NonNull View animView, @NonNull TextView tvSuperLikeDesc, @NonNull ImageView ivSuperLikeIcon, @NonNull TextView tvSuperLikeTitle, @NonNull RoundedImageView rivAvatar, @NonNull ImageView ivClose, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.animView = animView;
    this.tvSuperLikeDesc = tvSuperLikeDesc;
    this.ivSuperLikeIcon = ivSuperLikeIcon;
    this.tvSuperLikeTitle = tvSuperLikeTitle;
    this.rivAvatar = rivAvatar;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand below and only when requested. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendSuperLikeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error message can name whichever view broke the walk.
    int id;
    // Every failed check leaves this block; only a full set of seven views reaches the return
    // inside it.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.tv_super_like_desc;
      TextView tvSuperLikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeDesc == null) {
        break missingId;
      }

      id = R.id.iv_super_like_icon;
      ImageView ivSuperLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeIcon == null) {
        break missingId;
      }

      id = R.id.tv_super_like_title;
      TextView tvSuperLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeTitle == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      // The generic lookup casts its result to RoundedImageView here, so a plain ImageView with
      // this id would throw ClassCastException instead of breaking.
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type fails the cast.
      return new DialogSendSuperLikeBinding((LinearLayout) rootView, animView, tvSuperLikeDesc, ivSuperLikeIcon, tvSuperLikeTitle, rivAvatar, ivClose, btnSend);
    }
    // Example: with tv_super_like_title missing, the walk stops after anim_view,
    // tv_super_like_desc and iv_super_like_icon, and the message ends in id/tv_super_like_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
