/*
 * Holds typed references to the views of the layout_day_box layout: a LinearLayout root plus seven
 * children, one of them a RecyclerView and one a LottieAnimationView. The inflate overloads
 * produce the view tree and delegate to bind, which finds each child by id in a fixed order and
 * only then builds the holder. All fields are final, so a holder stays tied to the tree it was
 * bound from; rebinding needs a new bind call.
 */
package com.cb.peachu.sign.databinding;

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
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.sign.R;

public final class LayoutDayBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView freeCallBtn;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final TextView coinNumTv;

  private LayoutDayBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull RecyclerView recyclerView, @NonNull TextView freeCallBtn, @NonNull ImageView dayBoxImg, @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView backLightImg, @NonNull TextView coinNumTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.freeCallBtn = freeCallBtn;
    this.dayBoxImg = dayBoxImg;
    this.contentLayout = contentLayout;
    this.backLightImg = backLightImg;
    this.coinNumTv = coinNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up that parent's layout
    // params. Attaching then happens through addView only when asked. Calling with attachToParent
    // true but a null parent throws.
    View root = inflater.inflate(R.layout.layout_day_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into a jump to the throw below, with id still
    // holding the id that failed. If coin_num_tv were the only one absent, all six earlier lookups
    // run and the message names coin_num_tv.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.free_call_btn;
      TextView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new LayoutDayBoxBinding((LinearLayout) rootView, closeBtn, recyclerView, freeCallBtn, dayBoxImg, contentLayout, backLightImg, coinNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
