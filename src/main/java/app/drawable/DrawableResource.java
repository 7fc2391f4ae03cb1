/*
 * Holds one non-null Drawable and uses kind to choose its behaviour: kind 0 treats it as any
 * drawable, and every other kind casts it to GifDrawable. Type, size, warm-up and recycling each
 * switch on kind, so any non-zero kind requires the drawable to be a GifDrawable.
 */
package app.drawable;

import app.resource.InitializableResource;
import app.resource.ManagedResource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import checks.Checks;

/**
 * A resource wrapping an {@link Drawable}
 */
public final class DrawableResource implements ManagedResource, InitializableResource {
	public final int kind;
	public final Drawable drawable;

	public DrawableResource( Drawable drawable, int kind) {
		this.kind = kind;
		Checks.checkNotNull(drawable, "Argument must not be null");
		this.drawable = drawable;
	}
	private void reset() {
	}
	@Override
	public final Class getResourceType() {
		switch (this.kind) {
			case 0:
				return this.drawable.getClass();
			default:
				return GifDrawable.class;
		}
	}

	/**
	 * Calls prepareToDraw on the underlying bitmap or on a GIF's first frame so the upload can
	 * happen ahead of drawing; other drawable types are left alone.
	 */
	public final void prepareDrawable() {
		Drawable drawable = this.drawable;
		if (drawable instanceof BitmapDrawable) {
			((BitmapDrawable) drawable).getBitmap().prepareToDraw();
		} else if (drawable instanceof GifDrawable) {
			((GifDrawable) drawable).getFirstFrame().prepareToDraw();
		}
	}

	@Override
	public final Object get() {
		Drawable drawable = this.drawable;
		Drawable.ConstantState constantState = drawable.getConstantState();
		// With a constant state each caller gets a new Drawable instance built from that shared
		// state; without one the wrapped drawable itself is returned.
		return constantState != null ? constantState.newDrawable() : drawable;
	}

	@Override
	public final int getSize() {
		switch (this.kind) {
			case 0: {
				Drawable drawable = this.drawable;
				int intrinsicWidth = drawable.getIntrinsicWidth();
				// Estimates bytes as width times height times 4, e.g. 100 by 50 gives 20000; the
				// floor of 1 covers zero or negative products, such as when only one side reports
				// -1 for no intrinsic size.
				return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
			}
			default:
				return ((GifDrawable) this.drawable).getSize();
		}
	}

	@Override
	public void initialize() {
		switch (this.kind) {
			case 1:
				((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
				return;
			default:
				prepareDrawable();
				return;
		}
	}

	@Override
	public final void recycle() {
		Drawable first;
		switch (this.kind) {
			case 0:
				break;
			default:
				Drawable drawable = first = this.drawable;
				((GifDrawable) first).stop();
				((GifDrawable) drawable).recycle();
				break;
		}
	}
}
