/*
 * Binds the dialog_unlock_pro layout: a LinearLayout root with two TextViews and one ImageView.
 * bind looks up tv_new_subtitle_num, ivClose and tv_ok in that order. It builds the binding only
 * when all three exist and otherwise throws a NullPointerException naming the first one missing.
 */
package com.cb.peachu.programkit.databinding;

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
import com.cb.peachu.programkit.R;

public final class DialogUnlockProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewSubtitleNum;

  /**
   * Its id constant is ivClose in camelCase rather than snake case, so an error for it reads
   * "package:id/ivClose".
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOk;

  private DialogUnlockProBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewSubtitleNum, @NonNull ImageView ivClose, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs; attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_unlock_pro, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockProBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_new_subtitle_num is found but ivClose is not, id is R.id.ivClose at the break
    // and tv_ok is never searched.
    missingId: {
      id = R.id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUnlockProBinding((LinearLayout) rootView, tvNewSubtitleNum, ivClose, tvOk);
    }
    // Reached only on a failed lookup; turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
