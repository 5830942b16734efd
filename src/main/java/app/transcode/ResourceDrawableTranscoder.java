/*
 * A Glide transcoder that wraps each incoming bitmap resource in a LazyBitmapDrawableResource tied
 * to the given Resources, so the BitmapDrawable is only built when the resource's value is
 * requested.
 */
package app.transcode;

import android.content.res.Resources;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class ResourceDrawableTranscoder implements ResourceTranscoder {
  private final Resources resources;

  public ResourceDrawableTranscoder(Resources resources) {
    // Fails at construction with a NullPointerException if no Resources are given, rather than
    // later during transcoding.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
