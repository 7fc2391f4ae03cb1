/*
 * View binding for the treasure box layout, whose root view is itself a DayBoxDialog. inflate
 * builds the layout and hands it to bind. bind casts the root and stores the same object both as
 * the root and as dayBox, so the two fields always refer to one view.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.sign.DayBoxDialog;
import com.cb.peachu.sign.R;

public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final DayBoxDialog rootView;

  @NonNull
  public final DayBoxDialog dayBox;

  private DialogTreasureBoxBinding(@NonNull DayBoxDialog rootView, @NonNull DayBoxDialog dayBox) {
    this.rootView = rootView;
    this.dayBox = dayBox;
  }

  @Override
  @NonNull
  public DayBoxDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a DayBoxDialog.
    DayBoxDialog dayBox = (DayBoxDialog) rootView;
    return new DialogTreasureBoxBinding((DayBoxDialog) rootView, dayBox);
  }
}
