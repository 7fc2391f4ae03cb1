// Stand-in for GSYVideoPlayer's GSYVideoType: global render and show types.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0, SUFRACE = 1, GLSURFACE = 2;
    public static final int SCREEN_TYPE_DEFAULT = 0, SCREEN_TYPE_16_9 = 1, SCREEN_TYPE_4_3 = 2, SCREEN_TYPE_FULL = 4, SCREEN_MATCH_FULL = -4;
    private static int renderType = TEXTURE, showType = SCREEN_TYPE_DEFAULT;

    public static int getRenderType() { return renderType; }

    public static void setRenderType(int type) { renderType = type; }

    public static int getShowType() { return showType; }

    public static void setShowType(int type) { showType = type; }
}
