/*
 * Binds the dialog_look_ad_get_vip layout to a LinearLayout root plus a TextView, an ImageView, a
 * ProgressBar and two further TextViews. Its fields, id constants and lookup order match
 * DialogLookAdGetCoinBinding; only the layout resource inflated differs. bind fails with a
 * NullPointerException naming the first id not found.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.sign.R;

public final class DialogLookAdGetVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the look_ad_btn entry in this layout must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView lookAdBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  /**
   * The last lookup in bind, so it is searched only after the four earlier views were all found.
   */
  @NonNull
  public final TextView totalCountTv;

  private DialogLookAdGetVipBinding(@NonNull LinearLayout rootView, @NonNull TextView lookAdBtn, @NonNull ImageView closeBtn, @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull TextView totalCountTv) {
    this.rootView = rootView;
    this.lookAdBtn = lookAdBtn;
    this.closeBtn = closeBtn;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.totalCountTv = totalCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_look_ad_get_vip, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdGetVipBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; after a break it names the first view missing from
    // this dialog's tree.
    missingId: {
      id = R.id.look_ad_btn;
      TextView lookAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookAdBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, even when all five
      // children were found.
      return new DialogLookAdGetVipBinding((LinearLayout) rootView, lookAdBtn, closeBtn, progressBar, progressTv, totalCountTv);
    }
    // Example: if close_btn is absent, id is R.id.close_btn here and the message ends with
    // "package:id/close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
