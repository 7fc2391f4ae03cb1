// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that holds an entity and reports start/stop (nothing is drawn).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVideoItem(SVGAVideoEntity item) { videoItem = item; }

    public void startAnimation() { animating = videoItem != null; }

    public void stopAnimation() { animating = false; }
}
