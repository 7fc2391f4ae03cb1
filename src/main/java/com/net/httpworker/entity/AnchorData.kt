/*
 * Anchor detail response that bundles the anchor, profile, albums, labels and call configuration,
 * parcelled as JSON.
 */
package com.net.httpworker.entity

class AnchorData : JsonParcelable() {
    companion object { @JvmField val CREATOR = JsonParcelCreator(AnchorData::class.java) }
    var anchor: AnchorBean? = null
    var profile: ProfileBean? = null
    var albums: List<AlbumBean>? = null
    var labels: List<HomeLabel>? = null
    /**
     * Defaults to a Config whose isVoice is false.
     */
    var config: Config = Config()
    var call_config: FakeVideoData? = null
    var checkLike: Int = 0

    class Config {
        var isVoice: Boolean = false
    }
}
