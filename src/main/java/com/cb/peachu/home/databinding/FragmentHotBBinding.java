/*
 * Gives direct references to the views of the fragment_hot_b layout. The inflate overloads build
 * the view tree and pass it to bind, which must find nine required descendants by ID before the
 * private constructor is called. A missing view makes bind throw a NullPointerException that names
 * the first absent ID, so every public field of a returned instance is non-null.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHotBBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It comes from the argument to bind, not from an ID
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView filterTv;

  /**
   * Found by the top_layout ID among the root's descendants, so it is a different view from the
   * root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView rankBtn;

  @NonNull
  public final TextView filterBtn;

  private FragmentHotBBinding(@NonNull LinearLayout rootView, @NonNull TextView dayBoxStatusTv, @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView filterTv, @NonNull LinearLayout topLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull MultipleView multipleView, @NonNull TextView rankBtn, @NonNull TextView filterBtn) {
    this.rootView = rootView;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.dayBoxBtn = dayBoxBtn;
    this.filterTv = filterTv;
    this.topLayout = topLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.multipleView = multipleView;
    this.rankBtn = rankBtn;
    this.filterBtn = filterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root even when parent is given, and
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_hot_b, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed one, it identifies the view that was not
    // found.
    int id;
    // The labelled block makes every failed lookup jump to the same error path below, skipping the
    // remaining searches in the order written.
    missingId: {
      id = R.id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R.id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      TextView rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentHotBBinding((LinearLayout) rootView, dayBoxStatusTv, dayBoxBtn, filterTv, topLayout, refreshLayout, recyclerView, multipleView, rankBtn, filterBtn);
    }
    // id names the first view not found, for instance R.id.filter_tv when day_box_status_tv and
    // day_box_btn were found but filter_tv was not. getResourceName expands it into the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
