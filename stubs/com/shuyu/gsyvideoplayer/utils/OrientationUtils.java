// Stand-in for GSYVideoPlayer's OrientationUtils: no sensor rotation (the stand-in players never create one).
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public int backToProtVideo() { return 0; }

    public void setEnable(boolean enable) { }

    public void releaseListener() { }
}
