package drawable.resources;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import b3.v_2;

/**
 * A resource wrapping a {@link Drawable}.
 */
final class DrawableResource extends ResourceWrapper<Drawable> {
    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    static v_2<Drawable> wrap(Drawable drawable) {
        // A null drawable yields null, not a wrapper.
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @Override
    public void b() {
        // Do nothing.
    }

    @Override
    public int a() {
        // Estimated as four bytes per pixel, at least 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @NonNull
    @Override
    public Class<Drawable> c() {
        return (Class<Drawable>) drawable.getClass();
    }
}
