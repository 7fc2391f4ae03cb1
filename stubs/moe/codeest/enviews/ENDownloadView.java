// Stand-in for ENViews' ENDownloadView: a plain view with reset() (no animation).
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public boolean downloading;

    public ENDownloadView(Context context) { super(context); }

    public ENDownloadView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void reset() { downloading = false; }
}
