/*
 * Holds typed references to the banner_vip_menu layout: a LinearLayout root plus a nested
 * LinearLayout and two TextViews. Callers inflate through either overload or call bind on an
 * existing tree. bind finds the three children by id and builds the holder only when all are
 * present.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.storeui.R;

public final class BannerVipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntroduction;

  private BannerVipMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBanner, @NonNull TextView tvTitle, @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.tvTitle = tvTitle;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attachment happens
    // through addView and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.banner_vip_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first, so a missing tv_title leaves id at
    // R.id.tv_title and skips the tv_introduction search.
    missingId: {
      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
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

      return new BannerVipMenuBinding((LinearLayout) rootView, llBanner, tvTitle, tvIntroduction);
    }
    // The resource name, rather than the raw integer, makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
