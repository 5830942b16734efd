/*
 * Signs in to Google through the Play services sign-in client, asking for email and the Drive
 * per-file scope, and reports the signed-in email as a Google Drive sync account. startLogin
 * launches the sign-in screen with a fixed request code, and the host must pass its activity
 * result to onActivityResult, which resolves the account asynchronously and calls onAuthSuccess or
 * onAuthError. Sign-in state, logout and token lookup all use the last signed-in account
 * remembered by Play services rather than fields here. Logout signs the client out and reports the
 * outcome through the callback.
 */
package cloud.brimeza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import cloudsync.CloudProvider;
import cloudsync.SyncAccount;
import logging.Logger;

public class GoogleAuthFlow extends AuthFlow {
    Context appContext;
    public GoogleAuthFlow(Context context, AuthCallback callback) {
        super(context, callback);
        appContext = context;
    }

    @Override
    public boolean isSignedIn() {
        // Relies on the account Play services remembers from the last sign-in; whether its token
        // is still valid is not checked here.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appContext);
        return  account != null;
    }

    @Override
    public void startLogin(Activity activity) {
        Logger.log("Initiate Google oauth flow");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // This request code must match the check in onActivityResult, or the result is ignored.
        activity.startActivityForResult(signInIntent, 45235);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 45235) { //request code for google drive
            // Anything other than RESULT_OK with an intent, including the user backing out, goes
            // to the rejection branch below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //If response is positive, handle google drive stuff
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // The account is resolved asynchronously, so the callback runs later from a task
                // listener, not before this method returns.
                task.addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount account) {
                        Logger.log("Oauth flow completed successfully for %s", account.getEmail());
                        if (getCallback() != null) {
                            final SyncAccount syncAccount = new SyncAccount();
                            syncAccount.accountId = account.getEmail();
                            syncAccount.provider = CloudProvider.GOOGLE_DRIVE;
                            getCallback().onAuthSuccess(syncAccount);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.error(e);
                        // Failures use code -1 with the exception's message, the same code a
                        // rejected screen uses, so callers can only tell them apart by the text.
                        if (getCallback() != null)
                            getCallback().onAuthError(-1, e.getMessage());
                    }
                });
            } else {
                //If response is negative, report the rejection
                Logger.warn("Oauth flow failed or rejected by the user");
                if (getCallback() != null)
                    getCallback().onAuthError(-1, "Rejected by user");
            }
        }
    }

    @Override
    public void onResume() {

    }


    @Override
    public void logout(Activity activity) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // With no remembered account, nothing is signed out and no callback fires.
        if (account != null) {
            final SyncAccount sAccount = new SyncAccount();
            sAccount.accountId = account.getEmail();
            sAccount.provider = CloudProvider.GOOGLE_DRIVE;
            // These options request no ID token, unlike startLogin; the email request and Drive
            // scope match.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                Logger.log("logout success!");
                                if (getCallback() != null)
                                    getCallback().onLogout(sAccount);
                            } else {
                                Logger.log("logout failed!");
                                if (getCallback() != null)
                                    getCallback().onAuthError(200, "Failed to sign out");
                            }
                        }
                    });
        }

    }

    /** The signed-in account's access token for Drive files, or null when signed out. */
    public String getAccessToken() {
        // GoogleAuthUtil.getToken makes a blocking network call, so this should not run on the
        // main thread.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appContext);
        return account == null ? null : GoogleAuthUtil.getToken(appContext, account.getAccount(), "oauth2:https://www.googleapis.com/auth/drive.file");
    }
}
