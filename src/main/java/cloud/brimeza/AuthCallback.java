/*
 * Receives sign-in, sign-out and error results for a sync account from an auth flow.
 */
package cloud.brimeza;

import cloudsync.SyncAccount;

public interface AuthCallback {
    void onLogout(SyncAccount account);
    void onAuthError(int errorCode, String error);
    void onAuthSuccess(SyncAccount account);
}
