/*
 * Gives direct references to the views of the fragment_rank layout. inflate builds the tree from
 * the layout resource and hands it to bind. bind looks up five required descendants in turn and
 * builds the holder only if all are present; otherwise it throws a NullPointerException naming the
 * first missing ID.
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
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView weekBtn;

  @NonNull
  public final TextView monthBtn;

  private FragmentRankBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rankRecyclerView, @NonNull MultipleView multipleView, @NonNull TextView weekBtn, @NonNull TextView monthBtn) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rankRecyclerView = rankRecyclerView;
    this.multipleView = multipleView;
    this.weekBtn = weekBtn;
    this.monthBtn = monthBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the layout root. The parent, when
    // present, supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. A null result breaks out with id still naming that view, and
    // the searches after it are skipped.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rank_recycler_view;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.week_btn;
      TextView weekBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekBtn == null) {
        break missingId;
      }

      id = R.id.month_btn;
      TextView monthBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBtn == null) {
        break missingId;
      }

      // Reached only when refresh_layout, rank_recycler_view, multiple_view, week_btn and
      // month_btn were all found. The root cast to LinearLayout throws ClassCastException for any
      // other root type.
      return new FragmentRankBinding((LinearLayout) rootView, refreshLayout, rankRecyclerView, multipleView, weekBtn, monthBtn);
    }
    // For example, if week_btn is absent, id still holds R.id.week_btn here, and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
