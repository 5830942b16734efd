/*
 * Lets point parsing plug into code that takes any ValueParser; the scale argument is passed
 * straight through.
 */
package com.airbnb.lottie.parser;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Stateless singleton that only delegates to JsonUtils.jsonToPoint.
 */
public class JsonPointFParser implements ValueParser<PointF> {
  public static final JsonPointFParser INSTANCE = new JsonPointFParser();

  /**
   * Private, so INSTANCE is the only instance.
   */
  private JsonPointFParser() {
  }

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    return JsonUtils.jsonToPoint(reader, scale);
  }
}
