package response

import ui.ProfileListener

/** A profile result receiver (UserModel loads). */
interface ResultCallback : ProfileListener
