/*
 * Gives typed access to the views of layout activity_edit_profile: two AppCompatEditText fields,
 * two RadioButtons, several LinearLayouts and a TextView. inflate creates the tree and passes it
 * to bind, which looks up ten views by id under the root and hands them, with the root, to the
 * private constructor. The fields are final, so the binding keeps the views it found at bind time.
 * The first absent id ends binding with a NullPointerException naming it.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.ugc.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etNick;

  /**
   * rbBoy and rbGirl are held as separate RadioButton fields. This class keeps no link between
   * them and no selection state, so any checked state must be read from the views themselves.
   */
  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final AppCompatEditText etIntroduction;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final TextView tvSave;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etNick, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull AppCompatEditText etIntroduction, @NonNull LinearLayout llNick, @NonNull LinearLayout llGender, @NonNull LinearLayout llIntroduction, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGirl, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNick = etNick;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.etIntroduction = etIntroduction;
    this.llNick = llNick;
    this.llGender = llGender;
    this.llIntroduction = llIntroduction;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached. A given parent lends layout params, and the root is added to it only
    // when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out with it unchanged, so the error
    // names the absent view. Example: if ll_gender is missing, the first five views are found, id
    // is R.id.ll_gender, and ll_introduction and the views after it are never searched.
    missingId: {
      id = R.id.et_nick;
      AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      AppCompatEditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast then needs a LinearLayout root,
      // or ClassCastException is thrown.
      return new ActivityEditProfileBinding((LinearLayout) rootView, etNick, rbBoy, rbGirl, etIntroduction, llNick, llGender, llIntroduction, llBoy, llGirl, tvSave);
    }
    // getResourceName turns the saved id into its full resource name for the message; it throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
