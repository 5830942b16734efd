package animation.parser;

import android.graphics.PointF;

import java.io.EOFException;

public class PointFOrNumberParser implements PointValueParser {
  public static final PointFOrNumberParser INSTANCE = new PointFOrNumberParser();

  @Override
  public PointF parse(json.JsonReader reader, float scale) throws EOFException {
    json.JsonReader.Token token = reader.peek();
    if (token == json.JsonReader.Token.BEGIN_ARRAY) {
      return JsonPointParser.jsonToPoint(reader, scale);
    } else if (token == json.JsonReader.Token.BEGIN_OBJECT) {
      return JsonPointParser.jsonToPoint(reader, scale);
    } else if (token == json.JsonReader.Token.NUMBER) {
      PointF point = new PointF(
          (float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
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
