/*
 * Holds the expansion flags for the view behind an Expandable, which must itself be a View.
 */
package expandable;

import android.view.View;

public final class ExpandableHelper {
    public boolean expanded = false;

    public int collapsedState = 0;
    public final View view;

    public ExpandableHelper(Expandable expandable) {
        view = (View) expandable;
    }
}
