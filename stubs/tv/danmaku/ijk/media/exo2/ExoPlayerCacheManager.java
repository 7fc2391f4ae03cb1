// Stand-in for GSYVideoPlayer's ExoPlayerCacheManager (exo cache; only its type).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}
