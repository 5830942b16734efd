/*
 * Checks that ProgressAnimation moves a horizontal ProgressBar's progress from a start value to an
 * end value as the animation clock advances. With a linear interpolator over 1000 ms starting at
 * time 0, each getTransformation call should leave progress at start + (end − start) × elapsed /
 * 1000.
 */
package progress;

import static org.junit.Assert.assertEquals;

import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressAnimationTest {
    @Test
    public void movesTheBarFromStartToEnd() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null,
                android.R.attr.progressBarStyleHorizontal);
        ProgressAnimation animation = new ProgressAnimation(bar, 20, 80);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setStartTime(0);

        animation.getTransformation(0, new Transformation());
        assertEquals(20, bar.getProgress());
        animation.getTransformation(750, new Transformation());
        // At 750 ms: 20 + (80 − 20) × 0.75 = 65.
        assertEquals(65, bar.getProgress());
        animation.getTransformation(1000, new Transformation());
        assertEquals(80, bar.getProgress());
    }
}
