// Stand-in for GSYVideoPlayer's GSYRenderView: no render surface exists (no frames under the stand-in).
package com.shuyu.gsyvideoplayer.render;

import android.view.View;

public class GSYRenderView {
    public View getShowView() { return null; }
}
