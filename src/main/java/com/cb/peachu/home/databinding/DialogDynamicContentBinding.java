/*
 * Binds the dynamic-content dialog layout's close image and content image to typed fields under a
 * LinearLayout root. inflate builds the tree and bind checks both ids, throwing if either is
 * missing.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.home.R;

public final class DialogDynamicContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  private DialogDynamicContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned even when a parent is passed; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_dynamic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.ivClose is the same constant DialogRecommondAnchorBinding looks up; each lookup is
      // scoped to its own root, so the two layouts do not interfere.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new DialogDynamicContentBinding((LinearLayout) rootView, ivClose, ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
