package user

import com.net.httpworker.entity.UserParsedBean
import ui.ProfileListener

/** Loaded-profile listener: [callback] gets the user profile, null when the request failed. */
open class UserInfoCallback(val owner: Any?) : ProfileListener {
    override fun onResult(result: Any?) = callback(result as? UserParsedBean)

    open fun callback(profile: UserParsedBean?) {}
}
