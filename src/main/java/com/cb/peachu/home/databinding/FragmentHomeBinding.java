/*
 * Binds the home fragment layout's six children, two LinearLayout containers, a CountDownView, an
 * image, a FragmentContainerView and a text, to typed fields under a LinearLayout root. Both
 * inflate overloads create the tree and pass it to bind, which looks up each id in order and
 * throws on the first missing one, so every returned instance has all six fields set.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.home.R;
import com.ui.view.CountDownView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child, distinct from the private rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAdSet;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final ImageView ivAdSet;

  /**
   * Exposed as a field so callers can reach the container view directly without a lookup.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final LinearLayout llNewPack;

  @NonNull
  public final TextView tvNewPackOff;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdSet, @NonNull CountDownView countDownView, @NonNull ImageView ivAdSet, @NonNull FragmentContainerView fragmentContainerView, @NonNull LinearLayout llNewPack, @NonNull TextView tvNewPackOff) {
    this.rootView = rootView;
    this.llAdSet = llAdSet;
    this.countDownView = countDownView;
    this.ivAdSet = ivAdSet;
    this.fragmentContainerView = fragmentContainerView;
    this.llNewPack = llNewPack;
    this.tvNewPackOff = tvNewPackOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent, the root takes that parent's layout params but is only added to it when
    // attachToParent is true; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any miss skip the constructor and fall through to the error path, with id
    // left at the failed lookup.
    missingId: {
      id = R.id.ll_ad_set;
      LinearLayout llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_ad_set;
      ImageView ivAdSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAdSet == null) {
        break missingId;
      }

      // For example, if the first three views are found but fragment_container_view is not, the
      // loop of checks stops here and the message names fragment_container_view.
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ll_new_pack;
      LinearLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.tv_new_pack_off;
      TextView tvNewPackOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackOff == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, llAdSet, countDownView, ivAdSet, fragmentContainerView, llNewPack, tvNewPackOff);
    }
    // Produces a full package:type/entry name, so the message pinpoints the single view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
