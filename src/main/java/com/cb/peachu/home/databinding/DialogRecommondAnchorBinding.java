/*
 * Binds the recommended-anchor dialog layout, a subtitle count text, an anchor RecyclerView, a
 * close image and a say-hi text, to typed fields under a LinearLayout root. The inflate overloads
 * end in bind, which checks the four ids in order and throws on the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.home.R;

public final class DialogRecommondAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewSubtitleNum;

  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSayHi;

  private DialogRecommondAnchorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewSubtitleNum, @NonNull RecyclerView rvAnchor, @NonNull ImageView ivClose, @NonNull TextView tvSayHi) {
    this.rootView = rootView;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.rvAnchor = rvAnchor;
    this.ivClose = ivClose;
    this.tvSayHi = tvSayHi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching;
    // addView below performs the attach only when asked.
    View root = inflater.inflate(R.layout.dialog_recommond_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommondAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First in the lookup order, so if this view is absent the message names it no matter what
      // else is missing.
      id = R.id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.rv_anchor;
      RecyclerView rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }

      // Shares its id constant with the close image in DialogDynamicContentBinding, but the search
      // only covers this root's tree.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_say_hi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      // Reached only after all four views were found; throws ClassCastException if the root is not
      // a LinearLayout.
      return new DialogRecommondAnchorBinding((LinearLayout) rootView, tvNewSubtitleNum, rvAnchor, ivClose, tvSayHi);
    }
    // id still holds the failed lookup, which getResourceName turns into a full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
