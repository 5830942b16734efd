/*
 * Feeds one JSON array through several Lottie parsers in turn, using a single reader, so each
 * parser must stop exactly at the end of its element for the next one to start in the right place.
 * The JSON is written with single quotes and turned into double quotes before parsing. Some
 * parsers consume an element's braces themselves, while for others the test opens and closes the
 * object around the call.
 */
package com.airbnb.lottie.parser;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;

import java.io.ByteArrayInputStream;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserPiecesTest {
    /**
     * Seven elements in order: a mask, a merge-paths object, a polystar, one path keyframe, then
     * two bare points.
     */
    private static final String JSON = ("["
            + "{'mode':'i','o':{'a':0,'k':50},'pt':{'a':0,'k':{'c':true,"
            + "'v':[[0,0],[8,0],[8,8]],'i':[[0,0],[0,0],[0,0]],'o':[[0,0],[0,0],[0,0]]}}},"
            + "{'mm':3},"
            + "{'sy':1,'pt':{'a':0,'k':5},'p':{'a':0,'k':[10,20]},'or':{'a':0,'k':30},'ir':{'a':0,'k':15}},"
            + "{'t':0,'s':[0,0],'e':[10,10],'i':{'x':0.5,'y':0.5},'o':{'x':0.5,'y':0.5}},"
            + "[3,4],[5,6]]").replace('\'', '"');

    @Test
    public void parsesIntoLottieModel() throws Exception {
        JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(JSON.getBytes()))));
        LottieComposition composition = new LottieComposition();
        float scale = Utils.dpScale();
        // Opens the outer array; each later step consumes exactly one element of it.
        reader.beginArray();

        Mask mask = MaskObjectParser.parseMask(reader, composition);
        assertEquals(Mask.MaskMode.MASK_MODE_INTERSECT, mask.getMaskMode());
        // Besides giving the intersect mode, the 'i' mode is expected to add one warning to the
        // composition.
        assertEquals(1, composition.getWarnings().size());
        assertEquals(50, (int) mask.getOpacity().getKeyframes().get(0).startValue);
        assertEquals(3, mask.getMaskPath().getKeyframes().get(0).startValue.getCurves().size());

        // Merge paths and shapes are read inside an object that the test opens and closes itself,
        // whereas the mask parser consumed its own braces.
        reader.beginObject();
        MergePaths merge = MergePathParser.parseMergePath(reader);
        reader.endObject();
        assertEquals(MergePaths.MergePathsMode.SUBTRACT, merge.getMode());

        reader.beginObject();
        PolystarShape star = ShapeParser.parseShape(reader, composition);
        reader.endObject();
        assertEquals(PolystarShape.Type.STAR, star.getType());
        assertEquals(5f, star.getPoints().getKeyframes().get(0).startValue, 0f);
        // Radii and position come back multiplied by the screen density scale, while the point
        // count stays unscaled at 5.
        assertEquals(30f * scale, star.getOuterRadius().getKeyframes().get(0).startValue, 0f);
        assertEquals(15f * scale, star.getInnerRadius().getKeyframes().get(0).startValue, 0f);
        assertEquals(new PointF(10 * scale, 20 * scale), star.getPosition().getKeyframes().get(0).startValue);

        // The keyframe's end value [10,10] is expected to be scaled in the same way as the star's
        // position.
        PathKeyframe keyframe = AnimatableParser.parseAnimatable(reader, composition);
        assertEquals(new PointF(10 * scale, 10 * scale), keyframe.endValue);

        // The second argument is a scale: [3,4] times 2 gives (6,8), and [5,6] times 2 gives
        // (10,12).
        assertEquals(new PointF(6, 8), JsonPointFParser.INSTANCE.parse(reader, 2));
        assertEquals(new PointF(10, 12), PointFOrNumberParser.INSTANCE.parse(reader, 2));
    }
}
