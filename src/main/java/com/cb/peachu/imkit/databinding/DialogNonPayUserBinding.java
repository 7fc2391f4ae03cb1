/*
 * Binds the dialog_non_pay_user layout to a LinearLayout root with two required TextViews,
 * cancelBtn and confirmBtn. Either inflate method leads into bind, which looks up cancel_btn and
 * then confirm_btn. bind returns a complete binding only when both lookups succeed.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.imkit.R;

public final class DialogNonPayUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private DialogNonPayUserBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNonPayUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonPayUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. The parent is used for layout params, and addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_non_pay_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonPayUserBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it pointing at the missing view's id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new DialogNonPayUserBinding((LinearLayout) rootView, cancelBtn, confirmBtn);
    }
    // If cancel_btn is absent, confirm_btn is skipped and the message names cancel_btn in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
