// Stand-in for Facebook Audience Network's AdSettings (audience-network-sdk is not served): there
// is no SDK debugger to turn on.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {

    private AdSettings() {
    }

    public static void turnOnSDKDebugger(Context context) {
    }
}
