/*
 * Binds the discover fragment layout's MultipleView and RecyclerView to typed fields under a
 * LinearLayout root. inflate builds the tree, and bind looks up both views, throwing if either is
 * missing.
 */
package com.cb.peachu.home.databinding;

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
import com.cb.peachu.home.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the shared baseres package rather than from this home package.
   */
  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RecyclerView cardstackview;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull MultipleView multipleView, @NonNull RecyclerView cardstackview) {
    this.rootView = rootView;
    this.multipleView = multipleView;
    this.cardstackview = cardstackview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false always returns the layout root; parent, when present, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // multiple_view is checked before cardstackview, so if both are absent only multiple_view is
      // named.
      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.cardstackview;
      RecyclerView cardstackview = ViewBindings.findChildViewById(rootView, id);
      if (cardstackview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FragmentDiscoverBinding((LinearLayout) rootView, multipleView, cardstackview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
