// Stand-in for GSYVideoPlayer's Exo2PlayerManager (exo kernel; only its type).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
