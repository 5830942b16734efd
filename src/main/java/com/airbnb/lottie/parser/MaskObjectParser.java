/*
 * Reads one mask JSON object field by field into a Mask: the mode from a one-letter code, the
 * inverted flag, the animated path and the animated opacity. Fields may come in any order and
 * unknown ones are skipped; a missing field leaves its value null, or false for inverted.
 */
package com.airbnb.lottie.parser;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

abstract class MaskObjectParser {

  static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
    Mask.MaskMode maskMode = null;
    boolean inverted = false;
    AnimatableShapeValue maskPath = null;
    AnimatableIntegerValue opacity = null;
    // Opens and closes the object itself, unlike the merge-path and shape parsers here, which read
    // fields without opening an object.
    reader.beginObject();
    while (reader.hasNext()) {
      String nm = reader.nextName();
      switch (nm) {
        case "mode":
          String modeName = reader.nextString();
          switch (modeName) {
            case "a":
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            // Intersect keeps its own mode but adds a composition warning that it is drawn like
            // add.
            case "i":
              composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
              maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            // Any other letter, for example "x", is only logged and falls back to add, without a
            // composition warning.
            default:
              Logger.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        case "pt":
          maskPath = AnimatableValueParser.parseShapeData(reader, composition);
          break;
        case "o":
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Mask(maskMode, maskPath, opacity, inverted);
  }
}
