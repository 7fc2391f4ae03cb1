package player;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * The PlayerViewAttacher class is responsible for attaching a view to a container.
 * It provides a method to attach a view to a container based on the current show type.
 */
public final class PlayerViewAttacher {

    /**
     * The view to be attached to the container.
     */
    public View attachedView;

    /**
     * Attaches a view to a container based on the current show type.
     *
     * @param container    The container to which the view will be attached.
     * @param playerView The view to be attached to the container.
     */
    public static void attachToContainer(ViewGroup container, View playerView) {

        // Determine the layout width and height based on the current show type.
        int layoutWidthHeight = (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT) ? -1 : -2;

        // Attach the view to the container based on the container's type.
        if (container instanceof RelativeLayout) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The default show type fills the
            // container; other types keep their own size and are centred.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutWidthHeight, layoutWidthHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(playerView, lp);
        } else if (container instanceof FrameLayout) {
            // A container that is neither a RelativeLayout nor a FrameLayout falls through, and
            // the view is never added.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutWidthHeight, layoutWidthHeight);
            lp.gravity = Gravity.CENTER;
            container.addView(playerView, lp);
        }
    }
}
