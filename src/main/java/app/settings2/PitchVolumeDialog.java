/*
 * Lets the user set a pitch on a seek bar and a volume on an arc, and writes each change straight
 * to the default shared preferences under the keys PITCH and VOLUME. onViewCreated loads both
 * saved values, positions the controls from them, and attaches listeners that save on every
 * progress change, so there is no separate save step. Pitch is stored as one of a fixed set of
 * float steps, and the code converts between bar position and step in both directions. onResume
 * sizes the window to 95% of the screen width, with a height that wraps the content.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.LayoutRes;
import com.peltemex.callrecorder.util.SeekArc;

import logging.Logger;

/**
 * Dialog to adjust the pitch and volume settings.
 */
public class PitchVolumeDialog extends DialogFragment {
    private TextView valueLabel;
    private SeekBar pitchBar;
    private SeekArc seekArc;
    float pitch;
    int volume;
    private String pitchKey = "PITCH";
    private String volumeKey = "VOLUME";

    public Float loadPitch() {

        // Defaults to 1.11f, which the mapping in onViewCreated places at bar position 50.
        float savedPitch = PreferenceManager.getDefaultSharedPreferences(getContext()).getFloat(pitchKey, 1.11f);
        Logger.debug("loadPitchData: %s", savedPitch);
        return savedPitch;
    }

    public Integer loadVolume() {

        // Defaults to 0, which puts the arc at its start and the label at "0".
        int savedVolume = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt(volumeKey, 0);
        Logger.debug("loadVolumeData: %s", savedVolume);
        return savedVolume;
    }

    public void savePitch(float pitch) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putFloat(pitchKey, pitch);
        // apply writes to disk asynchronously, so the frequent calls from the listeners do not
        // block the UI thread on storage.
        editor.apply();
    }

    public void saveVolume(int volume) {
        Log.d("saveVolumeData", "saveVolumeData: " + volume);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putInt(volumeKey, volume);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.pitch_volume_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // For example, a display 1080 pixels wide gives a dialog 1026 pixels wide; the cast drops
        // the fraction.
        int width = (int) (size.x * 0.95);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    double seekScale = 100.0 / 15;
    AudioManager audioManager;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seekArc = view.findViewById(IdRes.volume_arc);
        valueLabel = view.findViewById(IdRes.volume_value);
        pitchBar = view.findViewById(IdRes.pitch_bar);
        // Both controls use a range of 0 to 100, which the pitch thresholds and the volume check
        // below assume.
        pitchBar.setMax(100);
        seekArc.setMax(100);
        pitch = loadPitch();
        volume = loadVolume();
        Logger.debug("onViewCreated: currentPitch%s", pitch);
        // Exact float comparison works here because savePitch stores these same literals; a value
        // that matches none of them leaves the bar's progress as it was.
        if (pitch == .5f) {
            pitchBar.setProgress(0);
        } else if (pitch == .62f) {
            pitchBar.setProgress(15);
        } else if (pitch == .74f) {
            pitchBar.setProgress(30);
        } else if (pitch == .98f) {
            pitchBar.setProgress(40);
        } else if (pitch == 1.11f) {
            pitchBar.setProgress(50);
        } else if (pitch == 1.28f) {
            pitchBar.setProgress(60);
        } else if (pitch == 1.52f) {
            pitchBar.setProgress(70);
        } else if (pitch == 1.58f) {
            pitchBar.setProgress(80);
        } else if (pitch == 1.7f) {
            pitchBar.setProgress(100);
        }

        // A saved volume above 100, outside the arc's range, leaves both the arc and the label
        // unset.
        if (volume <= 100) {
            seekArc.setProgress(volume);
            valueLabel.setText(String.valueOf(volume));
        }

        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);


        seekArc.setOnSeekArcChangeListener(new SeekArc.OnArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                valueLabel.setText(String.valueOf(progress));
                // Every progress callback is saved, whatever the value of fromUser.
                saveVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });
        pitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The ranges cover 0 to 100 without overlap, so exactly one step is saved per
                // change; for example, progress 45 saves 0.98f, which reloads as position 40, and
                // 85 saves 1.7f, which reloads as position 100.
                if (progress >= 0 && progress < 15) {

                    savePitch(0.50f);
                }
                if (progress >= 15 && progress < 30) {
                    savePitch(0.62f);

                }
                if (progress >= 30 && progress < 40) {
                    savePitch(0.74f);

                }
                if (progress >= 40 && progress < 50) {
                    savePitch(0.98f);
                }
                if (progress >= 50 && progress < 60) {
                    savePitch(1.11f);
                }
                if (progress >= 60 && progress < 70) {
                    savePitch(1.28f);

                }
                if (progress >= 70 && progress < 80) {
                    savePitch(1.52f);

                }
                if (progress >= 80 && progress <= 100) {
                    savePitch(1.7f);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
    }
}
