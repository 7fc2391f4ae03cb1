// Stand-in for GSYVideoPlayer's Debuger log helper.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) { Log.d("GSYVideo", String.valueOf(log)); }
}
