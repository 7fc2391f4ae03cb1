/*
 * Binds the anchor info layout's fans count, profile text, FlexboxLayout label area, image
 * RecyclerView and id text to typed fields. Like the header binding, it inflates directly into a
 * required parent and then binds the parent as the root. bind resolves the five children in order
 * and throws on the first missing one.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.home.R;
import com.google.android.flexbox.FlexboxLayout;

public final class AnchorInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvAnchorProfile;

  @NonNull
  public final FlexboxLayout labelFlowView;

  @NonNull
  public final RecyclerView rcAnchorImg;

  @NonNull
  public final TextView tvAnchorId;

  private AnchorInfoLayoutBinding(@NonNull View rootView, @NonNull TextView tvFansCount, @NonNull TextView tvAnchorProfile, @NonNull FlexboxLayout labelFlowView, @NonNull RecyclerView rcAnchorImg, @NonNull TextView tvAnchorId) {
    this.rootView = rootView;
    this.tvFansCount = tvFansCount;
    this.tvAnchorProfile = tvAnchorProfile;
    this.labelFlowView = labelFlowView;
    this.rcAnchorImg = rcAnchorImg;
    this.tvAnchorId = tvAnchorId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, since the annotation does not stop a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent, which must already be in place before bind
    // searches it.
    inflater.inflate(R.layout.anchor_info_layout, parent);
    // The parent is passed as the root, so getRoot later returns the caller's container rather
    // than a separate view.
    return bind(parent);
  }

  @NonNull
  public static AnchorInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the error path knows which one failed.
    missingId: {
      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_anchor_profile;
      TextView tvAnchorProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorProfile == null) {
        break missingId;
      }

      id = R.id.label_flow_view;
      FlexboxLayout labelFlowView = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowView == null) {
        break missingId;
      }

      id = R.id.rc_anchor_img;
      RecyclerView rcAnchorImg = ViewBindings.findChildViewById(rootView, id);
      if (rcAnchorImg == null) {
        break missingId;
      }

      id = R.id.tv_anchor_id;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new AnchorInfoLayoutBinding(rootView, tvFansCount, tvAnchorProfile, labelFlowView, rcAnchorImg, tvAnchorId);
    }
    // For example, a missing rc_anchor_img is reported by its full resource name even when
    // tv_anchor_id is missing too, because lookup stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
