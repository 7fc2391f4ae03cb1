package reward

/** Holds the app listener that an earned ad reward is passed on to. */
class RewardAdListenerHolder(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onUserEarnedReward()
    }
}
