/*
 * Describes one asset load: fixed identifying fields, plus a cache file, callback and cancel
 * action set after construction.
 */
package app.render

import java.io.File

class AssetRequest(
    val useCase: String,
    val assetUri: String,
    val assetTag: String?,
    val priority: Int,
    val weights: FloatArray?
) {
    var cacheFile: File? = null
    var callback: AssetCallback? = null
    var cancelAction: Runnable? = null
}
