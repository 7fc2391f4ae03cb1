/*
 * Binds the fragment_jogan_conversation layout to a LinearLayout root with eight required
 * children. These are a Banner with its CircleIndicator, a MultipleView, two TextViews, a
 * RecyclerView, a LinearLayout and a RelativeLayout. The inflate methods create the tree and pass
 * it to bind. bind checks each id in the order written and builds the binding only when every view
 * is present. The first absent id is turned into a NullPointerException naming it.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentJoganConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * The field keeps the circleIndicater spelling of its circle_indicater id; renaming the field
   * breaks callers, and renaming the id breaks the lookup below.
   */
  @NonNull
  public final CircleIndicator circleIndicater;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView btnOpenNotification;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as LinearLayout, so the view under open_notification_layout must be a LinearLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout openNotificationLayout;

  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Private, and called only by bind once all eight lookups have returned views.
   */
  private FragmentJoganConversationBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull CircleIndicator circleIndicater, @NonNull MultipleView multipleView, @NonNull TextView btnOpenNotification, @NonNull TextView btnClose, @NonNull RecyclerView recyclerView, @NonNull LinearLayout openNotificationLayout, @NonNull RelativeLayout rlBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicater = circleIndicater;
    this.multipleView = multipleView;
    this.btnOpenNotification = btnOpenNotification;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.openNotificationLayout = openNotificationLayout;
    this.rlBanner = rlBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the root is added below by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jogan_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoganConversationBinding bind(@NonNull View rootView) {
    // Holds the id being tested, so after a break it names exactly the view that was missing.
    int id;
    // Acts as an early exit: each null result jumps past the return to the single error path.
    missingId: {
      id = R.id.banner;
      // Banner and CircleIndicator are third-party library types, and each lookup casts to the
      // declared class. A different view under the same id throws ClassCastException, not the
      // missing-view error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.circle_indicater;
      CircleIndicator circleIndicater = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicater == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.btn_open_notification;
      TextView btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.open_notification_layout;
      LinearLayout openNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationLayout == null) {
        break missingId;
      }

      // Example: if rl_banner is the only absent view, the first seven lookups succeed and the
      // message ends in id/rl_banner.
      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. The root cast requires the
      // layout's root to be a LinearLayout.
      return new FragmentJoganConversationBinding((LinearLayout) rootView, banner, circleIndicater, multipleView, btnOpenNotification, btnClose, recyclerView, openNotificationLayout, rlBanner);
    }
    // getResourceName gives the package:id/entry form, which is added after the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
