/*
 * Typed holder for the toolbar layout's three views: the bar, its title and its back image.
 * inflate adds the layout's views directly into the given parent and then binds against that
 * parent, so getRoot returns the parent rather than a view of the layout. bind looks up each
 * required id under the root in turn. The first id it cannot find is turned into its resource name
 * and thrown as a NullPointerException.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.library.common.R;

public final class CommonToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final ImageView toolbarBackImage;

  private CommonToolBarBinding(@NonNull View rootView, @NonNull RelativeLayout toolbar, @NonNull TextView toolBarTitle, @NonNull ImageView toolbarBackImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolBarTitle = toolBarTitle;
    this.toolbarBackImage = toolbarBackImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still holding the missing view's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      return new CommonToolBarBinding(rootView, toolbar, toolBarTitle, toolbarBackImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
