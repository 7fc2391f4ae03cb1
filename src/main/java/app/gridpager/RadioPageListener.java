/*
 * Moves a grid pager to the page matching a checked radio index, going through the page callback
 * held by the circle view; nothing happens when that callback is null.
 */
package app.gridpager;

import app.picker.BirthdayPickerCallback;

import android.widget.RadioGroup;

import com.ui.view.gridpager.GridViewPager;
import com.ui.view.gridpager.view.AndSelectCircleView;

public final class RadioPageListener implements RadioGroup.OnCheckedChangeListener {
	public final AndSelectCircleView view;

	public RadioPageListener(AndSelectCircleView view) {
		this.view = view;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int index) {
		BirthdayPickerCallback callback = this.view.pageCallback;
		if (callback != null) {
			// Indexes outside 0 to pageCount minus 1 are ignored, so an out-of-range value never
			// moves the pager.
			if (0 <= index && index < callback.pageCount) {
				GridViewPager pager = (GridViewPager) callback.pager;
				// in loop mode the pager's items are offset by one
				if (pager.isLoop) {
					// For example, index 2 selects item 3, with smooth scrolling.
					pager.viewPager.setCurrentItem(index + 1, true);
				} else {
					pager.viewPager.setCurrentItem(index, true);
				}
			}
		}
	}
}
