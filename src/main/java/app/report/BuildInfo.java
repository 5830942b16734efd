/*
 * Static build checks; isApi25OrLater is true from Android API level 25 (N_MR1) onward.
 */
package app.report;

import android.os.Build;

public abstract class BuildInfo {
    public static boolean isAvailable() {
        return true;
    }

    public static boolean isApi25OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
