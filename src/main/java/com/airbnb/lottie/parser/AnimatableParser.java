package animation.parser;

import java.io.EOFException;

import styleable.LottieComposition;

abstract class AnimatableParser {

  static keyframe.AnimatableWrapper parseAnimatable(
      json.JsonReader reader, LottieComposition composition) throws EOFException {
    // Peeked before parsing because the parse consumes the token. The flag tells the keyframe
    // parser whether the value is an object.
    boolean isObject = reader.peek() == json.JsonReader.Token.BEGIN_OBJECT;

    // Values are scaled by dpScale and read as points by PointFParser.
    value.AnimatableValue animation = KeyframeAnimationParser.parse(
        reader, composition, utils.Converters.dpScale(), PointFParser.INSTANCE,
        isObject, false);
    final keyframe.AnimatableWrapper animatableWrapper = new keyframe.AnimatableWrapper(composition, animation);

    return animatableWrapper;
  }
}
