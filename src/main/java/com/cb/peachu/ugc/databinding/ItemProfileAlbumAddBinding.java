/*
 * Wraps an inflated item_profile_album_add layout, whose root is a RelativeLayout, as a
 * ViewBinding. Both inflate overloads end in bind, which casts the root view and keeps it for
 * getRoot.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.ugc.R;

public final class ItemProfileAlbumAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemProfileAlbumAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated from it. Attaching is done
    // separately below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_profile_album_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a RelativeLayout fails here with ClassCastException.
    return new ItemProfileAlbumAddBinding((RelativeLayout) rootView);
  }
}
