package animation.parser;

import java.io.EOFException;

import styleable.LottieComposition;

/**
 * Like the other selectName parsers, this expects the object to be opened and closed by the
 * caller.
 */
abstract class ShapeParser {
  private static final json.JsonReader.Options SHAPE_NAMES = json.JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static model.Shape parseShape(json.JsonReader reader, LottieComposition composition) throws EOFException {
    String name = null;
    model.Shape.ShapeType type = null;
    animatable.AnimatableFloatValue points = null;
    animatable.AnimatablePointValue position = null;
    animatable.AnimatableFloatValue rotation = null;
    animatable.AnimatableFloatValue innerRadius = null;
    animatable.AnimatableFloatValue outerRadius = null;
    animatable.AnimatableFloatValue innerRoundedness = null;
    animatable.AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // Case numbers are indexes into SHAPE_NAMES, so "or" is index 5 and "os" is index 6.
      // Reordering the names changes which field each key fills.
      switch (reader.selectName(SHAPE_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = model.Shape.ShapeType.forValue(reader.nextInt());
          break;
        case 2:
          points = KeyframeParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = ShapeDataParser.parse(reader, composition);
          break;
        case 4:
          rotation = KeyframeParser.parseFloat(reader, composition, false);
          break;
        case 5:
          // Both radii use the two-argument overload, while points, rotation and roundedness pass
          // false.
          outerRadius = KeyframeParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = KeyframeParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = KeyframeParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = KeyframeParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Any key that was absent stays null here, and hidden stays false.
    return new model.Shape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
