package animation.parser;

import java.io.EOFException;

import styleable.LottieComposition;

abstract class MaskParser {

  /**
   * Reads one whole mask object, consuming both its braces, and ignores unrecognised keys.
   */
  static model.Mask parseMask(json.JsonReader reader, LottieComposition composition) throws EOFException {
    model.Mask.MaskMode maskMode = null;
    boolean inverted = false;
    animatable.AnimatablePathValue maskPath = null;
    animatable.AnimatableIntegerValue opacity = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String nm = reader.nextName();
      switch (nm) {
        case "mode":
          String modeName = reader.nextString();
          switch (modeName) {
            case "a":
              maskMode = model.Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = model.Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = model.Mask.MaskMode.MASK_MODE_NONE;
              break;
            case "i":
              composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
              maskMode = model.Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            default:
              utils.Log.warning("Unknown mask mode " + modeName + ". Defaulting to Add.");
              maskMode = model.Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        case "pt":
          maskPath = KeyframeParser.parsePath(reader, composition);
          break;
        case "o":
          opacity = KeyframeParser.parseInteger(reader, composition);
          break;
        // Missing keys leave the mask mode, path and opacity null and inverted false. Intersect is
        // the only mode recorded as a composition warning and it keeps its own enum value. Any
        // other unknown letter is only logged and becomes add.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new model.Mask(maskMode, maskPath, opacity, inverted);
  }
}
