/*
 * Gives direct references to the views of the activity_stranger layout. inflate builds the tree
 * and bind looks up two required descendants, recyclerView and multiple_view. bind builds the
 * holder only when both are found and otherwise throws a NullPointerException naming the first
 * missing ID.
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

public final class ActivityStrangerBinding implements ViewBinding {
  /**
   * The top view given to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleView multipleView;

  private ActivityStrangerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MultipleView multipleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.multipleView = multipleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stranger, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangerBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id still set, so multiple_view is not searched if
    // recyclerView is missing.
    missingId: {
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

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new ActivityStrangerBinding((LinearLayout) rootView, recyclerView, multipleView);
    }
    // id holds whichever of the two IDs failed, expanded to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
