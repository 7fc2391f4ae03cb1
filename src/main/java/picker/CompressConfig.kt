package picker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.network.AppHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.engine.CompressFileEngine
import java.io.File
import java.io.FileOutputStream

/**
 * Album picker settings; start() opens PictureSelector for [activity], whose onActivityResult gets
 * the pick under PictureConfig.CHOOSE_REQUEST. needCrop crops the picked image to
 * aspectRatioX:aspectRatioY and hands it back as the cut path (RatioCropEngine, in stubs/).
 */
class CompressConfig {
    var activity: Activity? = null
    var mimeType = 0
    var displayCamera = false
    var previewImage = false
    var needCrop = false
    var maxSelectNum = 1
    var aspectRatioX = 1f
    var aspectRatioY = 1f
    var selectionMode = 2
    /** Re-encodes picked images as JPEG (quality 80) before they are handed back. */
    var compress = false

    fun start() {
        val act = activity ?: return
        val model = PictureSelector.create(act).openGallery(mimeType).setImageEngine(AppHelper.instance())
            .setMaxSelectNum(maxSelectNum).setSelectionMode(selectionMode)
            .isDisplayCamera(displayCamera).isPreviewImage(previewImage)
        if (needCrop) model.setCropEngine(RatioCropEngine(aspectRatioX, aspectRatioY))
        if (compress) model.setCompressEngine(CompressFileEngine { context, source, call ->
            for (uri in source) {
                val bitmap = runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
                val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
                if (bitmap != null) FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                call?.onCallback(uri.toString(), if (bitmap != null) out.absolutePath else null)
            }
        })
        model.forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
