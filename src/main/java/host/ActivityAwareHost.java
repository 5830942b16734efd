package host;

import android.app.Activity;

/**
 * An application that knows its launch activity and the activity the user sees.
 */
public interface ActivityAwareHost {

    Class getLaunchActivityClass();

    Activity getCurrentActivity();
}
