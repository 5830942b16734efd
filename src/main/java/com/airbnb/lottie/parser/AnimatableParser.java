/*
 * Reads one path keyframe by passing a flag for whether the next token is an object to
 * KeyframeParser with the point parser, then wraps the result in a PathKeyframe tied to the
 * composition.
 */
package com.airbnb.lottie.parser;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

abstract class AnimatableParser {

  static PathKeyframe parseAnimatable(
      JsonReader reader, LottieComposition composition) throws IOException {
    // peek only inspects the token, so the reader still sits on the value KeyframeParser will
    // read.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;

    // Values are scaled by dpScale and read as points by JsonPointFParser.
    Keyframe keyframe = KeyframeParser.parse(
        reader, composition, Utils.dpScale(), JsonPointFParser.INSTANCE,
        isObject, false);
    return new PathKeyframe(composition, keyframe);
  }
}
