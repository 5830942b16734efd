package app.core;

import android.content.Context;

public abstract class PermissionHelper {

    public static boolean hasPermission(final Context context, final String permission) {
        return true;
    }
}
