/*
 * A Glide transcoder that picks its next step from the drawable's runtime type. A BitmapDrawable
 * has its bitmap wrapped into a pooled BitmapResource and passed to the bitmap transcoder. A
 * GifDrawable goes to the GIF transcoder unchanged. Any other drawable yields null.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableTranscoder implements ResourceTranscoder {
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder bitmapTranscoder;
  private final ResourceTranscoder gifTranscoder;

  public DrawableTranscoder(
      BitmapPool bitmapPool,
      ResourceTranscoder bitmapTranscoder,
      ResourceTranscoder gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  // Hands the resource on unchanged to the gif transcoder
  private static Resource identity(Resource resource) {
    return resource;
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    // The cast requires the resource to hold a Drawable; any other content throws
    // ClassCastException here.
    Drawable drawable = (Drawable) toTranscode.get();
    ResourceTranscoder transcoder;
    Resource input;
    if (drawable instanceof BitmapDrawable) {
      transcoder = bitmapTranscoder;
      // Wraps the drawable's bitmap with the shared pool, so the new resource can return the
      // bitmap to that pool when recycled.
      input = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
    } else if (drawable instanceof GifDrawable) {
      transcoder = gifTranscoder;
      // The original resource goes through as is, because the GIF transcoder accepts the drawable
      // resource directly.
      input = identity(toTranscode);
    } else {
      transcoder = null;
      input = null;
    }

    // With no matching type both locals stay null and the method returns null instead of calling a
    // transcoder.
    return transcoder != null ? transcoder.transcode(input, options) : null;
  }
}
