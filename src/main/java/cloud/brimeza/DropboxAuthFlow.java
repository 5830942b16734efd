/*
 * Signs in to Dropbox by starting the SDK's OAuth activity and then, on a later resume, storing
 * the returned token in private shared preferences. Sign-in state is only whether a non-empty
 * token is stored. The awaitingResult flag ties a resume to a login this object started, so the
 * success callback fires once per login, while any token found on resume is still saved. Logout
 * clears the stored token and reports a logout.
 */
package cloud.brimeza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;

import cloudsync.CloudProvider;
import cloudsync.SyncAccount;
import config.Config;
import logging.Logger;

public class DropboxAuthFlow extends AuthFlow {
    private Context appContext;
    /**
     * Set by startLogin and cleared on the first resume that finds a token; without it, every
     * resume that sees a token would report a fresh sign-in.
     */
    private boolean awaitingResult = false;
    public DropboxAuthFlow(Context context, AuthCallback callback) {
        super(context, callback);
        appContext = context;
    }

    @Override
    public boolean isSignedIn() {
        return ! TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public void startLogin(Activity activity) {
        Logger.log("Initiate DropBox oauth flow");
           awaitingResult = true;
        String key = Config.getValue(activity, "dropbox_app_key");
        Logger.log("Dropbox app key : %s", key);
        Auth.startOAuth2Authentication(activity, key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        String token = Auth.getOAuth2Token();
        if (token != null)
        {
            saveAccessToken(token, appContext);
            if (awaitingResult)
            {
                awaitingResult = false;
                if (getCallback() != null) {
                    final SyncAccount account = new SyncAccount();
                    account.accountId = "(Private)";
                    account.provider = CloudProvider.DROP_BOX;
                    getCallback().onAuthSuccess(account);
                }
            }
        }
    }
    @Override
    public void logout(Activity activity) {
        // Storing null removes the token, so isSignedIn becomes false; the account id is a fixed
        // placeholder because no user identity is stored.
        saveAccessToken(null, activity);
        if (getCallback() != null) {
            final SyncAccount account = new SyncAccount();
            account.accountId = "(Private)";
            account.provider = CloudProvider.DROP_BOX;
            getCallback().onLogout(account);
        }
    }
    public String getAccessToken()
    {
        return appContext.getSharedPreferences("pref_drop_box_file_sync", appContext.MODE_PRIVATE).getString("drop_box_access_token", null);
    }
    public  void  saveAccessToken(String accessToken,Context context) {
        Logger.log("Retrieved a new OauthToken");
        context.getSharedPreferences("pref_drop_box_file_sync", appContext.MODE_PRIVATE).edit().putString("drop_box_access_token", accessToken).apply();
        AuthActivity.result = null;
    }

}
