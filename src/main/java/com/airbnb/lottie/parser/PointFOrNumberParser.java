/*
 * Turns the next JSON value into a PointF multiplied by scale, accepting an array, an object or a
 * run of bare numbers, and rejecting anything else.
 */
package com.airbnb.lottie.parser;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class PointFOrNumberParser implements ValueParser<PointF> {
  public static final PointFOrNumberParser INSTANCE = new PointFOrNumberParser();

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonUtils.jsonToPoint(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonUtils.jsonToPoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // The first two numbers become x and y, so 3 and 4 with scale 2 give (6, 8).
      PointF point = new PointF(
          (float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      // Extra values, such as a third number, are skipped up to the end of the current container,
      // whose closing token is left to the caller.
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      // Strings, booleans and nulls cannot form a point.
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }

  private PointFOrNumberParser() {
  }
}
