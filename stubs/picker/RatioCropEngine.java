// Stand-in for the crop library that PictureSelector's crop engine drives (uCrop, not served here): crops the picked
// image to aspectRatioX:aspectRatioY about its centre with android.graphics and hands the file back as the cut path.
package picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class RatioCropEngine implements CropFileEngine {
    private final float ratioX;
    private final float ratioY;

    public RatioCropEngine(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /** Crops source into destination and answers the picker's fragment as the crop screen does (Crop's extras). */
    @Override
    public void onStartCrop(Fragment fragment, Uri source, Uri destination, ArrayList<String> dataSource, int requestCode) {
        // No crop screen opens: the centred crop is computed at once and handed straight to the
        // fragment's onActivityResult, whereas uCrop starts an activity where the user adjusts the
        // frame.
        Intent result = new Intent();
        try {
            Bitmap in;
            if ("file".equals(source.getScheme()) || source.getScheme() == null) {
                in = BitmapFactory.decodeFile(source.getPath());
            } else {
                try (InputStream s = fragment.requireContext().getContentResolver().openInputStream(source)) {
                    in = BitmapFactory.decodeStream(s);
                }
            }
            if (in == null) {
                throw new IOException("not an image: " + source);
            }
            int w = in.getWidth();
            int h = Math.round(w * ratioY / ratioX);
            if (h > in.getHeight()) {
                h = in.getHeight();
                w = Math.max(1, Math.round(h * ratioX / ratioY));
            }
            int x = (in.getWidth() - w) / 2;
            int y = (in.getHeight() - h) / 2;
            Bitmap out = Bitmap.createBitmap(in, x, y, w, h);
            File file = new File(destination.getPath());
            file.getParentFile().mkdirs();
            try (FileOutputStream f = new FileOutputStream(file)) {
                // The output is always JPEG, whatever the source format or the destination's
                // extension, while uCrop writes in its configured compress format.
                out.compress(Bitmap.CompressFormat.JPEG, 90, f);
            }
            result.putExtra(MediaStore.EXTRA_OUTPUT, destination); // "output", read by Crop.getOutput
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h);
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x);
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y);
            result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, ratioX / ratioY);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result);
        }
    }
}
