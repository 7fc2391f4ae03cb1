// Stand-in for the ycuwq DatePicker: year, month and day wheels as three NumberPickers (defaults to today).
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker year, month, day;

    public DatePicker(Context context) { this(context, null); }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar c = Calendar.getInstance();
        year = wheel(1900, c.get(Calendar.YEAR), c.get(Calendar.YEAR));
        month = wheel(1, 12, c.get(Calendar.MONTH) + 1);
        day = wheel(1, 31, c.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fix = (p, o, n) -> fixDays();
        year.setOnValueChangedListener(fix);
        month.setOnValueChangedListener(fix);
        fixDays();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int y, int m, int d) {
        year.setValue(y);
        month.setValue(m);
        fixDays();
        day.setValue(d);
    }

    public int getYear() { return year.getValue(); }

    public int getMonth() { return month.getValue(); }

    public int getDay() { return day.getValue(); }

    /**
     * This setter and the five below ignore their argument, unlike the library's DatePicker, which
     * applies them to its wheels' look.
     */
    public void setHalfVisibleItemCount(int count) { }

    public void setCurtainColor(int color) { }

    public void setCurtainBorderColor(int color) { }

    public void setSelectedItemTextColor(int color) { }

    public void setTextColor(int color) { }

    public void setItemHeightSpace(int space) { }
}
