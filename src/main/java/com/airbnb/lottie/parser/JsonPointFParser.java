package animation.parser;

import android.graphics.PointF;

import java.io.EOFException;

/**
 * Stateless singleton that only delegates to JsonPointParser.
 */
public class PointFParser implements PointValueParser {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {
  }

  @Override
  public PointF parse(json.JsonReader reader, float scale) throws EOFException {
    return JsonPointParser.jsonToPoint(reader, scale);
  }
}
