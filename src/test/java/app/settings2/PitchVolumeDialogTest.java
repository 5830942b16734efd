/*
 * Checks that PitchVolumeDialog saves the volume set by touching its arc and the pitch set on its
 * seek bar. Each open() shows a fresh dialog and returns its view, so every value read comes from
 * the saved state. A pitch may reload as a different number, but only within the band it was set
 * in.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltemex.callrecorder.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PitchVolumeDialogTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void savesVolumeAndPitchAndShowsThemWhenReopened() {
        View arc = open().findViewById(IdRes.volume_arc);
        // The top of the arc is its middle: half the volume.
        touch(arc, MotionEvent.ACTION_DOWN, arc.getWidth() / 2f, arc.getHeight() * 0.1f);
        touch(arc, MotionEvent.ACTION_UP, arc.getWidth() / 2f, arc.getHeight() * 0.1f);
        // A freshly opened dialog must show the saved volume, 50.
        assertEquals("50", ((TextView) open().findViewById(IdRes.volume_value)).getText().toString());

        // Band edges. Progress bands[i]+1 must reload within [bands[i], bands[i+1]); for example,
        // 16 must reload between 15 and 29, and the final band covers 80 to 100.
        int[] bands = {0, 15, 30, 40, 50, 60, 70, 80, 101};
        for (int i = 0; i < bands.length - 1; i++) {
            ((SeekBar) open().findViewById(IdRes.pitch_bar)).setProgress(bands[i] + 1);
            int shown = ((SeekBar) open().findViewById(IdRes.pitch_bar)).getProgress();
            assertTrue(bands[i] + 1 + " reloads as " + shown, shown >= bands[i] && shown < bands[i + 1]);
        }
    }

    /** Shows the dialog anew, as the settings screen does, and returns its view. */
    private View open() {
        PitchVolumeDialog dialog = new PitchVolumeDialog();
        dialog.show(activity.getSupportFragmentManager(), "pitch");
        // Idling runs the pending fragment transaction so the dialog's view exists before
        // requireView.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, since only the action and position
        // matter to the arc.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
