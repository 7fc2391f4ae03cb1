/*
 * Inflates or wraps the activity_login layout and exposes its LinearLayout root plus five
 * ImageView and two TextView descendants as final fields. Both inflate overloads end in bind,
 * which looks up every child id in a fixed order and builds the instance only when all seven are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. Fields
 * are final and set once in the private constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.cb.peachu.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; typed as LinearLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVisitorLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivFbLogin;

  @NonNull
  public final ImageView ivGoogleLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVisitorLogin, @NonNull ImageView ivLoginLogo, @NonNull ImageView ivLogin, @NonNull ImageView ivFbLogin, @NonNull ImageView ivGoogleLogin, @NonNull TextView tvPasswordLogin, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.ivVisitorLogin = ivVisitorLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.ivLogin = ivLogin;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout gets no layout params from a parent and
    // is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the layout root, and bind must receive the layout root; parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labelled block
    // leaves id set to the first view not found; ids after it are never searched.
    missingId: {
      id = R.id.iv_visitor_login;
      ImageView ivVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_fb_login;
      ImageView ivFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      ImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast still requires the bound
      // view to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, ivVisitorLogin, ivLoginLogo, ivLogin, ivFbLogin, ivGoogleLogin, tvPasswordLogin, tvPolicy);
    }
    // Example: with iv_visitor_login present but iv_login_logo absent, id equals
    // R.id.iv_login_logo here, and the message ends with that resource name in
    // "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
