package heartbeat

/** Call-heartbeat listener: failed heartbeats are counted by CallManager.countHeartCheckError. */
interface HeartCheckCallback
