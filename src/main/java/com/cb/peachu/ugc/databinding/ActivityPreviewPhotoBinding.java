/*
 * Gives typed access to the views of layout activity_preview_photo, including a Banner from the
 * com.youth.banner library. inflate builds the tree and passes it to bind, which finds four views
 * by id under the root and hands them, with the LinearLayout root, to the private constructor. Any
 * absent id throws a NullPointerException naming it.
 */
package com.cb.peachu.ugc.databinding;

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
import com.cb.peachu.ugc.R;
import com.youth.banner.Banner;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the library's Banner. The view with id banner must be that class or a subclass,
   * because the lookup result is cast on assignment.
   */
  @NonNull
  public final Banner banner;

  private ActivityPreviewPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnlock, @NonNull TextView tvIndicator, @NonNull ImageView btnBack, @NonNull Banner banner) {
    this.rootView = rootView;
    this.tvUnlock = tvUnlock;
    this.tvIndicator = tvIndicator;
    this.btnBack = btnBack;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked, so passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with tv_unlock and tv_indicator but no btn_back breaks with id equal to
    // R.id.btn_back, and banner is never looked up.
    missingId: {
      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new ActivityPreviewPhotoBinding((LinearLayout) rootView, tvUnlock, tvIndicator, btnBack, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
