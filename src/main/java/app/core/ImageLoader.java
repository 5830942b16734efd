/*
 * Shows a drawable resource in an image view, either through a Glide request with center crop or
 * by setting it on the view directly.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unused")
public abstract class ImageLoader {

    /**
     * A null imageView is skipped and no request is started.
     */
    public static void loadImage(final Context context,
                                 final int resId,
                                 final ImageView imageView) {
        if (imageView != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(resId)
                    .centerCrop();
            // DATA caches only the source data on disk, so the center crop is applied again on
            // each load.
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        }
    }

    public static void setImageResource(final Context context,
                                        final int resId,
                                        final AppCompatImageView imageView) {
        // Unlike loadImage, this sets the image at once on the calling thread, with no crop and no
        // caching.
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
