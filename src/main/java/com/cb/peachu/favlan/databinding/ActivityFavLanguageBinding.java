/*
 * Inflates or wraps the activity_fav_language layout and returns typed references to its root
 * LinearLayout and four child views. inflate always passes through bind, which finds btn_save,
 * recyclerView, back_btn and title_view in that order and builds the binding only if all four
 * exist. The first missing view ends bind with a NullPointerException naming its resource id.
 */
package com.cb.peachu.favlan.databinding;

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
import com.cb.peachu.favlan.R;

public final class ActivityFavLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as plain View, so bind accepts any class the layout uses under title_view; callers that
   * need more must cast it themselves.
   */
  @NonNull
  public final View titleView;

  private ActivityFavLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave, @NonNull RecyclerView recyclerView, @NonNull ImageView backBtn, @NonNull View titleView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.backBtn = backBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it; inflation
   * itself never attaches, so bind always gets the layout root.
   */
  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fav_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block with id still holding the id that was not found, and the
    // code after the block throws using it.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_save resolves but recyclerView is absent, id is R.id.recyclerView when the
      // block is left, and back_btn and title_view are never searched.
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all four lookups succeed; another root
      // type throws ClassCastException.
      return new ActivityFavLanguageBinding((LinearLayout) rootView, btnSave, recyclerView, backBtn, titleView);
    }
    // The numeric id becomes its readable resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
