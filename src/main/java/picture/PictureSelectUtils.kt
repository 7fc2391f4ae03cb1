package picture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network.AppHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the album picker (PictureSelector) for the activity; the result comes back to its
 * onActivityResult with request code 188. chooseMode is SelectMimeType (0 all, 1 image, 2 video).
 * With isCompress, images are re-encoded as JPEG at [quality] and handed back as compressPath.
 */
class PictureSelectUtils {
    var activity: Activity? = null
    var chooseMode = 0
    var isCompress = false
    var isCamera = false
    var isCrop = false
    var maxSelectNum = 1
    var quality = 80
    var isSingleDirect = false

    fun openPicSelect() {
        val act = activity ?: return
        val model = PictureSelector.create(act).openGallery(chooseMode)
            .setImageEngine(AppHelper.instance())
            .setMaxSelectNum(maxSelectNum)
            .setSelectionMode(if (maxSelectNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .isDirectReturnSingle(isSingleDirect)
            .isDisplayCamera(isCamera)
        if (isCompress) model.setCompressEngine(CompressFileEngine { context, source, call ->
            for (uri in source) {
                val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode()}.jpg")
                val bitmap = runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
                if (bitmap == null) { call?.onCallback(uri.toString(), null); continue }
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                call?.onCallback(uri.toString(), out.absolutePath)
            }
        })
        model.forResult(188)
    }
}
