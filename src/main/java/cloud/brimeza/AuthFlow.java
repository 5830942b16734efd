/*
 * Base for a provider sign-in flow that holds the context and callback given at construction;
 * subclasses start login from an activity and report results through the callback, while the host
 * forwards activity results and resume events to them.
 */
package cloud.brimeza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class AuthFlow {
    Context context;
    AuthCallback callback;

    public AuthFlow(Context context, AuthCallback callback)
    {
        this.context = context;
        this.callback = callback;
    }

    public AuthCallback getCallback(){ return callback;}

    public abstract boolean  isSignedIn();

    public abstract void startLogin(Activity activity );

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onResume();

    public abstract void logout(Activity activity);
}
