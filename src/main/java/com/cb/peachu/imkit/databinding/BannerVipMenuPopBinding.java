/*
 * Binds the banner_vip_menu_pop layout, whose root is a LinearLayout, to four required child
 * views. The inflate methods produce the view tree, and bind checks each id in a fixed order. A
 * fully built binding is returned only when all four are present; otherwise the first missing id
 * is reported in a NullPointerException.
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

public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntroduction;

  /**
   * Reached only through bind, which guarantees that none of the arguments is null.
   */
  private BannerVipMenuPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBanner, @NonNull ImageView topPic, @NonNull TextView tvTitle, @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.topPic = topPic;
    this.tvTitle = tvTitle;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added below only when asked, and the
    // parent is still used to build its layout params.
    View root = inflater.inflate(R.layout.banner_vip_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried id, so the throw after the block can name the one that was
    // missing.
    int id;
    // Any null lookup breaks to the code after this block; falling through to the end is
    // impossible, because the block ends in a return.
    missingId: {
      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.topPic;
      ImageView topPic = ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException.
      return new BannerVipMenuPopBinding((LinearLayout) rootView, llBanner, topPic, tvTitle, tvIntroduction);
    }
    // Example: if tv_title is missing, tv_introduction is never looked up, and the message ends in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
