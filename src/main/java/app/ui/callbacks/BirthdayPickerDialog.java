/*
 * Shows a date picker for choosing a birthday in a bottom dialog. The constructor captures the
 * default display from the window service so that onCreate can later size the window to its full
 * width. onCreate inflates the layout, styles the picker, and wires the confirm text and the
 * cancel icon to mode-0 click listeners. The confirm listener also receives the picker.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cb.peachu.ugc.R;
import com.ycuwq.datepicker.date.DatePicker;

import app.picker.BirthdayPickerCallback;
import app.session.ViewUtils;

public final class BirthdayPickerDialog extends Dialog {
    /**
     * Read once at construction; its width becomes the dialog width.
     */
    public final Display display;
    public BirthdayPickerCallback confirmListener;

    public BirthdayPickerDialog(Context context) {
        super(context, R.style.BottomDialogAnimStyle);
        Object service = context.getSystemService(Context.WINDOW_SERVICE);
        this.display = ((WindowManager) service).getDefaultDisplay();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_birthday_layout);
        DatePicker datePicker = findViewById(R.id.datePicker1);
        datePicker.setHalfVisibleItemCount(1);
        datePicker.setBackgroundColor(Color.TRANSPARENT);
        datePicker.setCurtainBorderColor(Color.TRANSPARENT);
        datePicker.setCurtainColor(Color.TRANSPARENT);
        datePicker.setSelectedItemTextColor(ContextCompat.getColor(this.getContext(), R.color.black1));
        datePicker.setTextColor(ContextCompat.getColor(this.getContext(),R.color.black4));
        // The item spacing is 20dp, converted to pixels for the current screen density.
        datePicker.setItemHeightSpace(ViewUtils.dpToPx(this.getContext(),20.0F));
        datePicker.setBackgroundColor(Color.TRANSPARENT);
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new MultiModeClickListener(this,datePicker,0));
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new ModeClickListener(this ,0));
        // Full-width dialog anchored to the bottom of the screen
        android.view.WindowManager.LayoutParams  lp = this.getWindow().getAttributes();
        // display.getWidth() returns pixels, so the dialog spans the whole display width. Bottom
        // gravity pins it to the lower edge, and the attributes only take effect once they are
        // written back with setAttributes.
        lp.width = this.display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
    }


}
