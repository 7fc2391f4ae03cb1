/*
 * Bottom dialog that builds one centered text row per option string from the bundle, followed by a
 * cancel row. parseBundle must run before initView, because addView reads the options array that
 * parseBundle fills. Rows are separated by thin lines, with a thicker gap above cancel, and every
 * row spans the display width, which is measured once and cached. Clicking an option reports its
 * index and view to the OptionClickListener, while cancel dismisses the dialog.
 */
package com.library.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.R;

import app.session.ViewUtils;

public class BottomOptionDialog extends BaseBottomDialog {

  private String[] options;
  private OptionClickListener click;
  private int width = 0;

  private void addView(ViewGroup ll) {
    for (int i = 0; i < options.length; i++) {
      ll.addView(generateTextView(i, options[i]));
      // The last option gets a 6dp separator instead of 0.5dp, setting the cancel row apart; with
      // two options, the lines are 0.5dp and then 6dp.
      ll.addView(i == options.length - 1 ? generateLine(6f) : generateLine(0.5f));
    }
    ll.addView(generateCancelTextView());
  }

  private TextView generateCancelTextView() {
    TextView textView = new TextView(getContext());
    textView.setGravity(Gravity.CENTER);
    textView.setWidth(getWidth());
    textView.setHeight(ViewUtils.dpToPx(getContext(), 60f));
    textView.setTextSize(14);
    textView.setTextColor(Color.parseColor("#333333"));
    textView.setText(R.string.cancel);
    textView.setOnClickListener(this::handleCancelClick);
    return textView;
  }

  private View generateLine(float dp) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getWidth(), ViewUtils.dpToPx(getContext(), dp));
    View line = new View(getContext());
    line.setLayoutParams(params);
    line.setBackgroundColor(Color.parseColor("#F2F2F2"));
    return line;
  }

  private TextView generateTextView(int i, String option) {
    TextView textView = new TextView(getContext());
    textView.setGravity(Gravity.CENTER);
    textView.setWidth(getWidth());
    textView.setHeight(ViewUtils.dpToPx(getContext(), 60f));
    textView.setTextSize(14);
    textView.setTextColor(Color.parseColor("#333333"));
    textView.setText(option);
    // Captures the row index so the listener learns which option was tapped.
    textView.setOnClickListener(view -> handleOptionClick(i, view));
    return textView;
  }

  private int getWidth() {
    // Zero means not yet measured. The display width is read from the dialog's window on first use
    // and then reused for every row and line, so the dialog and its window must already exist when
    // rows are built.
    if(width == 0) {
      width = getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }
    return width;
  }

  private void handleCancelClick(View view) {
    dismissDialog();
  }

  /**
   * Static entry point that dismisses the given dialog, just as tapping the cancel row does.
   */
  public static void onOptionClick(BottomOptionDialog dialog, View view) {
    dialog.handleCancelClick(view);
  }

  private void handleOptionClick(int position, View view) {
    if(click != null) {
      click.onOptionClicked(position, view);
    }
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView(@NonNull View view) {
    addView(view.findViewById(R.id.linear_layout));
  }

  @Override
  public void parseBundle(@Nullable Bundle bundle) {
    // Fills options from the "options" key; addView later iterates this array to build the rows.
    options = bundle.getStringArray("options");
  }

  public void setClick(OptionClickListener click) {
    this.click = click;
  }

  @Override
  public @NonNull View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(R.layout.dialog_bottom_options, container, false);
  }
}
