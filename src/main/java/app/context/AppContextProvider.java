/*
 * Abstract content provider whose public static field lets any class read a shared application
 * context.
 */
package app.context;

import android.content.ContentProvider;
import android.content.Context;

public abstract class AppContextProvider extends ContentProvider {
    public static Context appContext;
}
