package ads

/** An ad placement; [id] keys its loaded ad in the cache. */
class AdUnit(@JvmField val id: String)
