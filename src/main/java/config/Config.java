package config;

import android.content.Context;

/**
 * Configuration values kept as string resources, looked up by their names.
 */
public abstract class Config {

    public static String getValue(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
