package theme;

import com.peltemex.callrecorder.R;

/**
 * Boolean resources under the names the code gives them.
 */
public abstract class BoolResourceIds {

    public static int LIGHT_THEME = R.bool.is_light_theme;
    public static int is_light_theme = R.bool.is_light_theme;
    public static int nightMode = R.bool.night_mode;
}
