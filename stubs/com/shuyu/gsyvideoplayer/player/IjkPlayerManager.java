// Stand-in for GSYVideoPlayer's IjkPlayerManager (ijkplayer kernel; native, so only its type).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
