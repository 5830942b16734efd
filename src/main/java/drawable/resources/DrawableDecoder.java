/*
 * Passes a Drawable through Glide unchanged by wrapping it with DrawableResource.wrap, ignoring
 * width, height and options.
 */
package drawable.resources;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * 用于资源解码的解码器，处理drawable
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Returns true for every source, so Glide can pick this decoder for any Drawable input.
        return true;
    }

    // 直接通过 drawable 解码 资源
    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        return DrawableResource.wrap(source);
    }
}
