package com.peltemex.callrecorder;

/**
 * Raw resources under the names the code gives them.
 */
public abstract class RawResourceIds {

    public static int AGREEMENT = R.raw.agreement;
    public static int terms = R.raw.agreement;
    public static int PRIVACY_POLICY = R.raw.privacy_policy;
    public static int privacy_policy = R.raw.privacy_policy;
}
