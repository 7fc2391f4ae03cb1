// Stand-in for GSYVideoPlayer's ICacheManager (a cache kernel type; nothing is cached).
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
