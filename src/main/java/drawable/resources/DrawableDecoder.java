package drawable.resources;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b3.v_2;

import key.h_2;
import key.j_2;

/**
 * 用于资源解码的解码器，处理drawable
 */
public class DrawableDecoder implements j_2<Drawable, Drawable> {
    @Override
    public boolean a(@NonNull Drawable source, @NonNull h_2 options) {
        // Every source is accepted, whatever the options.
        return true;
    }

    // 直接通过 drawable 解码 资源
    @Nullable
    @Override
    public v_2<Drawable> b(@NonNull Drawable source, int width, int height, @NonNull h_2 options) {
        // Width, height and options are ignored; a null source gives null.
        return DrawableResource.wrap(source);
    }
}
