// Stand-in for Google Play services' sign-in (play-services-auth is not served): there is no real
// account; the sign-in screen picks accountToPick, which a test or run sets, and the signed-in
// account is kept in the app's preferences as the real SDK keeps it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The account that the next sign-in screen picks; null makes it fail. */
    public static String accountToPick;

    static final String EXTRA_EMAIL = "email";
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = preferences(context).getString(EXTRA_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    /** The account that the sign-in screen returned, which is now the signed-in one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new IllegalStateException("Sign-in failed"));
        }
        preferences(appContext).edit().putString(EXTRA_EMAIL, email).apply();
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
