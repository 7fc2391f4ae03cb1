/*
 * Holds typed references to the views of the invite-code dialog layout, whose root is a
 * ShapeRelativeLayout. Both inflate overloads end in bind, which looks up five children by id in a
 * fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class DialogBindInvitedCodeBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ShapeTextView btnBind;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeEditText setInviteCode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogBindInvitedCodeBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeTextView btnBind, @NonNull ImageView ivClose,
      @NonNull ShapeEditText setInviteCode, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivClose = ivClose;
    this.setInviteCode = setInviteCode;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindInvitedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindInvitedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and the view is added by hand below; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bind_invited_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindInvitedCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the id
    // of the view that was missing.
    missingId: {
      id = R.id.btn_bind;
      ShapeTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.set_invite_code;
      ShapeEditText setInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (setInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeRelativeLayout; any other root throws
      // ClassCastException.
      return new DialogBindInvitedCodeBinding((ShapeRelativeLayout) rootView, btnBind, ivClose,
          setInviteCode, tvTip, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
