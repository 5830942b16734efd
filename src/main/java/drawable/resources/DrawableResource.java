/*
 * Adapts a Drawable to Glide's Resource interface: recycle() does nothing, and the size is
 * estimated from the drawable's intrinsic dimensions.
 */
package drawable.resources;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource wrapping a {@link Drawable}.
 */
final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * A null drawable yields null instead of a wrapper.
     */
    static Resource<Drawable> wrap(Drawable drawable) {
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    /**
     * A 24×24 drawable counts as 2304 bytes. A drawable reporting -1 for one dimension gives a
     * negative product, so the floor of 1 applies.
     */
    @Override
    public int getSize() {
        // Estimated as four bytes per pixel, at least 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime subclass through an unchecked cast, not just Drawable.
        return (Class<Drawable>) drawable.getClass();
    }
}
