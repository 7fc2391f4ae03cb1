package player

import com.shuyu.gsyvideoplayer.player.IPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory

/** The video kernel GSY players are built with (kept in PlayerFactory). */
object PlayerConfig {
    @JvmStatic
    var playerManagerClass: Class<*>
        get() = PlayerFactory.getPlayManager()
        @Suppress("UNCHECKED_CAST")
        set(value) = PlayerFactory.setPlayManager(value as Class<out IPlayerManager>)
}
