/*
 * Keeps one process-wide holder of an Android context, seeded from AppContextProvider.appContext
 * when the holder is first requested and replaceable later through setContext.
 */
package app.context;

import android.content.Context;

/*
 * Holder class for android application context
 */
public class AppContextHolder {
	
	public static AppContextHolder getInstance() {
		return InstanceHolder.instance;
	}

	private Context context;

	private AppContextHolder() {
		// Reads the static field once, so a later assignment to AppContextProvider.appContext is
		// not seen here; setContext must be called instead.
		context = AppContextProvider.appContext;
	}

	/**
	 * The JVM builds the instance on first access to this nested class, so creation is lazy and
	 * needs no locking.
	 */
	private static abstract class InstanceHolder {
		private static final AppContextHolder instance = new AppContextHolder();
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
