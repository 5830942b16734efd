// Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid is not served): the token
// task completes at once with the fixed local token TOKEN; nothing is registered anywhere.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    /** The token every getInstanceId task gives. */
    public static final String TOKEN = "local-instance-id-token";

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** An already successful task; its listeners run on the main thread. */
    public Task<InstanceIdResult> getInstanceId() {
        InstanceIdResult result = () -> TOKEN;
        return Tasks.forResult(result);
    }
}
