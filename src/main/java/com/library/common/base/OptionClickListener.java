/*
 * Callback told which option row was clicked, by its index and its view.
 */
package com.library.common.base;

import android.view.View;

public interface OptionClickListener{
    void onOptionClicked(int position, View view);
}
