/*
 * Holds typed references to the thirteen named child views of the preview-image layout, so callers
 * reach them without their own lookups. Both inflate overloads end in bind, and a caller can also
 * pass an already inflated tree to bind directly. bind resolves every required id in a fixed order
 * and either returns an instance with all fields set or throws at the first id it cannot find, so
 * a caller never receives an instance holding a null view. getRoot hands back the outer
 * LinearLayout of the tree.
 */
package com.cb.peachu.home.databinding;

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
import com.cb.peachu.home.R;
import com.youth.banner.Banner;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPreviewImgBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot, while the child views are
   * public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final ImageView lottieLike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Banner banner;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnMore;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityPreviewImgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnlock, @NonNull TextView tvIndicator, @NonNull ImageView lottieLike, @NonNull TextView tvLike, @NonNull ImageView btnBack, @NonNull Banner banner, @NonNull MagicIndicator magicIndicator, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull ImageView ivAvatar, @NonNull ImageView ivMessage, @NonNull TextView btnCall, @NonNull TextView btnMore) {
    this.rootView = rootView;
    this.tvUnlock = tvUnlock;
    this.tvIndicator = tvIndicator;
    this.lottieLike = lottieLike;
    this.tvLike = tvLike;
    this.btnBack = btnBack;
    this.banner = banner;
    this.magicIndicator = magicIndicator;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent is still used to build layout
    // params for the root; attaching is done by hand below, so the view handed to bind is always
    // the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_preview_img, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImgBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if tv_unlock and
      // tv_indicator are found but lottie_like is not, id stays R.id.lottie_like and only that
      // view is named in the error.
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

      id = R.id.lottie_like;
      ImageView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.btn_call;
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the root is a LinearLayout and
      // throws ClassCastException otherwise.
      return new ActivityPreviewImgBinding((LinearLayout) rootView, tvUnlock, tvIndicator, lottieLike, tvLike, btnBack, banner, magicIndicator, tvContent1, tvContent2, ivAvatar, ivMessage, btnCall, btnMore);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/lottie_like".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
