/*
 * Binds the activity_video_finish layout to typed fields: a confirm text, like and dislike score
 * buttons, a score-text list and a duration text, under a LinearLayout root. inflate builds the
 * layout without attaching it, adds it to a parent only when asked, and hands it to bind. bind
 * looks up the five views by id in a fixed order. It either returns a binding that holds all five
 * or throws an error naming the first one missing.
 */
package com.cb.peachu.callkit.databinding;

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
import com.cb.peachu.callkit.R;

public final class ActivityVideoFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is non-null after bind, because a binding is built only once all five views are
   * found.
   */
  @NonNull
  public final TextView tvFinishConfirm;

  @NonNull
  public final TextView scoreLikeBtn;

  @NonNull
  public final TextView scoreDislikeBtn;

  /**
   * bind sets no adapter or layout manager on this list, so the code using the binding must set
   * them.
   */
  @NonNull
  public final RecyclerView scoreTextRecycler;

  @NonNull
  public final TextView tvVideoDuration;

  private ActivityVideoFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFinishConfirm, @NonNull TextView scoreLikeBtn, @NonNull TextView scoreDislikeBtn, @NonNull RecyclerView scoreTextRecycler, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.tvFinishConfirm = tvFinishConfirm;
    this.scoreLikeBtn = scoreLikeBtn;
    this.scoreDislikeBtn = scoreDislikeBtn;
    this.scoreTextRecycler = scoreTextRecycler;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, and adding it afterwards keeps
    // that root for bind. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id names the view that was not
    // found. For example, a layout without score_text_recycler fails after three successful
    // lookups and reports that id.
    missingId: {
      id = R.id.tv_finish_confirm;
      TextView tvFinishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishConfirm == null) {
        break missingId;
      }

      id = R.id.score_like_btn;
      TextView scoreLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreLikeBtn == null) {
        break missingId;
      }

      id = R.id.score_dislike_btn;
      TextView scoreDislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreDislikeBtn == null) {
        break missingId;
      }

      id = R.id.score_text_recycler;
      RecyclerView scoreTextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextRecycler == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityVideoFinishBinding((LinearLayout) rootView, tvFinishConfirm, scoreLikeBtn, scoreDislikeBtn, scoreTextRecycler, tvVideoDuration);
    }
    // getResourceName gives the id as package:type/name for the message. An id unknown to the
    // resources throws NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
