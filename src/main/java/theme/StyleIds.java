/*
 * Names the full-screen dialog style resource for code that applies it.
 */
package theme;

import com.peltemex.callrecorder.R;

/**
 * Style resources.
 */
public abstract class StyleIds {

    public static int fullscreen_dialog = R.style.FullscreenDialog;
}
