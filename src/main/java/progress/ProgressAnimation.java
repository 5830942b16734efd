/*
 * Moves a ProgressBar's progress on each frame the Animation framework applies, stepping linearly
 * from a start value to an end value; the constructor keeps the bar and stores both int endpoints
 * as floats.
 */
package progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float fromProgress;
    private float toProgress;
    public ProgressAnimation(ProgressBar progressBar, int fromProgress, int toProgress){
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With fromProgress 20, toProgress 80 and interpolatedTime 0.5 this gives 50; the int cast
        // then drops any fraction.
        float value = fromProgress + (toProgress - fromProgress) * interpolatedTime;
        progressBar.setProgress((int)value);
    }
}
