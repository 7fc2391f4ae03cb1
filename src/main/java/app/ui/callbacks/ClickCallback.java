/*
 * Declares a single callback method that receives the clicked View.
 */
package app.ui.callbacks;

import android.view.View;

public interface ClickCallback {
    public abstract void onClickListener(View view);
}
