/*
 * Binds the fragment_friend_conversation layout to a LinearLayout root with three required
 * children: a SmartRefreshLayout, a MultipleView and a RecyclerView. Both inflate methods finish
 * in bind. bind looks the three up in that order and returns a binding only when all are found;
 * otherwise it throws for the first missing id.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFriendConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every binding comes from bind with three verified non-null views.
   */
  private FragmentFriendConversationBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull MultipleView multipleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.multipleView = multipleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. The parent only informs layout params, and addView below runs
    // for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendConversationBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // The lookup's result is cast to SmartRefreshLayout; a view with this id but a different
      // class throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast holds only while the layout's root stays a LinearLayout.
      return new FragmentFriendConversationBinding((LinearLayout) rootView, refreshLayout, multipleView, recyclerView);
    }
    // If multiple_view is absent, recyclerView is never looked up, and the message ends in
    // id/multiple_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
