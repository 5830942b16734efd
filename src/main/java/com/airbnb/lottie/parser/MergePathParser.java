package animation.parser;

import java.io.EOFException;

/**
 * The reader must already be inside the object. The loop stops at its end and leaves the closing
 * brace to the caller.
 */
abstract class MergePathParser {
  private static final json.JsonReader.Options NAMES = json.JsonReader.Options.of("nm", "mm", "hd");

  static model.MergePath parseMergePath(json.JsonReader reader) throws EOFException {
    String name = null;
    model.MergePath.MergePathMode mode = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      // Case numbers are indexes into NAMES, so the two must change together.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = model.MergePath.MergePathMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new model.MergePath(name, mode, hidden);
  }
}
