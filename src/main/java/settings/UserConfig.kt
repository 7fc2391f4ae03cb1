package settings

import app.message.IMUser

/** Source of IM user profiles (name, avatar, extras) by uid; UserServiceImpl calls it on an IO thread. */
interface UserConfig {
    fun fetchAnchorInfo(userId: String?): IMUser?
}
