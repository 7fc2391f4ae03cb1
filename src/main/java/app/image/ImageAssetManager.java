/*
 * Keeps image assets keyed by id and attaches bitmaps to them under a lock shared by all
 * instances.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.asset.VideoRecommendCompanion;
import app.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();

    public final Map images;
    public final String imageFolder;


    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, HashMap images) {
        // Adds a trailing slash so file names can be appended directly, e.g. "images" becomes
        // "images/"; a null or empty folder stays as it is.
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            imageFolder = imageFolder + '/';
        }
        this.imageFolder = imageFolder;

        // Without a host View there is no Context, so the supplied map is ignored and replaced by
        // an empty one.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap<>();
            this.context = null;
            return;
        }

        this.context = ((View) callback).getContext();
        this.images = images;
    }

    public void setBitmap(String id, Bitmap bitmap) {
        synchronized (LOCK) {
            // The id must already map to an asset; otherwise the lookup returns null and the
            // assignment throws.
            VideoRecommendCompanion lottieImageAsset = (VideoRecommendCompanion) images.get(id);
            lottieImageAsset.bitmap = bitmap;
        }
    }
}
