package app.transcode;

import android.content.res.Resources;

import app.collect.Preconditions;

import bitmap.ResourceDecoders;

import key.Options;

import resource.Resource;

public class ResourceDrawableTranscoder implements ResourceTranscoder {
  private final Resources resources;

  public ResourceDrawableTranscoder(Resources resources) {
    // A null Resources fails here at construction, not later inside transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource transcode(Resource toTranscode, Options options) {
    // The options are not used; only the held Resources and the input resource are passed on.
    return ResourceDecoders.obtain(resources, toTranscode);
  }
}
