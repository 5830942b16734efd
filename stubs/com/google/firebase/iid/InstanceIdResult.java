// Stand-in for Firebase Instance ID's InstanceIdResult (firebase-iid is not served): the token that
// FirebaseInstanceId.getInstanceId gives.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
