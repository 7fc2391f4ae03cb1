// Stand-in for GSYVideoPlayer's PlayerFactory: remembers the chosen kernel class.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> c) { playManager = c; }

    public static Class<? extends IPlayerManager> getPlayManager() { return playManager == null ? IjkPlayerManager.class : playManager; }
}
