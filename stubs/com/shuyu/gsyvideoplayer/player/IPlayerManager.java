// Stand-in for GSYVideoPlayer's IPlayerManager (a player kernel type; the stand-in players need none).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
