/*
 * Reads a merge path's name, numeric mode and hidden flag from the fields of an object the caller
 * has already opened and will close, then builds MergePaths from them.
 */
package com.airbnb.lottie.parser;

import java.io.IOException;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

abstract class MergePathParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

  static MergePaths parseMergePath(JsonReader reader) throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      // selectName returns the index in NAMES, so "mm" gives 1; an unmatched name is left
      // unconsumed, so the default case skips both the name and its value.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return new MergePaths(name, mode, hidden);
  }
}
