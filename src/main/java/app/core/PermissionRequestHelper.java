package app.core;

import java.util.List;

public abstract class PermissionRequestHelper {

    // The permissions of the list, in its order, as the array that requestPermissions takes.
    public static String[] buildRequest(final List<String> permissions) {
        return permissions.toArray(new String[0]);
    }
}
