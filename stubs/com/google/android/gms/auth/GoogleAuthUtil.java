// Stand-in for Google Play services' sign-in (play-services-auth is not served): gives a signed-in
// account's access token for a scope. There is no real account, so the token only names them.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) {
        return "stand-in:" + account.name + ":" + scope;
    }
}
