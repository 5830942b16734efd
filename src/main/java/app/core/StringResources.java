/*
 * Looks up a string resource by id through the application's resources, needing no caller context.
 */
package app.core;

import com.peltemex.callrecorder.App;

@SuppressWarnings("unused")
public abstract class StringResources {

    public static String getString(final int resId) {
        return App.getAppResources()
                .getString(resId);
    }
}
