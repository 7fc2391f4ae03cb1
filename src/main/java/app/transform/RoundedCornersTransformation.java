/*
 * A Glide-style transformation that redraws a bitmap with rounded corners of a fixed pixel radius.
 * The radius goes into the cache key through updateDigest, equals and hashCode, so two instances
 * with the same radius count as the same transform. transform draws the source through a clamped
 * shader onto a pooled bitmap while holding a shared lock. It then returns any intermediate copy
 * to the pool.
 */
package app.transform;

import app.pool.ActivityClickListener;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends ListResultListener {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(app.key.BottomSheetDialog.CHARSET);
    public final int radius;

    public RoundedCornersTransformation(int i) {
        app.util.HotEventListener.checkArgument(i > 0, "roundingRadius must be greater than 0.");
        this.radius = i;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the id. For example, radius 8 adds
        // 00 00 00 08, so a different radius gives a different key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }

    @Override
    public final Bitmap transform(ActivityClickListener bitmapPool, Bitmap bitmap, int i, int i2) {
        Paint defaultPaint = StoreCoinCallback.DEFAULT_PAINT;
        int cornerRadius = this.radius;
        app.util.HotEventListener.checkArgument(cornerRadius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config config = StoreCoinCallback.getNonNullConfig(bitmap);
        Bitmap source = StoreCoinCallback.getAlphaSafeBitmap(bitmapPool, bitmap);
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), config);
        // The output must keep its alpha channel, or the cleared corners would not be transparent.
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        Lock lock = StoreCoinCallback.BITMAP_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // A pooled bitmap may still hold old pixels, so the canvas is cleared before drawing.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerSize = cornerRadius;
            canvas.drawRoundRect(rect, cornerSize, cornerSize, paint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Hand the intermediate copy back to the pool when one was made.
        if (!source.equals(bitmap)) {
            bitmapPool.put(source);
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RoundedCornersTransformation)) {
            return false;
        }
        if (this.radius == ((RoundedCornersTransformation) obj).radius) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combining the radius with 17 and then with a fixed seed ties the hash to the radius
        // alone, which matches equals.
        return app.util.MakeCallHolder.combineHashes(-569625254, app.util.MakeCallHolder.combineHashes(this.radius, 17));
    }
}
